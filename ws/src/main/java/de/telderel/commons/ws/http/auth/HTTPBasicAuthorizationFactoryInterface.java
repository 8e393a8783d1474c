/*
 * Declares get and set accessors for a UserCredentials object and an array of session cookies.
 */
package de.telderel.commons.ws.http.auth;

import de.telderel.commons.UserCredentials;

import javax.ws.rs.core.Cookie;

public interface HTTPBasicAuthorizationFactoryInterface {


    UserCredentials getCredentials();

    void setCredentials(UserCredentials credentials);

    Cookie[] getSessionCookies();

    void setSessionCookies(Cookie[] sessionCookies);
}
