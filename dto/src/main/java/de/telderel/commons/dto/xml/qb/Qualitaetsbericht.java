/*
 * Root of the document model and the only type here marked as a root element, so marshalling and
 * unmarshalling start from it and reach the rest of the tree through its properties. The three
 * site properties, Standort_dieses_Berichts, Einziger_Standort and Standorte_des_Krankenhauses,
 * are independent. Nothing here stops several of them being set, and each non-null one is written.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Qualitaetsbericht")
public class Qualitaetsbericht extends NodeElement {

	private Einleitung einleitung;
	private Krankenhaus krankenhaus;
	private Standort standort;
	private EinzigerStandort einzigerStandort;
	private StandorteKrankenhaus standorte;
	/**
	 * Kept as a string, so the Anzahl_Betten value is written exactly as set and is never parsed
	 * or range-checked.
	 */
	private String anzahlBetten;
	
	@XmlElement(name = "Einleitung")
	public Einleitung getEinleitung() {
		return einleitung;
	}
	public void setEinleitung(Einleitung einleitung) {
		this.einleitung = einleitung;
	}
	
	@XmlElement(name = "Krankenhaus")
	public Krankenhaus getKrankenhaus() {
		return krankenhaus;
	}
	public void setKrankenhaus(Krankenhaus krankenhaus) {
		this.krankenhaus = krankenhaus;
	}

	@XmlElement(name = "Standort_dieses_Berichts")
	public Standort getStandort() {
		return standort;
	}
	public void setStandort(Standort standort) {
		this.standort = standort;
	}

	@XmlElement(name = "Einziger_Standort")
	public EinzigerStandort getEinzigerStandort() {
		return einzigerStandort;
	}
	public void setEinzigerStandort(EinzigerStandort einzigerStandort) {
		this.einzigerStandort = einzigerStandort;
	}

	@XmlElement(name = "Standorte_des_Krankenhauses")
	public StandorteKrankenhaus getStandorte() {
		return standorte;
	}
	public void setStandorte(StandorteKrankenhaus standorte) {
		this.standorte = standorte;
	}
	
	@XmlElement(name = "Anzahl_Betten")
	public String getAnzahlBetten() {
		return anzahlBetten;
	}
	public void setAnzahlBetten(String anzahlBetten) {
		this.anzahlBetten = anzahlBetten;
	}
	
}
