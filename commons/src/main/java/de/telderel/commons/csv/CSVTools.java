/*
 * Reads, merges and writes delimited text files with two CSV libraries: CsvReader and CsvWriter
 * copy raw records for concatenation, header insertion and set export, while Jackson's CsvMapper
 * binds rows to Powerplant objects for a join on the plant number. The record-copying methods
 * share recordIsEmpty to drop blank lines. Derived files are written beside their input, named by
 * appending "-out.csv" to the full path. main chains header insertion, the join and a second
 * header insertion, because the join writes no header of its own.
 */
package de.telderel.commons.csv;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;

import de.telderel.commons.dto.csv.bna.Powerplant;
import de.telderel.commons.dto.csv.bna.PowerplantAttribute;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CSVTools {

	/**
	 * Concatenates multiple CSV files into a new CSV file (columns must be the same!)
	 */
	@SuppressWarnings("deprecation")
	public static void concatCSVFiles(List<File> csvFiles, File outputCSVFile, char delimiter) {
		CsvReader r = null;
		CsvWriter w = null;
		try {
			// FileWriter with append false truncates any existing output; it encodes in the
			// platform default charset, while the inputs below are read as UTF-8.
			w = new CsvWriter(new FileWriter(outputCSVFile, false), delimiter);
			String[] header = null;
			for(File csvFile: csvFiles) {
				// One reader per input file: r is reassigned on each pass and closed at the end of
				// it, and the finally block closes the one still open if an error stops the loop.
				r = new CsvReader(csvFile.getAbsolutePath(), delimiter, StandardCharsets.UTF_8);
				r.readHeaders();
	            String[] headers = r.getHeaders();
	            // The first file's header becomes the signature; later headers must match it
	            // exactly, with the same names in the same order.
	            if(header == null) {
		            header = headers;
		            for(int i = 0; i < headers.length; i++)
		            	w.write(headers[i]);
		            w.endRecord();
		            w.flush();
	            } else  {
	            	// The exception thrown here reaches the caller through the catch below; the
	            	// earlier files stay written in the output.
	            	if(!Arrays.equals(headers, header))
	            		throw new RuntimeException("Header of file " + csvFile + " does not equal expected header signature.");
	            }
				while(r.readRecord()) {
					String[] values = r.getValues();
					if(recordIsEmpty(values))
						continue;
					for(int i = 0; i < values.length; i++)
						w.write(values[i]);
					w.endRecord();
					w.flush();
				}
				r.close();
			}
		} catch(Exception e) {
			// Every failure, including a header mismatch, is rethrown with its cause kept; an
			// empty file list leaves an empty, truncated output file.
			throw new RuntimeException("Error when concatenating CSV files: " + e.getMessage(), e);
		} finally {
			if(w != null)
				w.close();
			if(r != null)
				r.close();
		}
	}

	/**
	 * Joins two files on the plant number. For each geometry row that has a number, the first
	 * attribute row with an equal number supplies the attribute columns; geometry rows without a
	 * match are left out, and later attribute rows repeating that number are never used. The
	 * result is written to the attribute file's path plus "-out.csv".
	 */
	public static File csv2ObjectList(File csvgeom, File csvatt, Charset charset, char separator) throws Exception {
//		Here merge the attributes
		
		CsvMapper mapper = new CsvMapper();
		// Properties come from the fields alone: a getter such as getUnternehmen would otherwise
		// add a second column "unternehmen" beside the field's "Unternehmen".
		mapper.setVisibility(PropertyAccessor.GETTER, Visibility.NONE).setVisibility(PropertyAccessor.FIELD, Visibility.ANY);
		CsvSchema geomSchema = CsvSchema.emptySchema().withHeader().withColumnSeparator(separator);
		// Reading straight from the File lets Jackson detect the encoding itself; the charset
		// argument applies only to the attribute file and the output.
		MappingIterator<Powerplant> geom = mapper.readerFor(Powerplant.class).with(geomSchema).readValues(csvgeom);
		List<Powerplant> plantsGeoms = geom.readAll();
		
		FileInputStream fis = new FileInputStream(csvatt);
		InputStreamReader isr = new InputStreamReader(fis, charset);
		MappingIterator<PowerplantAttribute> at = mapper.readerFor(PowerplantAttribute.class).with(geomSchema).readValues(isr);

		List<PowerplantAttribute> plantsAtts = at.readAll();
		
		List<Powerplant> plantsMerged = new ArrayList<>();
		
		 // Power plants without a power plant number are skipped
		 for(Powerplant g : plantsGeoms) {
	            if(g.getKraftwerksnummer() != null) {
	            	for(PowerplantAttribute a : plantsAtts) {
	                     // An attribute row with no number matches nothing; the search is linear,
	                     // so the join costs geometry rows times attribute rows.
	                     if(g.getKraftwerksnummer().equals(a.getKraftwerksnummer())) {
	                         // p is the geometry object itself, so the setters below change the
	                         // entries of plantsGeoms in place.
	                         Powerplant p = g;
	                         p.setAdresse(a.getAdresse());
	                         p.setBlockname(a.getBlockname());
	                         p.setLeistungMW(a.getLeistungMW());
	                         p.setBundesland(a.getBundesland());
	                         p.setEEGAnlage(a.getEEGAnlage());
	                         p.setEnergieträger(a.getEnergieträger());
	                         p.setErzeugungsbeginn(a.getErzeugungsbeginn());
	                         p.setHauptbrennstoff(a.getHauptbrennstoff());
	                         p.setHauptbrennstoffe(a.getHauptbrennstoffe());
	                         p.setKraftwerksname(a.getKraftwerksname());
	                         p.setNetzebeneKV(a.getNetzebeneKV());
	                         p.setOrt(a.getOrt());
	                         p.setPLZ(a.getPLZ());
	                         p.setStatus(a.getStatus());
	                         p.setStromnetzBetreiber(a.getStromnetzBetreiber());
	                         p.setUnternehmen(a.getUnternehmen());
	                         p.setVerknuepfungspunkt(a.getVerknuepfungspunkt());
	                         p.setWaermeauskopplung(a.getWaermeauskopplung());
	                         p.setZusatzbrennstoffe(a.getZusatzbrennstoffe());
	                         plantsMerged.add(p);
	                		 break;
	                     }
	                }
	             }
	        }

		// schemaFor builds columns from Powerplant's properties without withHeader, so no header
		// row is written; main prefixes one afterwards.
		CsvSchema outSchema = mapper.schemaFor(Powerplant.class).withColumnSeparator(separator);
		File csvOutFile = new File(csvatt.getAbsolutePath() + "-out.csv");
		FileOutputStream fos = new FileOutputStream(csvOutFile);
		OutputStreamWriter osw = new OutputStreamWriter(fos, charset);
		mapper.writer(outSchema).writeValue(osw, plantsMerged);
        return csvOutFile;
        
	}
	
	public static boolean recordIsEmpty(String[] record) {
		// Returns false at the first value that is non-blank after trim; an array of only blank
		// values, or one of zero length, counts as empty.
		for(int i = 0; i < record.length; i++) {
			if(record[i].trim().length() > 0)
				return false;
		}
		return true;
	}
	
	/**
	 * Adds a header to a file in CSV format
	 * @param headerL: List which contains all header fields
	 */
	public static File addHeaderToFile(List<String> headerL, File csvFile, char delimiter, Charset charset) {
		CsvReader r = null;
		CsvWriter w = null;
		// The output path is the input's absolute path plus "-out.csv", e.g. list.csv becomes
		// list.csv-out.csv.
		File csvOutFile = new File(csvFile.getAbsolutePath() + "-out.csv");
		try {
			w = new CsvWriter(csvOutFile.getAbsolutePath(), delimiter, charset);
			r = new CsvReader(csvFile.getAbsolutePath(), delimiter, charset);
			// Header cells are written as given, with no check against the number of columns in
			// the records.
			for(String head: headerL) {
				w.write(head);
			}
			w.endRecord();
			// The input is read without expecting a header, so its first line is copied as data.
			while(r.readRecord()) {
				String[] values = r.getValues();
				if(recordIsEmpty(values))
					continue;
				for(int i = 0; i < values.length; i++) {
					w.write(values[i]);
				}
				w.endRecord();
				w.flush();
			}
			r.close();
		} catch(Exception e) {
			throw new RuntimeException("Error when adding the header to " + csvFile + ": " + e.getMessage(), e);
		} finally {
			if(w != null)
				w.close();
			if(r != null)
				r.close();
		}
        return csvOutFile;
	}
	/*
	 * Method to generate CSV-file from records stored in a HashSet. 
	 * Line separators are removed before writing to CSV
	 */
	public static File writeToCSVFile(HashSet<HashSet<String>> set, File csvOutFile, char delimiter, Charset charset ) {
		CsvWriter w = null;
		try {
			w = new CsvWriter(csvOutFile.getAbsolutePath(), delimiter, charset);
			// HashSet iteration order is unspecified, so neither the row order nor the cell order
			// within a row is guaranteed to follow insertion order.
			for(Iterator<HashSet<String>> it = set.iterator(); it.hasNext();) {
				 HashSet<String> sub = it.next();
				 for(Iterator<String> subit = sub.iterator(); subit.hasNext();) {
					 String s = subit.next();
					 // CR and LF become spaces so each cell stays on one physical line; a Windows
					 // line break turns "a\r\nb" into "a  b" with two spaces.
					 s = s.replace("\n", " ");
					 s = s.replace("\r", " ");
					 w.write(s);
				 }
				 w.endRecord();
				 w.flush();
			}
		} catch(Exception e) {
			throw new RuntimeException("Error when writing " + csvOutFile + ": " + e.getMessage(), e);
		} finally {
			if(w != null)
				w.close();
		}
		return csvOutFile;
	}
	
	public static void main(String[] args) throws Exception {
		/*
		 * CSV-file includes geometry data plus attribute data of power plants in germany
		 */
		char csvSeparator = ';';
		// The raw plant list is read as ISO-8859-1 with ';' separators, and the same settings are
		// passed to every step below.
		Charset charset = StandardCharsets.ISO_8859_1;

		File csvFile = new File("C:/Users/admin/Desktop/Kraftwerksliste_CSV_2017-11 (2).csv");
		
		List<String> headerL = new ArrayList<String>();
		headerL.add("Kraftwerksnummer Bundesnetzagentur");
		headerL.add("Unternehmen");
		headerL.add("Kraftwerksname");
		headerL.add("PLZ");
		headerL.add("Ort");
		headerL.add("Straße und Hausnummer");
		headerL.add("Bundesland");
		headerL.add("Blockname");
		headerL.add("Aufnahme der kommerziellen Stromerzeugung (Jahr)");
		headerL.add("Kraftwerksstatus");
		headerL.add("Energieträger");
		headerL.add("Spezifizierung Hauptbrennstoff");
		headerL.add("Spezifizierung Zusatzbrennstoffe");
		headerL.add("Hauptenergieträger");
		headerL.add("Vergütungsfähig nach EEG");
		headerL.add("Wärmeauskopplung");
		headerL.add("Netto-Nennleistung in MW");
		headerL.add("Verknüpfungspunkt Stromnetz");
		headerL.add("Netzebene in kV");
		headerL.add("Name Stromnetzbetreiber");

		// Gives the attribute file column names before the join reads it with a header-driven
		// schema.
		File csvModifiedFile = addHeaderToFile(headerL, csvFile, csvSeparator, charset);

//		Call method using csv-file including geodata and another csv-file including attribute data. A header will be added to the generated csv-file
		
		File readGeomFile = new File("C:/Users/admin/Desktop/BNA_power_plant_geometries.csv");
		File readAttFile = csvModifiedFile;
		
		File outfile = csv2ObjectList(readGeomFile, readAttFile, charset, csvSeparator);
		
		// The join output has no header, so the same list is prefixed again, into a file whose
		// name now ends in "-out.csv-out.csv-out.csv".
		addHeaderToFile(headerL, outfile, csvSeparator, charset);
	}	
	
}
