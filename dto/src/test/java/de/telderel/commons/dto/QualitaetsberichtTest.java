/*
 * Marshals a built Qualitaetsbericht with JAXB, checks element names and order in the XML text,
 * reads the text back, and tests DTOTools.isNull on elements read from XML. The text checks use
 * contains, so the XML declaration and the root element do not affect them.
 */
package de.telderel.commons.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telderel.commons.dto.xml.qb.Datensatz;
import de.telderel.commons.dto.xml.qb.Einleitung;
import de.telderel.commons.dto.xml.qb.KontaktAdresse;
import de.telderel.commons.dto.xml.qb.Kontaktdaten;
import de.telderel.commons.dto.xml.qb.Krankenhaus;
import de.telderel.commons.dto.xml.qb.Qualitaetsbericht;
import de.telderel.commons.dto.xml.qb.Standort;
import de.telderel.commons.dto.xml.qb.StandorteKrankenhaus;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class QualitaetsberichtTest {

	/**
	 * The empty KontaktAdresse is written as an empty Kontakt_Adresse element; with no ikWeitere
	 * the list is empty and no IKWeitere element is written.
	 */
	private static Kontaktdaten kontaktdaten(String name, String... ikWeitere) {
		Kontaktdaten k = new Kontaktdaten();
		k.setName(name);
		k.setIkWeitere(List.of(ikWeitere));
		k.setKontaktAdresse(new KontaktAdresse());
		return k;
	}

	private static Qualitaetsbericht read(String xml) throws Exception {
		return (Qualitaetsbericht) JAXBContext.newInstance(Qualitaetsbericht.class).createUnmarshaller()
				.unmarshal(new StringReader(xml));
	}

	@Test
	void writesAndReadsReport() throws Exception {
		Qualitaetsbericht bericht = new Qualitaetsbericht();
		Einleitung einleitung = new Einleitung();
		Datensatz datensatz = new Datensatz();
		datensatz.setDatum("2017-11-30");
		einleitung.setDatensatz(datensatz);
		einleitung.setUrl("https://klinikum.example");
		bericht.setEinleitung(einleitung);
		Krankenhaus krankenhaus = new Krankenhaus();
		krankenhaus.setKontaktdaten(kontaktdaten("Klinikum", "261", "262"));
		bericht.setKrankenhaus(krankenhaus);
		Standort standort = new Standort();
		standort.setKontaktdaten(kontaktdaten("Haus A"));
		bericht.setStandort(standort);
		StandorteKrankenhaus standorte = new StandorteKrankenhaus();
		standorte.setKontaktdaten(List.of(kontaktdaten("Haus A"), kontaktdaten("Haus B")));
		bericht.setStandorte(standorte);

		StringWriter xml = new StringWriter();
		JAXBContext.newInstance(Qualitaetsbericht.class).createMarshaller().marshal(bericht, xml);
		String text = xml.toString();
		// Java property names differ from the XML names: url becomes URL_Homepage_Krankenhaus,
		// standort becomes Standort_dieses_Berichts and standorte becomes
		// Standorte_des_Krankenhauses.
		assertTrue(text.contains("<Einleitung><Datensatz><Datum>2017-11-30</Datum></Datensatz>"
				+ "<URL_Homepage_Krankenhaus>https://klinikum.example</URL_Homepage_Krankenhaus></Einleitung>"), text);
		// Within contact data the order is IKWeitere, Kontakt_Adresse, then Name, and each list
		// entry gets its own IKWeitere element.
		assertTrue(text.contains("<IKWeitere>261</IKWeitere><IKWeitere>262</IKWeitere><Kontakt_Adresse/><Name>Klinikum</Name>"), text);
		assertTrue(text.contains("<Standort_dieses_Berichts><Kontaktdaten><Kontakt_Adresse/><Name>Haus A</Name>"), text);
		// Entries of the Standorte list are written as lower-case kontaktdaten, while the single
		// Standort uses Kontaktdaten.
		assertTrue(text.contains("<Standorte_des_Krankenhauses><kontaktdaten><Kontakt_Adresse/><Name>Haus A</Name>"), text);

		// Reading the written text back restores the list values and the nested date.
		Qualitaetsbericht gelesen = read(text);
		assertEquals(List.of("261", "262"), gelesen.getKrankenhaus().getKontaktdaten().getIkWeitere());
		assertEquals("Haus B", gelesen.getStandorte().getKontaktdaten().get(1).getName());
		assertEquals("2017-11-30", gelesen.getEinleitung().getDatensatz().getDatum());
	}

	@Test
	void isNullOnReportElements() throws Exception {
		Qualitaetsbericht bericht = read(
				"<Qualitaetsbericht><Krankenhaus nilReason=\"missing\"/><Standort_dieses_Berichts/></Qualitaetsbericht>");
		assertTrue(DTOTools.isNull(null));
		assertTrue(DTOTools.isNull(bericht.getKrankenhaus()));
		// An empty element without nilReason does not count as null.
		assertFalse(DTOTools.isNull(bericht.getStandort()));
	}

}
