package de.telderel.commons.ws.http.async;

import javax.ws.rs.client.InvocationCallback;
import javax.ws.rs.core.Response;

/**
 * The type parameter T is not used; responses are delivered as the raw Response.
 */
public class ResponseInvocationCallback<T> implements InvocationCallback<Response> {

    /**
     * Subclasses read the response before they call this; here it is closed.
     */
    @Override
    public void completed(Response response) {
        response.close();
    }

    public void failed(Throwable throwable) {
        System.out.println("Invocation failed.");
        throwable.printStackTrace();
    }
}
