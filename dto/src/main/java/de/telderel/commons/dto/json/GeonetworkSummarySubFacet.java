/*
 * Jackson binds the name and count of one facet entry and skips any other keys.
 */
package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a GeonetworkSummary facet list, e.g. { "@name": "environment", "@count": "4" }.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeonetworkSummarySubFacet {
	
	/**
	 * The JSON keys carry an "@" prefix, so the names are mapped explicitly; the count arrives as
	 * text such as "4" and is read as an Integer.
	 */
	@JsonProperty("@name")
	private String name;
	@JsonProperty("@count")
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
