/*
 * Maps the Standort_dieses_Berichts element of Qualitaetsbericht. Like Krankenhaus, it wraps a
 * single Kontaktdaten child and nothing else.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;

public class Standort extends NodeElement{
	
	private Kontaktdaten kontaktdaten;

	@XmlElement(name = "Kontaktdaten") 
	public Kontaktdaten getKontaktdaten() {
		return kontaktdaten;
	}
	public void setKontaktdaten(Kontaktdaten kontaktdaten) {
		this.kontaktdaten = kontaktdaten;
	}
	
}
