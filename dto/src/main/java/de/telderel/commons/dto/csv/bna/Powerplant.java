/*
 * Completes a powerplant row by adding coordinates and a block id to the attributes inherited from
 * PowerplantAttribute and BasePowerplant. Jackson fills all three levels of the class chain from
 * one record.
 */
package de.telderel.commons.dto.csv.bna;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The order list fixes the sequence in which these properties are written, ending with longitude
 * and latitude.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "Kraftwerksnummer", "Unternehmen", "Kraftwerksname", "PLZ", "Ort", "Adresse", "Bundesland", "blockId", "Blockname", "Erzeugungsbeginn", "Status", "Energieträger", "Hauptbrennstoffe", "Zusatzbrennstoffe", "Hauptbrennstoff", "EEGAnlage", "Waermeauskopplung", "LeistungMW", "NetzebeneKV", "Verknuepfungspunkt", "StromnetzBetreiber", "longitude", "latitude"})
public class Powerplant extends PowerplantAttribute{
	
	// Read from a key named lat; it is a Double, so an absent value leaves it null rather than
	// 0.0.
	@JsonProperty("lat")
	private Double latitude;
	@JsonProperty("lon")
	private Double longitude;
	// Has no JsonProperty, so it binds under its own name, blockId.
	private String blockId;

	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public String getBlockId() {
		return blockId;
	}
	public void setBlockId(String blockId) {
		this.blockId = blockId;
	}
	

}
