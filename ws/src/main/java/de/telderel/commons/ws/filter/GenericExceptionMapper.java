/*
 * Turns any exception thrown while handling a request into a JSON error response. The HTTP status
 * comes from the exception's type, and the exception's message is copied into an ErrorMessage
 * body. That same status is set on both the body and the response, and the stack trace is also
 * printed to standard error.
 */
package de.telderel.commons.ws.filter;

import de.telderel.commons.ws.error.BadGatewayException;
import de.telderel.commons.ws.error.ErrorMessage;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.AccessDeniedException;

import javax.naming.AuthenticationException;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;

public class GenericExceptionMapper implements ExceptionMapper<Throwable> {
	
	@Override
	@Produces(value="application/json")
	public Response toResponse(Throwable ex) {
		System.out.println("GEM called with exception "+ex.getClass().getName());
		ErrorMessage errorMessage = new ErrorMessage();
		
		// The status is chosen once by getHttpStatus and stored on the body, so the response built
		// below reuses the same code.
		errorMessage.setStatus(getHttpStatus(ex));
		errorMessage.setMessage(ex.getMessage());
		
		StringWriter errorStackTrace = new StringWriter();
		ex.printStackTrace(new PrintWriter(errorStackTrace));
		
		ex.printStackTrace();
		// Sending the ErrorMessage's own status keeps the response line and the JSON "status"
		// field in agreement.
		return Response.status(errorMessage.getStatus())
				.entity(errorMessage)
				.type(MediaType.APPLICATION_JSON)
				.build();
	}

	/**
	 * The checks run in order and the first match wins, so ForbiddenException (a
	 * WebApplicationException subtype) is caught before the general WebApplicationException check.
	 * Any type not listed falls through to 400; a NullPointerException, for example, yields 400.
	 */
	private int getHttpStatus(Throwable ex) {
		
		if(ex instanceof AuthenticationException) {
			return Status.UNAUTHORIZED.getStatusCode();
		}
		if(ex instanceof ForbiddenException) {
			return ((ForbiddenException) ex).getResponse().getStatus();
		}
		if(ex instanceof AccessDeniedException) {
			return Status.FORBIDDEN.getStatusCode();
		}
		if(ex instanceof NameNotFoundException) {
			return Status.NOT_FOUND.getStatusCode();
		}
		if (ex instanceof IllegalArgumentException) {
			return Status.BAD_REQUEST.getStatusCode();
		}
		if (ex instanceof IOException) {
			return Status.BAD_REQUEST.getStatusCode();
		}
		if(ex instanceof WebApplicationException) {
			return ((WebApplicationException) ex).getResponse().getStatus();
		}
		if(ex instanceof OperationNotSupportedException) {
			return Status.NOT_IMPLEMENTED.getStatusCode();
		}
		if(ex instanceof BadGatewayException) {
			return ((BadGatewayException) ex).getResponse().getStatus();
		}
		if(ex instanceof InternalError) {
			return Status.INTERNAL_SERVER_ERROR.getStatusCode();
		}
		return Status.BAD_REQUEST.getStatusCode();
	}

}
