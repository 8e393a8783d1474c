/*
 * Carries catalogue data about one feature type (name, layer title, layer id, datasource name and
 * last update) through plain accessors, with no checks or derived values.
 */
package de.telderel.commons.dto;

public class GeorepoFeatureType {
	
	private String name;
	private String layerTitle;
	private String datasourceName;
	/**
	 * Kept as a String, so no date format is parsed or validated here.
	 */
	private String lastUpdated;
	/**
	 * An Integer rather than an int, so an unset id stays null instead of reading as zero.
	 */
	private Integer layerId;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLayerTitle() {
		return layerTitle;
	}
	public void setLayerTitle(String layerTitle) {
		this.layerTitle = layerTitle;
	}
	public String getDatasourceName() {
		return datasourceName;
	}
	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}
	public String getLastUpdated() {
		return lastUpdated;
	}
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public Integer getLayerId() {
		return layerId;
	}
	public void setLayerId(Integer layerId) {
		this.layerId = layerId;
	}
	
	
	

}
