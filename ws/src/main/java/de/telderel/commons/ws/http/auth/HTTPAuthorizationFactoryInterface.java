/*
 * Extends the credentials and cookie holder with accessors for a raw authorization header, the
 * chosen AuthenticationType and an access token.
 */
package de.telderel.commons.ws.http.auth;

public interface HTTPAuthorizationFactoryInterface extends HTTPBasicAuthorizationFactoryInterface {

    String getAuthorizationHeader();

    void setAuthorizationHeader(String header);

    AuthenticationType getAuthenticationType();

    void setAuthenticationType(AuthenticationType authenticationType);

    String getAccessToken();

    void setAccessToken(String accessToken);
}
