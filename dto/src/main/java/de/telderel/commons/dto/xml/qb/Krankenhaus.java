/*
 * Maps the Krankenhaus element of Qualitaetsbericht, which wraps a single Kontaktdaten child; a
 * null kontaktdaten leaves the element empty.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;

public class Krankenhaus extends NodeElement {

	private Kontaktdaten kontaktdaten;

	@XmlElement(name = "Kontaktdaten")
	public Kontaktdaten getKontaktdaten() {
		return kontaktdaten;
	}
	public void setKontaktdaten(Kontaktdaten kontaktdaten) {
		this.kontaktdaten = kontaktdaten;
	}
	
}
