/*
 * Exercises HttpURLClient's static sendRequest methods against one EchoServer that all tests
 * share; it is started once before them and closed after. Each assertion compares the response
 * body with one line holding method, path with query, auth header, cookie header and body. That
 * checks how the client builds queries, headers and bodies and how it follows redirects. One test
 * serves its own raw HTTP replies from a plain socket through answer.
 */
package de.telderel.commons.ws.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.telderel.commons.UserCredentials;
import de.telderel.commons.http.URLResponse;
import de.telderel.commons.ws.http.auth.HTTPAuthorizationFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MultivaluedHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpURLClientTest {

	/**
	 * Static so the static BeforeAll and AfterAll methods can create it once for the class and
	 * close it once.
	 */
	private static EchoServer server;

	@BeforeAll
	static void start() throws Exception {
		server = new EchoServer();
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	@Test
	void getsWithQueryParamsAndBasicAuth() throws Exception {
		URLResponse response = HttpURLClient.sendRequest(server.url("/echo"), Map.of("q", "a b"), null, null,
				HttpMethod.GET, null, "user", "pass", false, false);
		assertEquals(200, response.getStatusCode());
		// The map parameter is appended after '&' even when the URL has no query, and its space is
		// form-encoded as '+', giving ?&q=a+b.
		assertEquals("GET /echo?&q=a+b auth=Basic dXNlcjpwYXNz cookie=null body=", response.getResponseBody());
		response = HttpURLClient.sendRequest(server.url("/echo?a=1"), Map.of("q", "2"), null, null, HttpMethod.GET,
				null, null, null, false, false);
		// With an existing query a=1, q=2 is joined after it as a=1&q=2; null user and password
		// leave the auth header out, so it is echoed as null.
		assertEquals("GET /echo?a=1&q=2 auth=null cookie=null body=", response.getResponseBody());
	}

	@Test
	void postsBodyWithCookies() throws Exception {
		HTTPAuthorizationFactory factory = new HTTPAuthorizationFactory();
		factory.setSessionCookies(new Cookie[] { new Cookie("a", "1"), new Cookie("b", "2") });
		// The factory's two session cookies go out as one Cookie header joined with '; ', and the
		// JSON string is sent unchanged as the POST body.
		URLResponse response = HttpURLClient.sendRequest(server.url("/echo"), null, null, "{\"x\":1}", HttpMethod.POST,
				factory, false, false, false);
		assertEquals("POST /echo auth=null cookie=a=1; b=2 body={\"x\":1}", response.getResponseBody());
	}

	@Test
	void sendsOptionsAndReadsBodyAsStream() throws Exception {
		// Even an empty multivalued map adds a bare '?' to the path; here the body is read from
		// getResponseStream rather than getResponseBody.
		URLResponse response = HttpURLClient.sendRequestMultivalue(server.url("/echo"), new MultivaluedHashMap<>(),
				null, null, HttpMethod.OPTIONS, null, false, true, false);
		assertEquals("OPTIONS /echo? auth=null cookie=null body=",
				HttpURLClient.getStringFromInputStream(response.getResponseStream()));
	}

	@Test
	void followsRedirectWithoutCredentialsToPlainHttpHost() throws Exception {
		HTTPAuthorizationFactory factory = new HTTPAuthorizationFactory();
		factory.setCredentials(new UserCredentials("user", "pass"));
		// The factory holds credentials, yet the echo after the redirect shows auth=null, so they
		// are not carried to the plain-http target.
		URLResponse response = HttpURLClient.sendRequest(server.url("/redirect"), null, null, null, HttpMethod.GET,
				factory, false, false, true);
		assertEquals(200, response.getStatusCode());
		assertEquals("GET /echo auth=null cookie=null body=", response.getResponseBody());
	}

	@Test
	void followsRedirectChainWithItsMethodUpToTheLimit() throws Exception {
		// /chain reaches /echo through redirects, and the final request is still a GET.
		URLResponse response = HttpURLClient.sendRequest(server.url("/chain"), null, null, null, HttpMethod.GET, null,
				false, false, true);
		assertEquals("GET /echo auth=null cookie=null body=", response.getResponseBody());
		// /loop keeps redirecting, so the client gives up after 5 redirects and throws with that
		// limit in its message.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> HttpURLClient
				.sendRequest(server.url("/loop"), null, null, null, HttpMethod.GET, null, false, false, true));
		assertEquals("Max HTTP redirects count of 5 has been exceeded. Cannot follow redirect.", e.getMessage());
	}

	@Test
	void followsRedirectWithSessionCookie() throws Exception {
		// a plain socket, since the JDK's server renames the Set-Cookie header
		try (ServerSocket socket = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"))) {
			// Serves exactly two connections in order: first a 302 that sets a SESSION cookie and
			// points to /weiter, then a 200 that echoes the follow-up request.
			CompletableFuture.runAsync(() -> {
				try {
					answer(socket, "302 Found\r\nLocation: /weiter\r\nSet-Cookie: SESSION=abc; Path=/; HttpOnly");
					answer(socket, "200 OK");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			URLResponse response = HttpURLClient.sendRequest("http://127.0.0.1:" + socket.getLocalPort() + "/start", null,
					null, null, HttpMethod.GET, null, false, false, true);
			// The body is the second request line plus its Cookie header, showing that the
			// redirected GET carried the cookie set by the 302.
			assertEquals("GET /weiter|Cookie: SESSION=abc", response.getResponseBody());
		}
	}

	/**
	 * Handles one accepted connection and echoes the request line without its protocol, plus any
	 * Cookie header lines, as the response body.
	 */
	private static void answer(ServerSocket socket, String statusAndHeaders) throws Exception {
		try (Socket s = socket.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			String request = in.readLine().replace(" HTTP/1.1", "");
			// Headers end at the first empty line; only lines starting with Cookie are kept, each
			// prefixed with '|'.
			for (String line = in.readLine(); !line.isEmpty(); line = in.readLine())
				if (line.startsWith("Cookie"))
					request += "|" + line;
			// Content-Length is the char count of request, which equals its UTF-8 byte count while
			// the echoed text is ASCII. Connection: close makes the client open a new connection
			// for the next request, which the second answer call accepts.
			s.getOutputStream().write(("HTTP/1.1 " + statusAndHeaders + "\r\nContent-Length: " + request.length()
					+ "\r\nConnection: close\r\n\r\n" + request).getBytes(StandardCharsets.UTF_8));
		}
	}

}
