/*
 * Runs two separate demonstrations in one main method. The first parses a box and prints its WKT.
 * The second makes an HTTP round trip against a server started in the same process, whose /hallo
 * handler answers "Hallo Welt" with status 200.
 */
import com.sun.net.httpserver.HttpServer;

import de.telderel.commons.BBoxTools;
import de.telderel.commons.dto.BBox;
import de.telderel.commons.http.URLResponse;
import de.telderel.commons.ws.http.HttpMethod;
import de.telderel.commons.ws.http.HttpURLClient;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Parses a bounding box, prints it as WKT, then sends one GET to a server on 127.0.0.1 and prints
 * its answer.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		BBox bbox = BBoxTools.toBBox("5.8,47.2,15.1,55.1", ",", BBoxTools.AxisOrder.X_Y);
		System.out.println(BBoxTools.bboxToWktPolygon(bbox));

		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/hallo", exchange -> {
			byte[] body = "Hallo Welt".getBytes(StandardCharsets.UTF_8);
			// The exact byte count is sent as Content-Length before the body is written.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			URLResponse response = HttpURLClient.sendRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/hallo",
					null, null, null, HttpMethod.GET, null, null, null, false, false);
			System.out.println(response.getStatusCode() + " " + response.getResponseBody());
		} finally {
			server.stop(0);
		}
	}

}
