package de.telderel.commons.dto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of MD_Relations' "relation" array: the children object with its count, parent and
 * the id of the related record's description. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MD_Relation {
	
	/**
	 * Stays null when the relation entry has no children object.
	 */
	private Children children;

	public Children getChildren() {
		return children;
	}

	public void setChildren(Children children) {
		this.children = children;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Children {
		
		@JsonProperty("@count")
		private Integer count;
		@JsonProperty("@parent")
		private String parent;
		/**
		 * Bound by field name to the JSON key "description"; it stays null when the key is absent.
		 */
		private Description description;

		public Integer getCount() {
			return count;
		}
		public void setCount(Integer count) {
			this.count = count;
		}
		public String getParent() {
			return parent;
		}
		public void setParent(String parent) {
			this.parent = parent;
		}
		public Description getDescription() {
			return description;
		}
		public void setDescription(Description description) {
			this.description = description;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Description {
		
		private String id;

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
	}

}
