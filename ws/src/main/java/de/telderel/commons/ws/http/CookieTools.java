package de.telderel.commons.ws.http;

import java.util.List;

import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.NewCookie;

public class CookieTools {

	/**
	 * Value of a Cookie request header, e.g. "a=1; b=2".
	 */
	public static String toCookieString(Cookie[] cookies) {
		// An empty array gives ""; a null array throws NullPointerException at the loop.
		String cookieString = "";
		for (Cookie c : cookies) {
			if (!cookieString.isEmpty())
				cookieString += "; ";
			cookieString += c.getName() + "=" + c.getValue();
		}
		return cookieString;
	}

	/**
	 * Turns Set-Cookie header values into cookies, keeping name and value; null gives null.
	 */
	public static Cookie[] getCookies(List<String> setCookieHeaders) {
		if (setCookieHeaders == null)
			return null;
		// An empty list gives an empty array, not null.
		Cookie[] cookies = new Cookie[setCookieHeaders.size()];
		for (int i = 0; i < cookies.length; i++)
			cookies[i] = NewCookie.valueOf(setCookieHeaders.get(i));
		return cookies;
	}
}
