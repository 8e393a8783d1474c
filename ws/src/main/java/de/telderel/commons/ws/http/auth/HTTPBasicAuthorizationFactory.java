/*
 * Holds user credentials and session cookies in plain fields that the interface accessors read and
 * write. Both start null, and the setters keep the given references, so later changes to a passed
 * cookie array show through getSessionCookies.
 */
package de.telderel.commons.ws.http.auth;

import de.telderel.commons.UserCredentials;

import javax.ws.rs.core.Cookie;

public class HTTPBasicAuthorizationFactory implements HTTPBasicAuthorizationFactoryInterface {


    private UserCredentials credentials;

    private Cookie[] sessionCookies;

    @Override
    public UserCredentials getCredentials() {
        return credentials;
    }

    @Override
    public void setCredentials(UserCredentials credentials) {
        this.credentials = credentials;

    }

    @Override
    public Cookie[] getSessionCookies() {
        return sessionCookies;
    }

    @Override
    public void setSessionCookies(Cookie[] sessionCookies) {
        this.sessionCookies = sessionCookies;

    }


}
