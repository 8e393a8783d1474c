/*
 * Lists the two authentication kinds: session cookies or JWT.
 */
package de.telderel.commons.ws.http.auth;

public enum AuthenticationType {
    COOKIE,
    JWT
}
