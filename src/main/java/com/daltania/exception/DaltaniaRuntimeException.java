/*
 * Unchecked exception that carries an optional numeric error id and an optional string error code
 * alongside the usual message and cause. Every constructor sets both fields explicitly. When a
 * field is not supplied, the id defaults to 0 and the code to null. The setters let callers fill
 * either field in after construction, and toString appends both fields and the message to the
 * standard Throwable text.
 */
package com.daltania.exception;

public class DaltaniaRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 19700101000000L;

	private String errorCode;
	private int errorId;

	public DaltaniaRuntimeException(String message) {
		super(message);
		this.errorId = 0;
		this.errorCode = null;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public int getErrorId() {
		return errorId;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	@Override
	public String toString() {
		// super.toString() already contains the class name and the message, so the message appears
		// twice in the resulting text.
		return super.toString() + " DaltaniaRuntimeException [errorId=" + errorId + ", errorCode=" + errorCode
				+ ", message=" + getMessage() + "]";
	}

	public DaltaniaRuntimeException(int errorId, String message) {
		super(message);

		this.errorCode = null;
		this.errorId = errorId;
	}

	public DaltaniaRuntimeException(int errorId, String message, Throwable cause) {
		super(message, cause);

		this.errorCode = null;
		this.errorId = errorId;
	}

	public DaltaniaRuntimeException(String errorCode, String message, Throwable cause) {
		super(message, cause);

		this.errorId = 0;
		this.errorCode = errorCode;
	}

	public DaltaniaRuntimeException(int errorId, String errorCode, String message, Throwable cause) {
		super(message, cause);

		this.errorId = errorId;
		this.errorCode = errorCode;
	}

	public DaltaniaRuntimeException(String message, Throwable cause) {
		super(message, cause);

		this.errorId = 0;
		this.errorCode = null;
	}

	public DaltaniaRuntimeException(Throwable cause) {
		super(cause);

		this.errorId = 0;
		this.errorCode = null;
	}

}
