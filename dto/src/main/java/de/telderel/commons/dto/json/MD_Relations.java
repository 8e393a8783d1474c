/*
 * Binds a relations response: the geonet namespace attribute and the relation array, each element
 * read into an MD_Relation. Keys that are not mapped are ignored, so the nested children,
 * description and uuid data are bound only as far as MD_Relation maps them.
 */
package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 {"@xmlns:geonet": "http://www.fao.org/geonetwork",
 "relation": [{ "children": { "@xmlns:srv": "http://www.isotc211.org/2005/srv",
              "@count": "3",
              "@parent": "#71ebea5f-a7a7-4b98-b22b-ba05e6929c5a",
              "description": { "@xmlns:geonet": "http://www.fao.org/geonetwork",
                               "stringUUID": {"@uuid": "#77ea22fe-1934-4e6f-b8b5-a1cd5516cd7a"},
                               "id": "#77ea22fe-1934-4e6f-b8b5-a1cd5516cd7a"
                              }
             }
},
*/

@JsonIgnoreProperties(ignoreUnknown = true)
public class MD_Relations {
	
	/**
	 * The key is the literal attribute name with the @ and colon, which no Java identifier can
	 * match, so it needs this explicit mapping.
	 */
	@JsonProperty("@xmlns:geonet")
	private String xmlns_geonet;
	
	/**
	 * The JSON key is the singular "relation" while the field is plural; changing this name would
	 * leave the list null on read.
	 */
	@JsonProperty("relation")
	private List<MD_Relation> relations;

	public String getXmlns_geonet() {
		return xmlns_geonet;
	}

	public void setXmlns_geonet(String xmlns_geonet) {
		this.xmlns_geonet = xmlns_geonet;
	}

	public List<MD_Relation> getRelations() {
		return relations;
	}

	public void setRelations(List<MD_Relation> relations) {
		this.relations = relations;
	}
	
	

}
