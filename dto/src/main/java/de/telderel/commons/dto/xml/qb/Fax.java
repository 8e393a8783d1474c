/*
 * Maps a fax number as three text children: Vorwahl, Rufnummer and Durchwahl.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;

public class Fax extends NodeElement {
	
	/**
	 * Strings rather than numbers keep leading zeros. For example, a Vorwahl of "0123" is written
	 * back as "0123", where an Integer would turn it into 123.
	 */
	private String vorwahl;
	private String rufnummer;
	private String durchwahl;
	
	@XmlElement(name = "Vorwahl")
	public String getVorwahl() {
		return vorwahl;
	}
	
	public void setVorwahl(String vorwahl) {
		this.vorwahl = vorwahl;
	}
	
	@XmlElement(name = "Rufnummer")
	public String getRufnummer() {
		return rufnummer;
	}
	
	public void setRufnummer(String rufnummer) {
		this.rufnummer = rufnummer;
	}
	
	@XmlElement(name = "Durchwahl")
	public String getDurchwahl() {
		return durchwahl;
	}
	
	public void setDurchwahl(String durchwahl) {
		this.durchwahl = durchwahl;
	}

}
