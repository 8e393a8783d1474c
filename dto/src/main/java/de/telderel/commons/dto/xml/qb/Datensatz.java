/*
 * Maps the Datensatz element of Einleitung with three text children: Datum, Uhrzeit and Sprache.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;

public class Datensatz extends NodeElement{

	/**
	 * All three values are plain strings, so JAXB passes any format through without parsing or
	 * checking it.
	 */
	private String datum;
	private String uhrzeit;
	private String sprache;
	
	@XmlElement(name = "Datum")
	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		this.datum = datum;
	}

	@XmlElement(name = "Uhrzeit")
	public String getUhrzeit() {
		return uhrzeit;
	}

	public void setUhrzeit(String uhrzeit) {
		this.uhrzeit = uhrzeit;
	}

	@XmlElement(name = "Sprache")
	public String getSprache() {
		return sprache;
	}

	public void setSprache(String sprache) {
		this.sprache = sprache;
	}

}
