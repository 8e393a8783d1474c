/*
 * Carries one outgoing request from the code that builds it to HTTPRequestWrapper.sendRequest.
 * That method reads each field and passes them to HttpURLClient in a fixed order. Fields left
 * unset stay null or false and are passed on that way.
 */
package de.telderel.commons.ws.http;

import de.telderel.commons.ws.http.auth.HTTPAuthorizationFactory;

import java.util.Map;

/**
 * The arguments of HttpURLClient.sendRequest with an HTTPAuthorizationFactory, for
 * HTTPRequestWrapper and HTTPProxy.
 */
public class HTTPRequestParams {

	private String url;
	/**
	 * Single-valued maps: each query parameter or header name carries one value.
	 */
	private Map<String, String> queryParams;
	private Map<String, String> headers;
	private String body;
	private HttpMethod method;
	/**
	 * HTTPRequestWrapper passes this on only when toExternal is false; HTTPProxyTest shows that
	 * the credentials then reach the server as an Authorization header.
	 */
	private HTTPAuthorizationFactory authFactory;
	private boolean https;
	private boolean responseAsStream;
	private boolean followRedirects;

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Map<String, String> getQueryParams() {
		return queryParams;
	}
	public void setQueryParams(Map<String, String> queryParams) {
		this.queryParams = queryParams;
	}
	public Map<String, String> getHeaders() {
		return headers;
	}
	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public HttpMethod getMethod() {
		return method;
	}
	public void setMethod(HttpMethod method) {
		this.method = method;
	}
	public HTTPAuthorizationFactory getAuthFactory() {
		return authFactory;
	}
	public void setAuthFactory(HTTPAuthorizationFactory authFactory) {
		this.authFactory = authFactory;
	}
	public boolean isHttps() {
		return https;
	}
	public void setHttps(boolean https) {
		this.https = https;
	}
	public boolean isResponseAsStream() {
		return responseAsStream;
	}
	public void setResponseAsStream(boolean responseAsStream) {
		this.responseAsStream = responseAsStream;
	}
	public boolean isFollowRedirects() {
		return followRedirects;
	}
	public void setFollowRedirects(boolean followRedirects) {
		this.followRedirects = followRedirects;
	}

}
