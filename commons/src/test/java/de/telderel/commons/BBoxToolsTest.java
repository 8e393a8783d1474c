/*
 * Checks BBoxTools' conversions between bounding boxes and delimited strings, OWS BoundingBox XML,
 * WKT and the WGS84 limits. Each box check goes through assertBox, which prints the box in X_Y
 * order, so a swap of axes shows up as a changed order of the four numbers.
 */
package de.telderel.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.telderel.commons.BBoxTools.AxisOrder;
import de.telderel.commons.dto.BBox;
import de.telderel.commons.dto.xml.ows.BoundingBox;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class BBoxToolsTest {

	private static void assertBox(double xMin, double yMin, double xMax, double yMax, BBox bbox) {
		assertEquals(xMin + "," + yMin + "," + xMax + "," + yMax, BBoxTools.toString(bbox, AxisOrder.X_Y));
	}

	@Test
	void parsesBBoxStrings() throws Exception {
		assertBox(5.8, 47.2, 15.1, 55.1, BBoxTools.toBBox("5.8,47.2,15.1,55.1", null, AxisOrder.X_Y));
		// With Y_X each pair is read as y then x, so "47.2|5.8|..." gives xMin 5.8 and yMin 47.2,
		// the same box as the comma string above.
		assertBox(5.8, 47.2, 15.1, 55.1, BBoxTools.toBBox("47.2|5.8|55.1|15.1", "|", AxisOrder.Y_X));
		// Three values instead of four are rejected.
		assertThrows(IllegalArgumentException.class, () -> BBoxTools.toBBox("1,2,3", ",", AxisOrder.X_Y));
	}

	@Test
	void convertsOwsBoundingBox() throws Exception {
		String xml = "<ows:BoundingBox xmlns:ows=\"http://www.opengis.net/ows\" crs=\"EPSG:4326\">"
				+ "<ows:LowerCorner>47.2 5.8</ows:LowerCorner><ows:UpperCorner>55.1 15.1</ows:UpperCorner></ows:BoundingBox>";
		BoundingBox box = JAXBContext.newInstance(BoundingBox.class).createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(xml)), BoundingBox.class).getValue();
		assertEquals("EPSG:4326", box.getCrs());
		// The LowerCorner "47.2 5.8" read in Y_X order gives xMin 5.8; read in X_Y order the
		// corners are taken as written, giving xMin 47.2.
		assertBox(5.8, 47.2, 15.1, 55.1, BBoxTools.toBBox(box, AxisOrder.Y_X));
		assertBox(47.2, 5.8, 55.1, 15.1, BBoxTools.toBBox(box, AxisOrder.X_Y));
	}

	@Test
	void writesAndReadsWkt() throws Exception {
		// The null entry keeps its slot, so boxes[2] is "2,2,3,4", but it adds no polygon to the
		// multipolygon.
		BBox[] boxes = BBoxTools.toBBoxArray(java.util.Arrays.asList("0,0,1,1", null, "2,2,3,4"), ",", AxisOrder.X_Y);
		// Each ring runs xMin yMax, xMax yMax, xMax yMin, xMin yMin and back to the start, e.g.
		// 2,2,3,4 gives 2.0 4.0, 3.0 4.0, 3.0 2.0, 2.0 2.0, 2.0 4.0.
		assertEquals("Multipolygon(((0.0 1.0,1.0 1.0,1.0 0.0,0.0 0.0,0.0 1.0)),((2.0 4.0,3.0 4.0,3.0 2.0,2.0 2.0,2.0 4.0)))",
				BBoxTools.bboxArrayToWKTMultipolygon(boxes));
		assertBox(2.0, 2.0, 3.0, 4.0, BBoxTools.wktToBBox(BBoxTools.bboxToWktPolygon(boxes[2])));
		// A null box is written as the whole world extent, and text that is not WKT reads back as
		// null.
		assertBox(-180.0, -90.0, 180.0, 90.0, BBoxTools.wktToBBox(BBoxTools.bboxToWktPolygon(null)));
		assertNull(BBoxTools.wktToBBox("no wkt"));
	}

	@Test
	void writesBBoxInBothAxisOrders() {
		BBox bbox = new BBox();
		bbox.setXMin(1);
		bbox.setYMin(2);
		bbox.setXMax(3);
		bbox.setYMax(4);
		assertEquals("1.0,2.0,3.0,4.0", BBoxTools.toString(bbox, AxisOrder.X_Y));
		assertEquals("2.0,1.0,4.0,3.0", BBoxTools.toString(bbox, AxisOrder.Y_X));
	}

	@Test
	void constrainsToWGS84Box() {
		// An "x" value is clamped to ±180 and a "y" value to ±90; any other axis name returns the
		// value unchanged.
		assertEquals(-180d, BBoxTools.constrainToWGS84Box(-200, "x"));
		assertEquals(90d, BBoxTools.constrainToWGS84Box(95, "y"));
		assertEquals(95d, BBoxTools.constrainToWGS84Box(95, "x"));
		assertEquals(-200d, BBoxTools.constrainToWGS84Box(-200, "z"));
	}

}
