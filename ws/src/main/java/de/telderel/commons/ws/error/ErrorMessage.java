package de.telderel.commons.ws.error;

/**
 * JSON entity of an error response: the HTTP status and the exception's message.
 */
public class ErrorMessage {

	/**
	 * Holds the same number as the response status, because GenericExceptionMapper builds the
	 * response from getStatus.
	 */
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

}
