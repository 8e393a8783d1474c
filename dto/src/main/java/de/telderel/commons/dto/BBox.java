/*
 * Holds an axis-aligned rectangle as minimum and maximum coordinates on each axis.
 */
package de.telderel.commons.dto;

public class BBox {
	
	/**
	 * The fields are public, so callers may bypass the accessors, and nothing enforces XMin not
	 * exceeding XMax.
	 */
	public double XMin;
	public double YMin;
	public double XMax;
	public double YMax;
	
	public double getXMin() {
		return XMin;
	}
	public void setXMin(double xMin) {
		XMin = xMin;
	}
	public double getYMin() {
		return YMin;
	}
	public void setYMin(double yMin) {
		YMin = yMin;
	}
	public double getXMax() {
		return XMax;
	}
	public void setXMax(double xMax) {
		XMax = xMax;
	}
	public double getYMax() {
		return YMax;
	}
	public void setYMax(double yMax) {
		YMax = yMax;
	}

}
