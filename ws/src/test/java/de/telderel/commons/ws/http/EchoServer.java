package de.telderel.commons.ws.http;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Test server on 127.0.0.1: /redirect answers 302 to /echo, /chain 302 to /redirect, /loop 302 to
 * itself, /denied 401, any other path 200 with
 * a body that echoes method, URI, credentials, cookies and request body; /wfs answers GML and
 * sets two cookies.
 */
public class EchoServer implements AutoCloseable {

	private final HttpServer server;

	public EchoServer() throws Exception {
		// Port 0 picks a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The request body is read before the response is sent so it can be echoed. A missing
			// header prints as "null".
			String body = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " auth="
					+ exchange.getRequestHeaders().getFirst("Authorization") + " cookie="
					+ exchange.getRequestHeaders().getFirst("Cookie") + " body="
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// /loop points at itself, so following it never ends on its own and only a redirect
			// limit stops it.
			String location = Map.of("/redirect", "/echo", "/chain", "/redirect", "/loop", "/loop").get(path);
			int status = location != null ? 302 : path.equals("/denied") ? 401 : 200;
			if (status == 302)
				exchange.getResponseHeaders().add("Location", location);
			exchange.getResponseHeaders().add("Content-Type", path.equals("/wfs") ? "text/xml; subtype=gml/3.1.1" : "text/plain");
			if (path.equals("/wfs"))
				exchange.getResponseHeaders().put("Set-Cookie", List.of("a=1", "b=2"));
			// Length 0 makes the JDK server send a chunked body of any length.
			exchange.sendResponseHeaders(status, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}

}
