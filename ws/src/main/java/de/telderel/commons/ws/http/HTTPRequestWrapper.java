package de.telderel.commons.ws.http;

import de.telderel.commons.http.URLResponse;

/**
 * Sends HTTPRequestParams through HttpURLClient.
 */
public class HTTPRequestWrapper {

	/**
	 * The factory is handed on only when toExternal is false, so a request to an outside host
	 * carries none of the caller's credentials or cookies.
	 */
	public static URLResponse sendRequest(HTTPRequestParams params, boolean toExternal) throws Exception {
		// Without a factory in params, nothing adds an Authorization or Cookie header, whatever
		// toExternal is.
		return HttpURLClient.sendRequest(params.getUrl(), params.getQueryParams(), params.getHeaders(),
				params.getBody(), params.getMethod(), toExternal ? null : params.getAuthFactory(), params.isHttps(),
				params.isResponseAsStream(), params.isFollowRedirects());
	}

}
