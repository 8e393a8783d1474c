package de.telderel.commons.dto.xml;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Base of every element of the quality report; holds only the nilReason attribute that
 * DTOTools.isNull reads.
 */
public class NodeElement {

	private String nilReason;

	/**
	 * Mapped on the getter, so JAXB reads and writes the attribute through this property; it is
	 * null when the attribute is absent.
	 */
	@XmlAttribute(name = "nilReason")
	public String getNilReason() {
		return nilReason;
	}
	public void setNilReason(String nilReason) {
		this.nilReason = nilReason;
	}

}
