/*
 * Holds a total count and a list of CswCategory entries read from a JSON summary; any other keys
 * are ignored.
 */
package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CswSummary {
	
	/**
	 * An Integer, so a summary without a count leaves it null rather than zero.
	 */
	private Integer count;
	private List<CswCategory> categories;
	
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public List<CswCategory> getCategories() {
		return categories;
	}
	public void setCategories(List<CswCategory> categories) {
		this.categories = categories;
	}

}
