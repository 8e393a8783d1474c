package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of CswSummary's categories; unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CswCategory {
	
	private String name;
	/**
	 * Integer, so a missing count stays null instead of 0.
	 */
	private Integer count;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}

}
