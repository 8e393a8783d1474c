package de.telderel.commons.ws.http;

/**
 * The request methods that HttpURLClient sends.
 */
public enum HttpMethod {
	/**
	 * sendRequest0 has one branch per constant and throws IOException for any other, so a new
	 * constant needs its own branch there.
	 */
	GET,
	POST,
	PUT,
	OPTIONS
}
