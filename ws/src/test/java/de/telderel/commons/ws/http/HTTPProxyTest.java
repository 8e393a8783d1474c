/*
 * Sends requests through HTTPProxy to one EchoServer shared by all tests. The server echoes what
 * arrived in its answer body, so each assertion shows what the proxy sent or passed back: the
 * query string, Authorization, headers and cookies. The header helpers are driven with HttpHeaders
 * and HttpServletRequest objects built by java.lang.reflect.Proxy.
 */
package de.telderel.commons.ws.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.telderel.commons.UserCredentials;
import de.telderel.commons.ws.http.auth.HTTPAuthorizationFactory;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HTTPProxyTest {

	private static EchoServer server;

	/**
	 * One server for the whole class keeps all tests on the same port; it is closed after the last
	 * test.
	 */
	@BeforeAll
	static void start() throws Exception {
		server = new EchoServer();
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	private static String body(Response r) {
		return HttpURLClient.getStringFromInputStream((InputStream) r.getEntity());
	}

	/**
	 * Only url, method and an auth factory with credentials are set; the other fields stay null or
	 * false.
	 */
	private static HTTPRequestParams params(String path) {
		HTTPAuthorizationFactory factory = new HTTPAuthorizationFactory();
		factory.setCredentials(new UserCredentials("user", "pass"));
		HTTPRequestParams params = new HTTPRequestParams();
		params.setUrl(server.url(path));
		params.setMethod(HttpMethod.GET);
		params.setAuthFactory(factory);
		return params;
	}

	@Test
	void pipesServiceRequest() throws Exception {
		MultivaluedHashMap<String, String> query = new MultivaluedHashMap<>();
		query.add("REQUEST", "GetFeature");
		Response r = HTTPProxy.pipeServiceRequest(server.url("/wfs"), HttpMethod.GET, query, null, null, null, false);
		assertEquals(200, r.getStatus());
		// The proxy quotes the subtype parameter value, and the Transfer-Encoding of EchoServer's
		// chunked answer is not passed on.
		assertEquals("text/xml; subtype=\"gml/3.1.1\"", r.getHeaderString("Content-Type"));
		assertNull(r.getHeaderString("Transfer-Encoding"));
		assertEquals(Set.of("a", "b"), r.getCookies().keySet());
		// The query map turns into "?&REQUEST=GetFeature", and with no auth factory no
		// Authorization header is sent.
		assertEquals("GET /wfs?&REQUEST=GetFeature auth=null cookie=null body=", body(r));
	}

	@Test
	void pipesParamsToInnerAndExternalHosts() throws Exception {
		assertEquals("GET /echo auth=Basic dXNlcjpwYXNz cookie=null body=",
				body(HTTPProxy.pipeServiceRequest(params("/echo"), false, false)));
		assertEquals("GET /echo auth=null cookie=null body=", body(HTTPProxy.pipeServiceRequest(params("/echo"), true, false)));
		// The same 401 answer comes back as 4010 when the third argument is true and as 401 when
		// it is false.
		assertEquals(4010, HTTPProxy.pipeServiceRequest(params("/denied"), false, true).getStatus());
		assertEquals(401, HTTPProxy.pipeServiceRequest(params("/denied"), false, false).getStatus());
	}

	@Test
	void addsCorsHeadersForAllowedOriginOnly() {
		MultivaluedHashMap<String, String> request = new MultivaluedHashMap<>();
		request.add("origin", "https://portal.example");
		request.add("Authorization", "Basic eA==");
		HttpHeaders requestHeaders = (HttpHeaders) Proxy.newProxyInstance(HttpHeaders.class.getClassLoader(),
				new Class<?>[] { HttpHeaders.class }, (proxy, method, args) -> request);
		Map<String, List<String>> response = Map.of("Cache-Control", List.of("no-cache", "no-store"));

		Map<String, List<String>> out = HTTPProxy.pipeOutgoingHeaders(requestHeaders, response, true);
		assertEquals(List.of("no-cache", "no-store"), out.get("Cache-Control"));
		// For an accepted origin the origin is echoed and methods and credentials are allowed,
		// while response headers are copied unchanged.
		assertEquals(List.of("https://portal.example"), out.get("Access-Control-Allow-Origin"));
		assertEquals(List.of("GET, PUT, POST, HEAD, OPTIONS"), out.get("Access-Control-Allow-Methods"));
		assertEquals(List.of("true"), out.get("Access-Control-Allow-Credentials"));

		request.putSingle("origin", "https://fremd.example");
		// Another origin gets no Access-Control-Allow-Origin header.
		assertFalse(HTTPProxy.pipeOutgoingHeaders(requestHeaders, response, true).containsKey("Access-Control-Allow-Origin"));
	}

	@Test
	void readsServletRequestHeaders() {
		Map<String, String> headers = Map.of("Accept", "text/xml", "X-Token", "abc");
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> method.getName().equals("getHeaderNames")
						? Collections.enumeration(headers.keySet()) : headers.get(args[0]));
		// Header names come back in lower case, with their values unchanged.
		assertEquals(Map.of("accept", "text/xml", "x-token", "abc"), HTTPProxy.getHeaders(request));
	}

}
