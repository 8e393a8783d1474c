package de.telderel.commons.ws.http.auth;

/**
 * Credentials and session cookies of the basic factory, plus an authorization header, the
 * authentication type and an access token as plain fields.
 */
public class HTTPAuthorizationFactory extends HTTPBasicAuthorizationFactory implements HTTPAuthorizationFactoryInterface {

	/**
	 * Stored as given. It is not derived from the credentials or the access token, so callers keep
	 * these consistent.
	 */
	private String authorizationHeader;

	private AuthenticationType authenticationType;

	/**
	 * Independent of authorizationHeader; setting one leaves the other unchanged.
	 */
	private String accessToken;

	@Override
	public String getAuthorizationHeader() {
		return authorizationHeader;
	}

	@Override
	public void setAuthorizationHeader(String header) {
		this.authorizationHeader = header;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return authenticationType;
	}

	@Override
	public void setAuthenticationType(AuthenticationType authenticationType) {
		this.authenticationType = authenticationType;
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
