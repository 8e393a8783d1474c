package de.telderel.commons.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Answer of an HTTP request: status code, headers and the body, either read into a String or
 * left as a stream.
 */
public class URLResponse {

	private int statusCode;
	/**
	 * Nothing here keeps the body and the stream in step; either one, or both, may be null
	 * depending on how the response was filled.
	 */
	private String responseBody;
	private InputStream responseStream;
	private Map<String, List<String>> responseHeaders;
	
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getResponseBody() {
		return responseBody;
	}
	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
	public InputStream getResponseStream() {
		return responseStream;
	}
	public void setResponseStream(InputStream responseStream) {
		this.responseStream = responseStream;
	}
	public Map<String, List<String>> getResponseHeaders() {
		return responseHeaders;
	}
	public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

}
