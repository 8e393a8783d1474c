/*
 * Converts bounding boxes between delimited coordinate strings, OWS BoundingBox corner strings,
 * WKT text and BBox objects, where AxisOrder says whether a string lists X before Y or Y before X.
 * The public parsers return null for null input, and both WKT writers emit each box as a closed
 * five-point ring inside a Multipolygon.
 */
package de.telderel.commons;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import de.telderel.commons.dto.BBox;
import de.telderel.commons.dto.xml.ows.BoundingBox;

import java.util.ArrayList;
import java.util.List;

public class BBoxTools {

	
	public enum AxisOrder {

		X_Y,
		Y_X
		
	}
	
	public static BBox toBBox(String gnGeoBox, String optDelimiter, AxisOrder axisOrder) throws Exception {
		if(gnGeoBox == null)
			return null;
		if(optDelimiter == null)
			optDelimiter = ",";
		// Escaping the delimiter makes a single character such as '.' or '|' match literally
		// instead of as a regex. Example: "1,2,3,4" with X_Y gives xMin 1, yMin 2, xMax 3, yMax 4;
		// with Y_X it gives yMin 1, xMin 2, yMax 3, xMax 4.
		String[] split = gnGeoBox.split("\\" + optDelimiter);
		if(split.length != 4)
			throw new IllegalArgumentException("BBox must consist of four coordinates.");
		BBox bbox = new BBox();
		if(axisOrder.equals(AxisOrder.X_Y)) {
			bbox.setXMin(Double.valueOf(split[0]));
			bbox.setYMin(Double.valueOf(split[1]));
			bbox.setXMax(Double.valueOf(split[2]));
			bbox.setYMax(Double.valueOf(split[3]));
		} else  if (axisOrder.equals(AxisOrder.Y_X)) {
			bbox.setYMin(Double.valueOf(split[0]));
			bbox.setXMin(Double.valueOf(split[1]));
			bbox.setYMax(Double.valueOf(split[2]));
			bbox.setXMax(Double.valueOf(split[3]));
		} else
			throw new Exception("Unknown axis order " + axisOrder);
		return bbox;
	}
	
	public static BBox toBBox(BoundingBox boundingBox, AxisOrder axisOrder) throws Exception {
		if(boundingBox == null)
			return null;
		List<Double> lowerCorner = cornerToCoordinateTuple(boundingBox.getLowerCorner());
		List<Double> upperCorner = cornerToCoordinateTuple(boundingBox.getUpperCorner());
		BBox bbox = new BBox();
		// Each corner must yield at least two numbers or get(1) throws. Example with Y_X or a null
		// order: lower corner "50 7" gives xMin 7 and yMin 50.
		if(axisOrder == null || axisOrder.equals(AxisOrder.Y_X)) {
			// Corners are given in Y-X order, which is also assumed when no axis order is given
			bbox.setXMin(lowerCorner.get(1));
			bbox.setYMin(lowerCorner.get(0));
			bbox.setXMax(upperCorner.get(1));
			bbox.setYMax(upperCorner.get(0));
		} else if(axisOrder.equals(AxisOrder.X_Y)) {
			bbox.setYMin(lowerCorner.get(1));
			bbox.setXMin(lowerCorner.get(0));
			bbox.setYMax(upperCorner.get(1));
			bbox.setXMax(upperCorner.get(0));
		} else
			throw new Exception("Unknown axis order " + axisOrder);
		return bbox;
	}

	private static List<Double> cornerToCoordinateTuple(String cornerCoordinates) {
		// Splits on every single whitespace character, so "50  7" yields an empty token between
		// the spaces; its parse fails, the empty catch drops it, and the result is [50.0, 7.0].
		String[] cornerArray = cornerCoordinates.split("\\s");
		List<Double> corner = new ArrayList<Double>();
		for(String c: cornerArray) {
			try {
				corner.add(Double.parseDouble(c));
			} catch(NumberFormatException ex) {}
		}
		return corner;
	}

	public static BBox[] toBBoxArray(List<String> gnGeoBoxArray, String optDelimiter, AxisOrder axisOrder) throws Exception {
		if(gnGeoBoxArray == null)
			return null;
		BBox[] bboxArray = new BBox[gnGeoBoxArray.size()];
		int i = 0;
		for(String b: gnGeoBoxArray) {
			// A null string yields a null element, which bboxArrayToWKTMultipolygon later skips;
			// any unparseable string aborts the whole array with its exception.
			bboxArray[i] = toBBox(b, optDelimiter, axisOrder);
			i++;
		}
		return bboxArray;
	}

	public static String bboxArrayToWKTMultipolygon(BBox[] bboxArray) {
		if(bboxArray == null)
			return null;
		String bboxWKT = "Multipolygon(";
		int i = 0;
		for(BBox bbox: bboxArray) {
			if(bbox == null)
				continue;
			// i counts only boxes already written, so skipped nulls leave no stray comma; an array
			// holding only nulls gives "Multipolygon()".
			if(i > 0)
				bboxWKT += ",";
			// The ring runs top-left, top-right, bottom-right, bottom-left and back to top-left,
			// e.g. x 0..2 and y 0..1 give ((0.0 1.0,2.0 1.0,2.0 0.0,0.0 0.0,0.0 1.0)).
			bboxWKT += "((" + bbox.getXMin() + " " + bbox.getYMax() + "," + bbox.getXMax() + " " + bbox.getYMax() + "," + bbox.getXMax() + " " + bbox.getYMin()
			+ "," + bbox.getXMin() + " " + bbox.getYMin() + "," + bbox.getXMin() + " " + bbox.getYMax() + "))";
		i++;
		}
		bboxWKT += ")";
		return bboxWKT;
	}

	public static String bboxToWktPolygon(BBox bbox) {
		// A null box stands for the full extent, x from -180 to 180 and y from -90 to 90.
		if(bbox == null) {
			bbox = new BBox();
			bbox.XMax = 180d;
			bbox.XMin = -180d;
			bbox.YMax = 90d;
			bbox.YMin = -90d;
		}
		String bboxWKT = "Multipolygon(";
		bboxWKT += "((" + bbox.getXMin() + " " + bbox.getYMax() + "," + bbox.getXMax() + " " + bbox.getYMax() + "," + bbox.getXMax() + " " + bbox.getYMin()
		+ "," + bbox.getXMin() + " " + bbox.getYMin() + "," + bbox.getXMin() + " " + bbox.getYMax() + "))";
		bboxWKT += ")";
		return bboxWKT;
	}
	
	public static BBox wktToBBox(String wkt) {
		if(wkt == null)
			return null;
		WKTReader reader = new WKTReader();
		Geometry g = null; 
		try {
			// Unparseable text returns null rather than throwing; any other geometry is reduced to
			// its envelope.
			g = reader.read(wkt);
		} catch (ParseException e) {
			return null;
		}
		Envelope env = g.getEnvelopeInternal();
		BBox bbox = new BBox();
		bbox.setXMin(env.getMinX());
		bbox.setYMin(env.getMinY());
		bbox.setXMax(env.getMaxX());
		bbox.setYMax(env.getMaxY());
		return bbox;
	}

	public static String toString(BBox bbox, AxisOrder axisOrder) {
		if(axisOrder.equals(AxisOrder.X_Y)) {
			return bbox.getXMin() + "," + bbox.getYMin() + "," + bbox.getXMax() + "," + bbox.getYMax();
		} else  if (axisOrder.equals(AxisOrder.Y_X)) {
			return bbox.getYMin() + "," + bbox.getXMin() + "," + bbox.getYMax() + "," + bbox.getXMax();
		} 
		return null;
	}

	public static double constrainToWGS84Box(double coordinate, String axis) {
		// Axis "x" clamps to -180..180 and "y" to -90..90; any other axis string leaves the value
		// as is, e.g. (200, "x") gives 180 while (200, "z") gives 200.
		if(axis.equals("x")) {
			if(coordinate < -180d)
				return -180d;
			else if(coordinate > 180)
				return 180d;
		}
		if(axis.equals("y")) {
			if(coordinate < -90d)
				return -90d;
			else if(coordinate > 90)
				return 90d;
		}
		return coordinate;
	}
	
	public static void main(String[] args) {
		
	}
	
}
