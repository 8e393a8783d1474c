/*
 * Binds a facet summary from a JSON catalogue response: a total hit count plus three lists of
 * sub-facets for formats, service types and topic categories. The block comment above the class
 * shows the expected shape, with attribute keys prefixed by @ and counts written as quoted
 * strings. Unknown keys are skipped, so any extra facets in the response leave the binding
 * unaffected.
 */
package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 *		"@count": "38601",
		"formats": [],
		"serviceTypes": [],
		"topicCats": [ { "@name": "climatologyMeteorologyAtmosphere",
                        "@count": "14"
                      },
                      { "@name": "environment",
                        "@count": "4"
                      },
                      { "@name": "farming",
                        "@count": "1"
                      },
                      { "@name": "geoscientificInformation",
                        "@count": "16"
                      },
                      { "@name": "biota",
                        "@count": "3"
                      },
                      { "@name": "health",
                        "@count": "1"
                      },
                      { "@name": "oceans",
                        "@count": "4"
                      }
*/

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeonetworkSummary {
	
	/**
	 * The key carries an @ prefix, and the sample gives the count as a quoted string, "38601";
	 * Jackson's default coercion turns that into the Integer 38601.
	 */
	@JsonProperty("@count")
	private Integer count;
	/**
	 * An empty array, as formats is in the sample, gives an empty list; an absent key leaves the
	 * field null.
	 */
	private List<GeonetworkSummarySubFacet> formats;
	private List<GeonetworkSummarySubFacet> serviceTypes;
	/**
	 * Each topic category object, such as environment with count "4", becomes one element of this
	 * list.
	 */
	private List<GeonetworkSummarySubFacet> topicCats;
	
	
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public List<GeonetworkSummarySubFacet> getFormats() {
		return formats;
	}
	public void setFormats(List<GeonetworkSummarySubFacet> formats) {
		this.formats = formats;
	}
	public List<GeonetworkSummarySubFacet> getServiceTypes() {
		return serviceTypes;
	}
	public void setServiceTypes(List<GeonetworkSummarySubFacet> serviceTypes) {
		this.serviceTypes = serviceTypes;
	}
	public List<GeonetworkSummarySubFacet> getTopicCats() {
		return topicCats;
	}
	public void setTopicCats(List<GeonetworkSummarySubFacet> topicCats) {
		this.topicCats = topicCats;
	}
	
	
	

}
