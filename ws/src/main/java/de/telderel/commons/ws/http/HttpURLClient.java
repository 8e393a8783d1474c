/*
 * Sends HTTP GET, POST, PUT and OPTIONS requests over HttpURLConnection and wraps the status code,
 * headers and body into a URLResponse. The body is either read as text or handed over as a stream.
 * The static sendRequest entry points turn query maps into an encoded query string, session
 * cookies into a Cookie header and an auth factory's credentials into user and password. They then
 * configure a new instance and dispatch by method through sendRequest0. Each request method opens
 * a connection, copies the header map, adds Basic authorization where it applies and builds the
 * result with getResponseBody and makeResponse. When redirect following is on, followRedirects
 * re-sends the request to each Location and rewrites the headers, user, pass, requestUrl and
 * followRedirects fields as it goes.
 */
package de.telderel.commons.ws.http;

import de.telderel.commons.UserCredentials;
import de.telderel.commons.http.URLResponse;
import de.telderel.commons.ws.http.auth.HTTPAuthorizationFactory;
import de.telderel.commons.ws.http.auth.HTTPBasicAuthorizationFactory;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.xml.bind.DatatypeConverter;

/**
 * Holds the settings for one request; sendRequest0 creates a new instance per call and sets https,
 * stream mode and redirect handling before dispatching.
 */
public class HttpURLClient {
	/**
	 * Header names mapped to values and copied onto every request; this is the caller's own map,
	 * and followRedirects puts a Cookie entry into it, creating the map when it is null.
	 */
	private Map<String, String> headers;

	private boolean https = false;

	private String user;

	private String pass;

	private URL requestUrl;

	/**
	 * When true the body is not read here; makeResponse passes the open input or error stream on
	 * and leaves reading it to the caller.
	 */
	private boolean responseAsStream = false;

	/**
	 * Three states: null keeps the connection's default redirect handling. Any non-null value
	 * turns the connection's own following off. True also makes the request methods follow 301 and
	 * 302 themselves through followRedirects.
	 */
	private Boolean followRedirects = null;

	/**
	 * Applied only by get and options, and only when non-null; the hostname verifier below is
	 * applied only together with a factory.
	 */
	private SSLSocketFactory sslSocketFactory;

	private HostnameVerifier hostnameVerifier;

	private boolean verbose = false;

	public HttpURLClient(Map<String, String> headers, String user, String pass) {
		this.headers = headers;
		this.user = user;
		this.pass = pass;
	}

	public void setHttps(boolean https) {
		this.https = https;
	}

	/**
	 * A null factory or verifier leaves the connection's platform defaults in place.
	 */
	public void setHttps(boolean https, SSLSocketFactory optSSLFactory, HostnameVerifier optHostnameVerifier) {
		this.https = https;
		this.sslSocketFactory = optSSLFactory;
		this.hostnameVerifier = optHostnameVerifier;
	}

	public void setFollowRedirects(boolean followRedirects) {
		this.followRedirects = followRedirects;
	}

	// HTTP GET request
	private URLResponse get(String url) throws IOException {

		System.out.println("\nSending 'GET' request to URL : " + url);

		requestUrl = new URL(url);

		HttpURLConnection con = null;
		if (https) {
			System.out.println("Setting up https connection.");
			// This is a JVM-wide system property and is set again on every https request, so it is
			// not limited to this connection.
			System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
			// The cast needs an https URL; with https set and an http URL, openConnection returns
			// a plain HttpURLConnection and the cast throws ClassCastException.
			con = (HttpsURLConnection) requestUrl.openConnection();

			if (sslSocketFactory != null) {
				((HttpsURLConnection) con).setSSLSocketFactory(sslSocketFactory);
				if (hostnameVerifier != null)
					((HttpsURLConnection) con).setHostnameVerifier(hostnameVerifier);
			}

		} else {
			System.out.println("Setting up http connection.");
			con = (HttpURLConnection) requestUrl.openConnection();
		}

		// Any non-null flag disables the connection's own following, so a 301 or 302 reaches
		// makeResponse unchanged and, when the flag is true, the manual loop below.
		if (followRedirects != null)
			con.setInstanceFollowRedirects(false);

		con.setRequestMethod("GET");

		if (headers != null) {
			for (String key : headers.keySet()) {
				con.addRequestProperty(key, headers.get(key));
				if (verbose)
					System.out.println("Header: " + key + "=" + headers.get(key));
			}
		}

		// Credentials are joined as user:pass and Base64-encoded, so user "a" with pass "b" gives
		// "Basic YTpi"; setRequestProperty replaces any Authorization value copied from headers.
		if (user != null) {
			String userpass = user + ":" + pass;
			String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(userpass.getBytes());
			con.setRequestProperty("Authorization", basicAuth);
		}

		System.out.println("with credentials: " + user + " | pass?=" + (pass != null ? "yes" : "no"));

		if (verbose)
			System.out.println("Response as stream?: " + responseAsStream);

		StringBuffer responseBody = new StringBuffer(); // thread safe!! (vs.
														// stringbuilder)
		if (!responseAsStream) {

			// Reading the body sends the request; in stream mode the request is first sent by
			// makeResponse's getResponseCode call.
			responseBody = HttpURLClient.getResponseBody(con);
		}

		URLResponse response = HttpURLClient.makeResponse(con, responseBody, responseAsStream);

		if (followRedirects != null && followRedirects) {
			response = followRedirects(response, HttpMethod.GET);
		}

		return response;
	}

	// HTTP OPTIONS request
	private URLResponse options(String url) throws IOException {

		System.out.println("\nSending 'OPTIONS' request to URL : " + url);

		requestUrl = new URL(url);

		HttpURLConnection con = null;
		if (https) {
			System.out.println("Setting up https connection.");
			System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
			con = (HttpsURLConnection) requestUrl.openConnection();

			if (sslSocketFactory != null) {
				((HttpsURLConnection) con).setSSLSocketFactory(sslSocketFactory);
				if (hostnameVerifier != null)
					((HttpsURLConnection) con).setHostnameVerifier(hostnameVerifier);
			}

		} else {
			System.out.println("Setting up http connection.");
			con = (HttpURLConnection) requestUrl.openConnection();
		}

		if (followRedirects != null)
			con.setInstanceFollowRedirects(false);// by default true

		con.setRequestMethod("OPTIONS");

		if (headers != null) {
			for (String key : headers.keySet()) {
				con.addRequestProperty(key, headers.get(key));
				if (verbose)
					System.out.println("Header: " + key + "=" + headers.get(key));
			}
		}

		// basic Auth not yet implemented for OPTIONS requests!

		if (verbose)
			System.out.println("Response as stream?: " + responseAsStream);

		StringBuffer responseBody = new StringBuffer(); // thread safe!! (vs.
														// stringbuilder)
		if (!responseAsStream) {

			responseBody = HttpURLClient.getResponseBody(con);
		}

		URLResponse response = HttpURLClient.makeResponse(con, responseBody, responseAsStream);

		if (followRedirects != null && followRedirects) {
			response = followRedirects(response, HttpMethod.OPTIONS);
		}

		return response;
	}

	/**
	 * Re-sends the request to each Location while the status is 301 or 302, up to five times. With
	 * redirects starting at 0, a sixth redirect response meets redirects >= 5 and throws
	 * IllegalArgumentException. Any other status, including 303 and 307, ends the loop and that
	 * response is returned.
	 */
	private URLResponse followRedirects(URLResponse response, HttpMethod method) throws IOException {

		int statusCode = response.getStatusCode();

		int maxRedirects = 5;
		int redirects = 0;
		// the requests of this loop follow no redirects themselves: only this loop follows them
		followRedirects = false;
		while (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {

			if (redirects >= maxRedirects) {
				throw new IllegalArgumentException("Max HTTP redirects count of " + maxRedirects
						+ " has been exceeded. Cannot follow redirect.");
			}
			redirects++;

			// follow cookies if any
			Cookie[] cookies = null;
			try {
				System.out.println("Response cookie header: " + response.getResponseHeaders().get("Set-Cookie"));
				// The Set-Cookie values of each hop replace the Cookie header for the next hop; a
				// failure here is only printed, and the previous Cookie header stays.
				List<String> responseCookies = response.getResponseHeaders().get("Set-Cookie");
				cookies = CookieTools.getCookies(responseCookies);
				if (cookies != null) {
					if (headers == null)
						headers = new HashMap<String, String>();

					headers.put("Cookie", CookieTools.toCookieString(cookies));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// get redirect url from "location" header field
			String url = null;
			try {
				// Only the first Location value is used; failures while reading or resolving it
				// are printed, not rethrown.
				String location = response.getResponseHeaders().get("Location").get(0);

				if (requestUrl == null)
					throw new IllegalStateException("Requested URL unknown.");

				// resolve a possibly relative location against the requested URL
				URI resolvedLocationURI = requestUrl.toURI().resolve(location);

				url = resolvedLocationURI.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			HTTPAuthorizationFactory factory = new HTTPAuthorizationFactory();
			UserCredentials cred = new UserCredentials();
			if (user != null && pass != null)
				if (url.startsWith("https://") || url.startsWith("http://localhost/")) {
					cred.setUserCredentials(user, pass);
					factory.setCredentials(cred);
				}

			if (cookies != null && cookies[0] != null) {
				factory.setSessionCookies(cookies);
			}
			user = factory.getCredentials() == null ? null : factory.getCredentials().getUsername();
			pass = factory.getCredentials() == null ? null : factory.getCredentials().getPassword();

			System.out.println("Redirect to: " + url);

			// GET is re-sent through postOrPut0 with its method name and no entity, which adds
			// Content-Length 0; redirected POST and PUT also go out without their original body.
			if (method.equals(HttpMethod.GET)) {
				response = postOrPut0(method.toString(), url, null);

			} else if (method.equals(HttpMethod.POST) || method.equals(HttpMethod.PUT)) {
				response = postOrPut0(method.toString(), url, null);

			} else if (method.equals(HttpMethod.OPTIONS)) {
				response = options(url);
			}

			statusCode = response.getStatusCode();
		}
		// The flag was true on entry, since callers only come here when it is true, so restoring
		// it lets the next request on this instance follow redirects again.
		followRedirects = true;

		return response;
	}

	// HTTP PUT request
	private URLResponse put(String url, String entity) throws IOException {

		System.out.println("\nSending 'PUT' request to URL : " + url);

		return postOrPut0("PUT", url, entity);
	}

	// HTTP POST request
	private URLResponse post(String url, String entity) throws IOException {

		System.out.println("\nSending 'POST' request to URL : " + url);

		return postOrPut0("POST", url, entity);
	}

	/**
	 * Shared by POST, PUT and redirected GET; unlike get and options it applies neither
	 * sslSocketFactory nor hostnameVerifier.
	 */
	private URLResponse postOrPut0(String method, String url,
			String entity) throws IOException {

		requestUrl = new URL(url);

		HttpURLConnection con = null;
		if (https) {
			System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
			con = (HttpsURLConnection) requestUrl.openConnection();
		} else {
			con = (HttpURLConnection) requestUrl.openConnection();
		}

		if (followRedirects != null)
			con.setInstanceFollowRedirects(false);// by default true

		con.setRequestMethod(method);

		// add request header
		if (headers != null)
			for (String key : headers.keySet()) {
				con.addRequestProperty(key, headers.get(key));
				if (verbose)
					System.out.println("adding header to request: " + key + "=" + headers.get(key));
			}

		if (user != null) {
			String userpass = user + ":" + pass;
			String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(userpass.getBytes());
			con.setRequestProperty("Authorization", basicAuth);
		}

		System.out.println("with credentials: " + user + " | pass?=" + (pass != null ? "yes" : "no"));

		// Send request body; without entity an explicit Content-Length of 0 is set
		DataOutputStream wr = null;
		try {
			if (entity != null) {
				// Content-Length counts UTF-8 bytes, not chars: "é" is one char but two bytes, so
				// the header reads 2.
				con.addRequestProperty("Content-Length", String.valueOf(entity.getBytes("UTF-8").length));
				con.setDoOutput(true);
				wr = new DataOutputStream(con.getOutputStream());
				wr.write(entity.getBytes("UTF-8"));
				wr.flush();
			} else {
				con.addRequestProperty("Content-Length", "0");
			}
		} catch (Exception e) {
			// The stream is closed only on failure, before the exception is passed on.
			if (wr != null)
				wr.close();
			throw e;
		}

		System.out.println("Response as stream?: " + responseAsStream);

		StringBuffer responseBody = new StringBuffer();
		if (!responseAsStream) {
			responseBody = HttpURLClient.getResponseBody(con);
		}

		URLResponse response = HttpURLClient.makeResponse(con, responseBody, responseAsStream);

		if (followRedirects != null && followRedirects) {
			// Inside the redirect loop the flag is false, so this line is only reached on a first
			// request; any method name other than PUT continues as POST.
			response = followRedirects(response, method.equals("PUT") ? HttpMethod.PUT : HttpMethod.POST);
		}

		return response;
	}

	/**
	 * Returns the body of either stream as one string with line breaks dropped, because readLine
	 * strips them: "a\nb" becomes "ab". Read errors are printed and the text read so far is
	 * returned, which may be empty.
	 */
	public static StringBuffer getResponseBody(HttpURLConnection con) throws IOException {
		StringBuffer responseBody = new StringBuffer();
		BufferedReader in = null;
		try {
			// an error status has its body in the error stream
			in = new BufferedReader(new InputStreamReader(
					con.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? con.getInputStream() : con.getErrorStream(),
					"UTF-8"));
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				responseBody.append(inputLine);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null)
				in.close();
		}

		return responseBody;
	}

	/**
	 * Calling getResponseCode sends the request if nothing has sent it yet. Failures while reading
	 * headers or taking the stream are swallowed, so the result always carries the status but may
	 * lack headers or body.
	 */
	public static URLResponse makeResponse(HttpURLConnection con, StringBuffer responseBody, boolean responseAsStream)
			throws IOException {
		int responseCode = con.getResponseCode();
		System.out.println("Response Code : " + responseCode);

		URLResponse response = new URLResponse();
		try {
			Map<String, List<String>> responseHeaders = con.getHeaderFields();
			response.setResponseHeaders(responseHeaders);
		} catch (Exception e) {
			// ignore
		}

		try {
			if (responseAsStream)
				response.setResponseStream(responseCode < HttpURLConnection.HTTP_BAD_REQUEST ? con.getInputStream()
						: con.getErrorStream());
			else
				response.setResponseBody(responseBody.toString());

		} catch (Exception e) {
			// ignore
		}
		response.setStatusCode(responseCode);

		return response;
	}

	/**
	 * Each query value becomes a one-element list. No redirect flag is passed, so the connection
	 * keeps its default redirect handling.
	 */
	public static URLResponse sendRequest(String wsUrl, Map<String, String> queryParams,
			Map<String, String> connectionHeaders, String body, HttpMethod method, Cookie[] cookies, String user,
			String pass, boolean https, boolean responseAsStream) throws IOException {

		MultivaluedHashMap map = null;
		if (queryParams != null) {
			map = new MultivaluedHashMap();
			for (String key : queryParams.keySet()) {
				map.put(key, Arrays.asList(queryParams.get(key)));
			}
		}

		return sendRequest0(wsUrl, map, connectionHeaders, body, method, cookies, user, pass, https,
				responseAsStream, null, null, null);
	}

	/**
	 * Takes user, password and session cookies from the factory; with a null factory the request
	 * goes out without credentials or cookies.
	 */
	public static URLResponse sendRequest(String wsUrl, Map<String, String> queryParams,
			Map<String, String> connectionHeaders, String body, HttpMethod method,
			HTTPBasicAuthorizationFactory authFactory, boolean https, boolean responseAsStream) throws Exception {

		String user = null;
		String pass = null;
		Cookie[] cookies = null;
		if (authFactory != null) {
			user = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getUsername();
			pass = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getPassword();

			cookies = authFactory.getSessionCookies();
		}

		MultivaluedHashMap map = null;
		if (queryParams != null) {
			map = new MultivaluedHashMap();
			for (String key : queryParams.keySet()) {
				map.put(key, Arrays.asList(queryParams.get(key)));
			}
		}

		return sendRequest0(wsUrl, map, connectionHeaders, body, method, cookies, user, pass, https,
				responseAsStream, null, null, null);
	}

	/**
	 * Unlike the overloads above, this one passes followRedirects on, so true switches to the
	 * manual redirect loop and false stops all following.
	 */
	public static URLResponse sendRequest(String wsUrl, Map<String, String> queryParams,
			Map<String, String> connectionHeaders, String body, HttpMethod method, HTTPAuthorizationFactory authFactory,
			boolean https, boolean responseAsStream, boolean followRedirects) throws Exception {

		String user = null;
		String pass = null;
		MultivaluedHashMap map = null;
		if (authFactory != null) {
			user = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getUsername();
			pass = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getPassword();
		}

		if (queryParams != null) {
			map = new MultivaluedHashMap();
			for (String key : queryParams.keySet()) {
				map.put(key, Arrays.asList(queryParams.get(key)));
			}
		}

		return sendRequest0(wsUrl, map, connectionHeaders, body, method,
				authFactory == null ? null : authFactory.getSessionCookies(), user, pass, https, responseAsStream,
				followRedirects, null, null);
	}

	/**
	 * Accepts several values per query key as given, without the single-value wrapping the other
	 * overloads do.
	 */
	public static URLResponse sendRequestMultivalue(String wsUrl, MultivaluedMap<String, String> queryParams,
			Map<String, String> connectionHeaders, String body, HttpMethod method,
			HTTPBasicAuthorizationFactory authFactory, boolean https, boolean responseAsStream, boolean followRedirects)
			throws Exception {

		String user = null;
		String pass = null;
		Cookie[] cookies = null;
		if (authFactory != null) {
			user = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getUsername();
			pass = authFactory.getCredentials() == null ? null : authFactory.getCredentials().getPassword();

			cookies = authFactory.getSessionCookies();
		}

		return sendRequest0(wsUrl, queryParams, connectionHeaders, body, method, cookies, user, pass, https,
				responseAsStream, followRedirects, null, null);
	}

	/**
	 * Cookies are merged into connectionHeaders, which is the caller's map when one is given,
	 * before the instance is built.
	 */
	private static URLResponse sendRequest0(String wsUrl, MultivaluedMap<String, String> queryParams,
			Map<String, String> connectionHeaders, String body, HttpMethod method, Cookie[] cookies, String user,
			String pass, boolean https, boolean responseAsStream, Boolean followRedirects,
			SSLSocketFactory optSSLSocketFactory, HostnameVerifier optHostnameVerifier) throws IOException {

		URLResponse response = null;
		if (cookies != null) {
			if (connectionHeaders == null)
				connectionHeaders = new HashMap<>();

			// Replaces any Cookie header the caller already set.
			connectionHeaders.put("Cookie", CookieTools.toCookieString(cookies));
		}
		HttpURLClient httpConn = new HttpURLClient(connectionHeaders, user, pass);

		if (queryParams != null) {
			if (!wsUrl.contains("?"))
				wsUrl += "?";

			for (String key : queryParams.keySet()) {
				if (key == null)
					continue;

				for (String value : queryParams.get(key)) {
					if (value == null)
						continue;

					wsUrl += "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
				}
			}
		}

		httpConn.setHttps(https, optSSLSocketFactory, optHostnameVerifier);
		httpConn.setResponseAsStream(responseAsStream);
		if (followRedirects != null)
			httpConn.setFollowRedirects(followRedirects);

		// Methods are compared by identity; any other constant or a null method throws
		// IOException.
		if (method == HttpMethod.GET) {
			response = httpConn.get(wsUrl);
		} else if (method == HttpMethod.POST) {
			response = httpConn.post(wsUrl, body);
		} else if (method == HttpMethod.PUT) {
			response = httpConn.put(wsUrl, body);
		} else if (method == HttpMethod.OPTIONS) {
			response = httpConn.options(wsUrl);
		} else
			throw new IOException("Connection method " + method + " not supported.");

		return response;
	}

	public void setResponseAsStream(boolean responseAsStream) {
		this.responseAsStream = responseAsStream;
	}

	/**
	 * Reads the whole stream as UTF-8, concatenating lines without separators, and always closes
	 * it. An IOException is printed, and the text read so far is returned.
	 */
	public static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		String line;
		try {

			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	/**
	 * erstellt einen sslsocketfactory, verbunden mit einem sc mit den
	 * Standard-TrustManagern der Plattform
	 * 
	 */
	public static SSLSocketFactory getSSLSocketFactoryTrusted() throws Exception {

		// Passing null key managers, trust managers and random source to init makes the context
		// use the platform defaults for each.
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, null, null);

		return sc.getSocketFactory();

	}

	public static Verifier getHostnameVerifier() {
		return new Verifier();
	}

	// delegates to the platform's default host name verification
	public static class Verifier implements HostnameVerifier {
		/**
		 * Captured once when the class loads, so a default verifier installed later is not seen
		 * here.
		 */
		private static final HostnameVerifier PLATFORM_DEFAULT = HttpsURLConnection.getDefaultHostnameVerifier();

		public boolean verify(String hostname, SSLSession session) {
			return PLATFORM_DEFAULT.verify(hostname, session);
		}
	}

	/**
	 * Prints the path part of a fixed URL, here "/test".
	 */
	public static void main(String[] args) throws URISyntaxException, MalformedURLException {
		URL url = new URL("http://localhost:8080/test");
		String gnPath = url.getPath();

		System.out.println("path: " + gnPath);
	}
}
