/*
 * Forwards a request to a remote HTTP service and turns the reply into a JAX-RS Response. Each
 * pipeServiceRequest sends a streaming request, passes the reply headers through
 * pipeOutgoingHeaders, and builds the Response with finish. It then strips Transfer-Encoding from
 * the built response. The other static helpers edit header maps, add CORS headers for known
 * origins, and read servlet request headers.
 */
package de.telderel.commons.ws.http;

import de.telderel.commons.http.URLResponse;
import de.telderel.commons.ws.http.auth.HTTPBasicAuthorizationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

public class HTTPProxy {
	
	
	public static Response pipeServiceRequest(String remoteWMSUrl, 
			HttpMethod method, 
			MultivaluedMap<String, String> queryParams, 
			Map<String, String> headers, 
			String body, 
			HTTPBasicAuthorizationFactory authFactory, 
			boolean followRedirects) throws Exception {
		// The public overload always passes fix401 as false, so upstream 401 statuses pass through
		// unchanged.
		return pipeServiceRequest(remoteWMSUrl, method, queryParams, headers, body, authFactory, followRedirects, false);
	}

	private static Response pipeServiceRequest(String remoteWMSUrl, 
			HttpMethod method, 
			MultivaluedMap<String, String> queryParams, 
			Map<String, String> headers, 
			String body, 
			HTTPBasicAuthorizationFactory authFactory,
			boolean followRedirects, 
			boolean fix401) throws Exception {
				
		// Streaming is fixed on, so finish0 uses the response stream rather than a buffered body
		// string.
		boolean responseAsStream = true;

		URLResponse response  = HttpURLClient.sendRequestMultivalue(remoteWMSUrl,
				queryParams, 
				headers,
				body, 
				method, 
				authFactory,
				false,
				responseAsStream, 
				followRedirects);
		
		// Passing null request headers skips the CORS block, leaving only header copying and the
		// content-type quoting.
		Map<String, List<String>> outputHeaders = pipeOutgoingHeaders(null, response.getResponseHeaders(), true);
		response.setResponseHeaders(outputHeaders);

		Response r = finish(response, responseAsStream, fix401);

		// Matching ignores case, so "transfer-encoding" is removed as well.
		HTTPProxy.removeHeader(r.getStringHeaders(), "Transfer-Encoding");
		
		return r;
	}

	public static Response pipeServiceRequest(HTTPRequestParams params, boolean toExternal, boolean fix401) throws Exception {
		boolean responseAsStream = true;
		// The streaming flag is set on params before sending, so the wrapper fills in the stream
		// that finish reads.
		params.setResponseAsStream(responseAsStream);
		URLResponse response = HTTPRequestWrapper.sendRequest(params, toExternal);
		Map<String, List<String>> outputHeaders = pipeOutgoingHeaders(null, response.getResponseHeaders(), true);
		response.setResponseHeaders(outputHeaders);

		Response r = finish(response, responseAsStream, fix401);

		HTTPProxy.removeHeader(r.getStringHeaders(), "Transfer-Encoding");
		
		return r;
	}
	
	/**
	 * Keeps the upstream status code as is.
	 */
	public static Response finish(URLResponse response, boolean responseAsStream) throws Exception {
		return finish0(response, responseAsStream, response.getStatusCode());
	}
	
	public static Response finish(URLResponse response, boolean responseAsStream, boolean fix401) throws Exception {
		int statusCode = response.getStatusCode();
		// replace 401 by a custom status code
		if (fix401 && statusCode == Response.Status.UNAUTHORIZED.getStatusCode()) {
			// With fix401 true, an upstream 401 is sent on as 4010. Any other status, or fix401
			// false, is left as is.
			statusCode = 4010;
		}
		return finish0(response, responseAsStream, statusCode);
	}
	
	private static Response finish0(URLResponse response, boolean responseAsStream, int statusCode) throws Exception {
		// The entity is either the live stream or the buffered body, matching the flag that was
		// used for the request.
		Response.ResponseBuilder rb = Response
				.status(statusCode)
				.entity(responseAsStream ? response.getResponseStream() : response.getResponseBody());
		
		HTTPProxy.pipeHeaders(rb, response.getResponseHeaders());
		return rb.build();
	}
	
	/**
	 * Null keys (the status line in HttpURLConnection header maps) are skipped; each of multiple
	 * values is added as a header of its own, e.g. two Set-Cookie headers stay two.
	 */
	static void pipeHeaders(Response.ResponseBuilder rb, Map<String, List<String>> inputHeaders) {
		for (String header : inputHeaders.keySet()) {
			if (header == null) {
				continue;
			}
			for (String value : inputHeaders.get(header)) {
				rb.header(header, value);
			}
		}
	}

	/**
	 * Works on the given map in place through its key-set iterator, so entries can be removed
	 * while looping. Every key equal to omit in any case is dropped, e.g. both "Content-Type" and
	 * "content-type".
	 */
	public static void removeHeader(MultivaluedMap<String, String> inputHeaders, String omit) {
		Iterator<String> iter = inputHeaders.keySet().iterator();
		while (iter.hasNext()) {
			String header = iter.next();
			if (header.toLowerCase().equals(omit.toLowerCase())) {
				iter.remove();				
			}
		}
	}
	
	public static void checkHeaders(MultivaluedMap<String, String> inputHeaders) {
		for (String s : inputHeaders.keySet()) {
		}		
	}
	
	/**
	 * Any existing key equal to headerKey in any case is first removed from inputHeaders itself.
	 * The remaining entries are copied into a new map, and a single value is added under
	 * headerKey.
	 */
	public static MultivaluedMap<String, String> setHeader(MultivaluedMap<String, String> inputHeaders, String headerKey, String headerValue) {
		removeHeader(inputHeaders, headerKey);
		MultivaluedMap<String, String> result = new MultivaluedHashMap<>();
		for (String key : inputHeaders.keySet()) {
			result.put(key, inputHeaders.get(key));
		}
		result.put(headerKey, Arrays.asList(headerValue));
		return result;
	}
	
	/**
	 * Same as the single-value overload, except the given list becomes the header's values.
	 */
	public static MultivaluedMap<String, String> setHeader(MultivaluedMap<String, String> inputHeaders, String headerKey, List<String> headerValue) {
		removeHeader(inputHeaders, headerKey);
		MultivaluedMap<String, String> result = new MultivaluedHashMap<>();
		for (String key : inputHeaders.keySet()) {
			result.put(key, inputHeaders.get(key));
		}
		result.put(headerKey, headerValue);
		return result;
	}
	
	/**
	 * The headers are always rebuilt into a fresh map; null responseHeaders yields an empty map.
	 * Null keys are skipped.
	 */
	public static Map<String, List<String>> pipeOutgoingHeaders(HttpHeaders requestHeaders, Map<String, List<String>> responseHeaders, boolean enableCORS) {
		Map<String, List<String>> outputHeaders = new HashMap<>();
		if (responseHeaders == null) {
			return outputHeaders;
		}
		for (String header : responseHeaders.keySet()) {
			if (header == null) {
				continue;
			}
			if (header.toLowerCase().equals("content-type")) {				
				// quote the gml subtype of the content type, which comes without quotes
				List<String> adaptedHeader = new ArrayList<>();
				for (String value : responseHeaders.get(header)) {
					// For example, "text/xml; subtype=gml/3.1.1" becomes "text/xml;
					// subtype=\"gml/3.1.1\"", because the closing quote is appended at the end of
					// the value.
					if (value.contains("subtype=gml/")) {
						value = value.replace("subtype=gml/", "subtype=\"gml/");
						value += "\"";						
					}					
					adaptedHeader.add(value);
				}
				outputHeaders.put(header, adaptedHeader);
			} else {
				// Other headers get new lists, so later changes to the output map leave the input
				// untouched.
				List<String> headerValue = new ArrayList<>();
				for (String value : responseHeaders.get(header)) {
					headerValue.add(value);
				}
				outputHeaders.put(header, headerValue);
			}
		}
	    
		// CORS headers are added only when request headers are supplied and the Origin exactly
		// equals one of the listed origins. Otherwise none are added.
		if (enableCORS && requestHeaders != null) {
			MultivaluedMap<String, String> rHeaders = requestHeaders.getRequestHeaders();
			List<String> corsAllowedOrigins = Arrays.asList("https://portal.example", "https://client.example");
			ArrayList<String> corsAllowedMethods = new ArrayList<>();
			corsAllowedMethods.add("GET");
			corsAllowedMethods.add("PUT");
			corsAllowedMethods.add("POST");
			corsAllowedMethods.add("HEAD");
			corsAllowedMethods.add("OPTIONS");
				
			String requestOrigin = rHeaders.getFirst("origin");
			if (corsAllowedOrigins.contains(requestOrigin)) {
				outputHeaders.put("Access-Control-Allow-Origin", Arrays.asList(requestOrigin));				
				// List.toString gives "[GET, PUT, POST, HEAD, OPTIONS]"; the substring strips the
				// brackets to give "GET, PUT, POST, HEAD, OPTIONS".
				outputHeaders.put("Access-Control-Allow-Methods", Arrays.asList(corsAllowedMethods.toString().substring(1, corsAllowedMethods.toString().length()-1)));
				
				// Credentials are allowed only when the caller sends or preflights an
				// authorization header.
				if (authorizationRequested(requestHeaders)) {
					outputHeaders.put("Access-Control-Allow-Headers", Arrays.asList("authorization"));
					outputHeaders.put("Access-Control-Allow-Credentials", Arrays.asList("true"));
				}
			}
		}
		return outputHeaders;
	}
	
	/**
	 * True when an Authorization header is present, or when Access-Control-Request-Headers
	 * contains the lowercase substring "authorization". That substring test is case-sensitive.
	 */
	private static boolean authorizationRequested(HttpHeaders requestHeaders) {
		return (requestHeaders.getRequestHeaders().getFirst("Authorization") != null) ||
			   (requestHeaders.getRequestHeaders().getFirst("Access-Control-Request-Headers") != null && 
			    requestHeaders.getRequestHeaders().getFirst("Access-Control-Request-Headers").contains("authorization"));
	}
	
	/**
	 * Keys are lowercased, and only the first value of each header is kept via getHeader. Names
	 * that differ only in case collapse into one entry, and the last one read wins.
	 */
	public static Map<String, String> getHeaders(HttpServletRequest request) {
		Enumeration<String> headerNames = request.getHeaderNames();
		Map<String, String> headers = new HashMap<>();
		while (headerNames.hasMoreElements()) {
			String key = headerNames.nextElement();
			headers.put(key.toLowerCase(), request.getHeader(key));
		}
		return headers;
	}
}
