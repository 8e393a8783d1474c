/*
 * Holds the Kontaktdaten list for Standorte_des_Krankenhauses. Its getter has no @XmlElement, so
 * the element name is not set in this class.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import java.util.List;

public class StandorteKrankenhaus extends NodeElement {
	
	private List<Kontaktdaten> kontaktdaten;
	
	public List<Kontaktdaten> getKontaktdaten() {
		return kontaktdaten;
	}

	public void setKontaktdaten(List<Kontaktdaten> kontaktdaten) {
		this.kontaktdaten = kontaktdaten;
	}
	
}
