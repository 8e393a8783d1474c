/*
 * Maps the Einleitung element of Qualitaetsbericht: a Datensatz child, the
 * Verantwortlicher_Erstellung and Verantwortlicher_Krankenhausleitung children, and two URL
 * strings. Each getter's annotation sets the element name, so the XML names stay fixed even where
 * the Java property names differ.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

import javax.xml.bind.annotation.XmlElement;

public class Einleitung extends NodeElement {
	
	private Datensatz datensatz;
	private VerantwortlicherErstellung verantwortlicherErstellung;
	private VerantwortlicherKrankenhausleitung verantwortlicherKrankenhausleitung;
	/**
	 * Written as URL_Homepage_Krankenhaus. Renaming getUrl alone leaves the XML unchanged, but
	 * editing the annotation changes the element name in every document written.
	 */
	private String url;
	/**
	 * Written as URL_Weitere_Informationen. It is stored as a string, so no URL syntax check
	 * happens here.
	 */
	private String urlMeta;
	
	@XmlElement(name = "Datensatz")
	public Datensatz getDatensatz() {
		return datensatz;
	}

	public void setDatensatz(Datensatz datensatz) {
		this.datensatz = datensatz;
	}

	@XmlElement(name = "Verantwortlicher_Erstellung")
	public VerantwortlicherErstellung getVerantwortlicherErstellung() {
		return verantwortlicherErstellung;
	}

	public void setVerantwortlicherErstellung(VerantwortlicherErstellung verantwortlicherErstellung) {
		this.verantwortlicherErstellung = verantwortlicherErstellung;
	}

	@XmlElement(name = "Verantwortlicher_Krankenhausleitung")
	public VerantwortlicherKrankenhausleitung getVerantwortlicherKrankenhausleitung() {
		return verantwortlicherKrankenhausleitung;
	}

	public void setVerantwortlicherKrankenhausleitung(VerantwortlicherKrankenhausleitung verantwortlicherKrankenhausleitung) {
		this.verantwortlicherKrankenhausleitung = verantwortlicherKrankenhausleitung;
	}

	@XmlElement(name = "URL_Homepage_Krankenhaus")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@XmlElement(name = "URL_Weitere_Informationen")
	public String getUrlMeta() {
		return urlMeta;
	}

	public void setUrlMeta(String urlMeta) {
		this.urlMeta = urlMeta;
	}
	
}
