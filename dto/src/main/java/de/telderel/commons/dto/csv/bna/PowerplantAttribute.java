/*
 * Maps the descriptive columns of a powerplant CSV row onto String fields, each tied to its German
 * column header by a JsonProperty annotation. It sits between BasePowerplant, which supplies the
 * plant number, and Powerplant, which adds coordinates and a block id. All values stay as text: no
 * field is parsed, trimmed or validated here, so converting numbers, years or flags is left to
 * callers.
 */
package de.telderel.commons.dto.csv.bna;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Columns that no field claims are dropped, so extra columns in the source do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PowerplantAttribute extends BasePowerplant{
	
	@JsonProperty("Unternehmen")
	private String Unternehmen;
	@JsonProperty("Kraftwerksname")
	private String Kraftwerksname;
	/**
	 * The postal code is a String so that leading zeros survive; 01067 stays "01067" instead of
	 * becoming 1067.
	 */
	@JsonProperty("PLZ")
	private String PLZ;
	@JsonProperty("Ort")
	private String Ort;
	/**
	 * The street and house number arrive in one column and are kept together, not split.
	 */
	@JsonProperty("Straße und Hausnummer")
	private String Adresse;
	@JsonProperty("Bundesland")
	private String Bundesland;
	@JsonProperty("Blockname")
	private String Blockname;
	/**
	 * The year of commercial operation stays text, so a value such as 1975 is not checked as a
	 * number.
	 */
	@JsonProperty("Aufnahme der kommerziellen Stromerzeugung (Jahr)")
	private String Erzeugungsbeginn;
	@JsonProperty("Kraftwerksstatus")
	private String Status;
	/**
	 * The field and its accessors contain the letter ä, which Java identifiers allow; the explicit
	 * JSON name keeps the binding independent of that spelling.
	 */
	@JsonProperty("Energieträger")
	private String Energieträger;
	/**
	 * This specification column fills Hauptbrennstoffe (plural), while the Hauptenergieträger
	 * column fills Hauptbrennstoff (singular); the names differ by one letter, so take care when
	 * editing either.
	 */
	@JsonProperty("Spezifizierung Hauptbrennstoff")
	private String Hauptbrennstoffe;
	@JsonProperty("Spezifizierung Zusatzbrennstoffe")
	private String Zusatzbrennstoffe;
	@JsonProperty("Hauptenergieträger")
	private String Hauptbrennstoff;
	/**
	 * EEG eligibility is held as the raw column text, not converted to a boolean.
	 */
	@JsonProperty("Vergütungsfähig nach EEG")
	private String EEGAnlage;
	@JsonProperty("Wärmeauskopplung")
	private String Waermeauskopplung;
	/**
	 * Net rated power in MW is text; callers who need a number must parse it themselves.
	 */
	@JsonProperty("Netto-Nennleistung in MW")
	private String LeistungMW;
	@JsonProperty("Verknüpfungspunkt Stromnetz")
	private String Verknuepfungspunkt;
	/**
	 * The grid voltage level in kV is likewise kept as text.
	 */
	@JsonProperty("Netzebene in kV")
	private String NetzebeneKV;
	@JsonProperty("Name Stromnetzbetreiber")
	private String StromnetzBetreiber;

	public String getUnternehmen() {
		return Unternehmen;
	}
	public void setUnternehmen(String unternehmen) {
		Unternehmen = unternehmen;
	}
	public String getKraftwerksname() {
		return Kraftwerksname;
	}
	public void setKraftwerksname(String kraftwerksname) {
		Kraftwerksname = kraftwerksname;
	}
	public String getPLZ() {
		return PLZ;
	}
	public void setPLZ(String pLZ) {
		PLZ = pLZ;
	}
	public String getOrt() {
		return Ort;
	}
	public void setOrt(String ort) {
		Ort = ort;
	}
	public String getAdresse() {
		return Adresse;
	}
	public void setAdresse(String adresse) {
		Adresse = adresse;
	}
	public String getBundesland() {
		return Bundesland;
	}
	public void setBundesland(String bundesland) {
		Bundesland = bundesland;
	}
	public String getBlockname() {
		return Blockname;
	}
	public void setBlockname(String blockname) {
		Blockname = blockname;
	}
	public String getErzeugungsbeginn() {
		return Erzeugungsbeginn;
	}
	public void setErzeugungsbeginn(String erzeugungsbeginn) {
		Erzeugungsbeginn = erzeugungsbeginn;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getEnergieträger() {
		return Energieträger;
	}
	public void setEnergieträger(String energieträger) {
		Energieträger = energieträger;
	}
	public String getHauptbrennstoffe() {
		return Hauptbrennstoffe;
	}
	public void setHauptbrennstoffe(String hauptbrennstoffe) {
		Hauptbrennstoffe = hauptbrennstoffe;
	}
	public String getZusatzbrennstoffe() {
		return Zusatzbrennstoffe;
	}
	public void setZusatzbrennstoffe(String zusatzbrennstoffe) {
		Zusatzbrennstoffe = zusatzbrennstoffe;
	}
	public String getHauptbrennstoff() {
		return Hauptbrennstoff;
	}
	public void setHauptbrennstoff(String hauptbrennstoff) {
		Hauptbrennstoff = hauptbrennstoff;
	}
	public String getEEGAnlage() {
		return EEGAnlage;
	}
	public void setEEGAnlage(String eEGAnlage) {
		EEGAnlage = eEGAnlage;
	}
	public String getWaermeauskopplung() {
		return Waermeauskopplung;
	}
	public void setWaermeauskopplung(String waermeauskopplung) {
		Waermeauskopplung = waermeauskopplung;
	}
	public String getLeistungMW() {
		return LeistungMW;
	}
	public void setLeistungMW(String leistungMW) {
		LeistungMW = leistungMW;
	}
	public String getVerknuepfungspunkt() {
		return Verknuepfungspunkt;
	}
	public void setVerknuepfungspunkt(String verknuepfungspunkt) {
		Verknuepfungspunkt = verknuepfungspunkt;
	}
	public String getNetzebeneKV() {
		return NetzebeneKV;
	}
	public void setNetzebeneKV(String netzebeneKV) {
		NetzebeneKV = netzebeneKV;
	}
	public String getStromnetzBetreiber() {
		return StromnetzBetreiber;
	}
	public void setStromnetzBetreiber(String stromnetzBetreiber) {
		StromnetzBetreiber = stromnetzBetreiber;
	}
}
