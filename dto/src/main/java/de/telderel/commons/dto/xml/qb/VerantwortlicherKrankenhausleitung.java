/*
 * Same shape as VerantwortlicherErstellung: one KontaktPersonLang held through an unannotated
 * getter, so the child's element name is not set here.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

public class VerantwortlicherKrankenhausleitung extends NodeElement {

	private KontaktPersonLang kontakt;
	
	public KontaktPersonLang getKontakt() {
		return kontakt;
	}

	public void setKontakt(KontaktPersonLang kontakt) {
		this.kontakt = kontakt;
	}
	
}
