/*
 * Roots the powerplant row mapping with the plant number that every subclass inherits.
 */
package de.telderel.commons.dto.csv.bna;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson skips columns with no matching property instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasePowerplant {
	
	/**
	 * Bound to the full German column header, not the field name.
	 */
	@JsonProperty("Kraftwerksnummer Bundesnetzagentur")
	private String Kraftwerksnummer;

	public String getKraftwerksnummer() {
		return Kraftwerksnummer;
	}
	public void setKraftwerksnummer(String kraftwerksnummer) {
		Kraftwerksnummer = kraftwerksnummer;
	}
	

}
