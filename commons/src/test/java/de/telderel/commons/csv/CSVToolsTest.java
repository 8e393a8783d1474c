/*
 * Exercises CSVTools on files written and read as ISO-8859-1 in a JUnit temporary directory:
 * concatenating files under one header, joining a geometry list with powerplant attributes,
 * prepending a header, and writing sets of values. Each test compares the whole output file line
 * by line.
 */
package de.telderel.commons.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVToolsTest {

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	private File write(String name, String content) throws Exception {
		return Files.writeString(dir.resolve(name), content, StandardCharsets.ISO_8859_1).toFile();
	}

	private static List<String> lines(File file) throws Exception {
		return Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
	}

	@Test
	void concatenatesFilesWithTheSameHeader() throws Exception {
		// The " ; " row holds only blanks and does not appear in the output.
		File a = write("a.csv", "id;name\n1;eins\n ; \n");
		File b = write("b.csv", "id;name\n2;zwei\n");
		File other = write("c.csv", "id;wert\n3;drei\n");
		File out = dir.resolve("out.csv").toFile();
		CSVTools.concatCSVFiles(List.of(a, b), out, ';');
		assertEquals(List.of("id;name", "1;eins", "2;zwei"), lines(out));
		// The second file's header differs, so the call fails; the output keeps what was written
		// before that point, the header and a's row, and b's row never appears.
		assertThrows(RuntimeException.class, () -> CSVTools.concatCSVFiles(List.of(a, other, b), out, ';'));
		assertEquals(List.of("id;name", "1;eins"), lines(out));
	}

	@Test
	void mergesGeometriesWithPowerplantList() throws Exception {
		File geom = write("geom.csv", "Kraftwerksnummer Bundesnetzagentur;lat;lon;blockId\n"
				+ "BNA0001;52.5;13.4;B1\nBNA0002;48.1;11.6;B2\nBNA0099;50.0;8.0;B9\n");
		File att = write("att.csv", "Kraftwerksnummer Bundesnetzagentur;Unternehmen;Kraftwerksname;Energieträger;"
				+ "Netto-Nennleistung in MW\nBNA0002;Stadtwerke;Süd;Erdgas;120,5\nBNA0001;Vattenfall;Nord;Steinkohle;800\n");
		// Rows are joined on the Bundesnetzagentur number and follow the geometry file's order;
		// longitude is written before latitude.
		File out = CSVTools.csv2ObjectList(geom, att, StandardCharsets.ISO_8859_1, ';');
		// 23 columns in Powerplant's order; the geometry row without a match is dropped
		assertEquals(List.of("\"BNA0001\";Vattenfall;Nord;;;;;\"B1\";;;;Steinkohle;;;;;;\"800\";;;;13.4;52.5",
				"\"BNA0002\";Stadtwerke;Süd;;;;;\"B2\";;;;Erdgas;;;;;;\"120,5\";;;;11.6;48.1"), lines(out));
	}

	@Test
	void addsHeaderToFile() throws Exception {
		// The ";" row has only empty fields and is dropped.
		File csv = write("data.csv", "1;Köln\n;\n2;zwei\n");
		File out = CSVTools.addHeaderToFile(List.of("id", "name"), csv, ';', StandardCharsets.ISO_8859_1);
		assertEquals(List.of("id;name", "1;Köln", "2;zwei"), lines(out));
	}

	@Test
	void writesRecordsOnSingleLines() throws Exception {
		HashSet<HashSet<String>> records = new HashSet<>();
		// Each of CR and LF becomes a space, so "Köln\r\nzwei" is written as "Köln  zwei" with two
		// spaces.
		records.add(new HashSet<>(Set.of("Köln\r\nzwei")));
		File out = CSVTools.writeToCSVFile(records, dir.resolve("set.csv").toFile(), ';', StandardCharsets.ISO_8859_1);
		assertEquals(List.of("Köln  zwei"), lines(out));
	}

}
