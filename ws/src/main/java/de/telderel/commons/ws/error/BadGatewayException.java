package de.telderel.commons.ws.error;

import javax.ws.rs.ServerErrorException;
import javax.ws.rs.core.Response.Status;

/**
 * An upstream service gave no usable answer; the response has status 502.
 */
public class BadGatewayException extends ServerErrorException {

	/**
	 * GenericExceptionMapper reads the status back through getResponse, so it stays 502.
	 */
	public BadGatewayException(String message) {
		super(message, Status.BAD_GATEWAY);
	}

}
