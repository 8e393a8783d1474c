/*
 * Maps one contact block: Name, IK, further IKs, Standortnummer, and the nested Kontakt_Zugang,
 * Kontakt_Adresse and three Leitung elements. Krankenhaus and Standort each hold one instance, and
 * StandorteKrankenhaus holds a list of them, so a change here alters all three places in the XML.
 * Each getter's annotation sets the element name written, and a null property is left out of the
 * output.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Kontaktdaten extends NodeElement {

	private String name;
	private String ik;
	/**
	 * JAXB writes one IKWeitere element per list entry with no wrapper. So ["1","2"] yields two
	 * IKWeitere elements, and a null or empty list yields none.
	 */
	private List<String> ikWeitere;
	/**
	 * Kept as a string, so no numeric form is imposed on the Standortnummer value.
	 */
	private String standortNummer;
	private KontaktZugang kontaktZugang;
	private KontaktAdresse kontaktAdresse;
	private AerztlicheLeitung aerztlicheLeitung;
	private Pflegedienstleitung pflegedienstleitung;
	private Verwaltungsleitung verwaltungsleitung;
	
	@XmlElement(name = "Name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@XmlElement(name = "IK")
	public String getIk() {
		return ik;
	}
	public void setIk(String ik) {
		this.ik = ik;
	}
	
	@XmlElement(name = "IKWeitere")
	public List<String> getIkWeitere() {
		return ikWeitere;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show up when the
	 * object is marshalled.
	 */
	public void setIkWeitere(List<String> ikWeitere) {
		this.ikWeitere = ikWeitere;
	}
	
	@XmlElement(name = "Standortnummer")
	public String getStandortNummer() {
		return standortNummer;
	}
	public void setStandortNummer(String standortNummer) {
		this.standortNummer = standortNummer;
	}
	
	@XmlElement(name = "Kontakt_Zugang")
	public KontaktZugang getKontaktZugang() {
		return kontaktZugang;
	}
	public void setKontaktZugang(KontaktZugang kontaktZugang) {
		this.kontaktZugang = kontaktZugang;
	}
	
	@XmlElement(name = "Kontakt_Adresse")
	public KontaktAdresse getKontaktAdresse() {
		return kontaktAdresse;
	}
	public void setKontaktAdresse(KontaktAdresse kontaktAdresse) {
		this.kontaktAdresse = kontaktAdresse;
	}
	
	@XmlElement(name = "Aerztliche_Leitung")
	public AerztlicheLeitung getAerztlicheLeitung() {
		return aerztlicheLeitung;
	}
	public void setAerztlicheLeitung(AerztlicheLeitung aerztlicheLeitung) {
		this.aerztlicheLeitung = aerztlicheLeitung;
	}
	
	/**
	 * Accessor names drop the P; the annotation still writes Pflegedienstleitung, but JAXB orders
	 * the elements by property name, so the spelling keeps it right after Aerztliche_Leitung.
	 */
	@XmlElement(name = "Pflegedienstleitung")
	public Pflegedienstleitung getFlegedienstleitung() {
		return pflegedienstleitung;
	}
	public void setFlegedienstleitung(Pflegedienstleitung flegedienstleitung) {
		this.pflegedienstleitung = flegedienstleitung;
	}
	
	@XmlElement(name = "Verwaltungsleitung")
	public Verwaltungsleitung getVerwaltungsleitung() {
		return verwaltungsleitung;
	}
	public void setVerwaltungsleitung(Verwaltungsleitung verwaltungsleitung) {
		this.verwaltungsleitung = verwaltungsleitung;
	}
}
