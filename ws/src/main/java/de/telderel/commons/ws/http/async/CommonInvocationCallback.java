package de.telderel.commons.ws.http.async;

import javax.ws.rs.client.InvocationCallback;

/**
 * The type parameter T is not used; responses are always read as String.
 */
public class CommonInvocationCallback<T> implements InvocationCallback<String> {

	/**
	 * Subclasses handle the response; here it is left as it is.
	 */
	@Override
	public void completed(String response) {
	}

	/**
	 * Failures are only printed to stdout and stderr.
	 */
	public void failed(Throwable throwable) {
        System.out.println("Invocation failed.");
        throwable.printStackTrace();
    }
}
