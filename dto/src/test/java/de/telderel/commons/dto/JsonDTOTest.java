/*
 * Binds sample JSON answers to the DTOs with a default Jackson ObjectMapper and checks the bound
 * values. The samples include keys with "@" and ":" in their names, counts given as strings, and
 * keys the classes do not declare, which must be skipped rather than fail the read. A last test
 * checks how a language string resolves to a RegistrationLanguage.
 */
package de.telderel.commons.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.telderel.commons.dto.json.CswSummary;
import de.telderel.commons.dto.json.GeonetworkSummary;
import de.telderel.commons.dto.json.MD_Relation;
import de.telderel.commons.dto.json.MD_Relations;

import org.junit.jupiter.api.Test;

class JsonDTOTest {

	/**
	 * JUnit makes a new test instance per method, so each test has its own mapper.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	void bindsGeonetworkSummarySample() throws Exception {
		// The counts arrive as strings ("38601", "14") yet read back as numbers.
		GeonetworkSummary summary = mapper.readValue("""
				{"@count": "38601", "formats": [], "serviceTypes": [],
				 "topicCats": [{"@name": "climatologyMeteorologyAtmosphere", "@count": "14"},
				               {"@name": "environment", "@count": "4"}]}""", GeonetworkSummary.class);
		assertEquals(38601, summary.getCount());
		assertTrue(summary.getFormats().isEmpty());
		assertEquals("environment", summary.getTopicCats().get(1).getName());
		assertEquals(14, summary.getTopicCats().get(0).getCount());
	}

	@Test
	void bindsMDRelationsSample() throws Exception {
		// stringUUID and the xmlns attributes inside children and description have no field and
		// are skipped; the "relation" array is read through getRelations.
		MD_Relations relations = mapper.readValue("""
				{"@xmlns:geonet": "http://www.fao.org/geonetwork",
				 "relation": [{ "children": { "@xmlns:srv": "http://www.isotc211.org/2005/srv",
				              "@count": "3",
				              "@parent": "#71ebea5f-a7a7-4b98-b22b-ba05e6929c5a",
				              "description": { "@xmlns:geonet": "http://www.fao.org/geonetwork",
				                               "stringUUID": {"@uuid": "#77ea22fe-1934-4e6f-b8b5-a1cd5516cd7a"},
				                               "id": "#77ea22fe-1934-4e6f-b8b5-a1cd5516cd7a"}}}]}""", MD_Relations.class);
		assertEquals("http://www.fao.org/geonetwork", relations.getXmlns_geonet());
		MD_Relation.Children children = relations.getRelations().get(0).getChildren();
		assertEquals(3, children.getCount());
		assertEquals("#71ebea5f-a7a7-4b98-b22b-ba05e6929c5a", children.getParent());
		assertEquals("#77ea22fe-1934-4e6f-b8b5-a1cd5516cd7a", children.getDescription().getId());
	}

	@Test
	void bindsCswSummary() throws Exception {
		CswSummary summary = mapper.readValue("""
				{"count": 7, "other": true, "categories": [{"name": "water", "count": 5}, {"name": "air", "count": 2}]}""",
				CswSummary.class);
		assertEquals(7, summary.getCount());
		assertEquals(2, summary.getCategories().size());
		assertEquals("air", summary.getCategories().get(1).getName());
		assertEquals(2, summary.getCategories().get(1).getCount());
	}

	@Test
	void resolvesRegistrationLanguage() {
		assertEquals(RegistrationLanguage.de_DE, RegistrationLanguage.getRegistrationLanguage("de_DE"));
		// Only the exact enum name resolves; null and the hyphenated "de-DE" both fall back to
		// en_US.
		assertEquals(RegistrationLanguage.en_US, RegistrationLanguage.getRegistrationLanguage(null));
		assertEquals(RegistrationLanguage.en_US, RegistrationLanguage.getRegistrationLanguage("de-DE"));
	}

}
