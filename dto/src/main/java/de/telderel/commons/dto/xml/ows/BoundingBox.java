/*
 * Holds a bounding box. The two corners become LowerCorner and UpperCorner child elements, while
 * crs and dimensions become attributes of the same element.
 */
package de.telderel.commons.dto.xml.ows;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class BoundingBox {

	private String lowerCorner;
	private String upperCorner;
	private String crs;
	/**
	 * This is a boxed Integer, so an unset value stays null and JAXB leaves the dimensions
	 * attribute out instead of writing 0.
	 */
	private Integer dimensions;
		
	@XmlElement(name = "LowerCorner")
	public String getLowerCorner() {
		return lowerCorner;
	}
	public void setLowerCorner(String lowerCorner) {
		this.lowerCorner = lowerCorner;
	}
	
	@XmlElement(name = "UpperCorner")
	public String getUpperCorner() {
		return upperCorner;
	}
	public void setUpperCorner(String upperCorner) {
		this.upperCorner = upperCorner;
	}
	
	@XmlAttribute(name = "crs")
	public String getCrs() {
		return crs;
	}
	public void setCrs(String crs) {
		this.crs = crs;
	}
	
	@XmlAttribute(name = "dimensions")
	public Integer getDimensions() {
		return dimensions;
	}
	public void setDimensions(Integer dimensions) {
		this.dimensions = dimensions;
	}
}
