package diagnostic.online.exception;

import diagnostic.online.util.HttpReturnCodeUtil;

public class DiagnosticOnlineRuntimeException extends RuntimeException {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 19700101000000L;
	
	/** The error id of business layer. */
	private int errorId;

	/**
	 * Get Exception's ID. 
	 *
	 * @return the errorExceptionId
	 */
	public int getErrorId() {
		return errorId;
	}
	
	/**
	 * Set Exception's ID. 
	 *
	 * @param errorExceptionId the errorExceptionId to set
	 */
	public void setErrorId(int errorExceptionId) {
		this.errorId = errorExceptionId;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
        return super.toString() + " DiagnosticOnlineBaseException [errorId="+errorId+", message=" + getMessage() + "]" ;
    }

	/**
     * Instantiates a new diagnostic online runtime exception.
     *
     * @param message the message
     */
    public DiagnosticOnlineRuntimeException(String message){
    	super(message);
    	int errorCode = HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getCode();
    	this.errorId = errorCode;
    }

	/**
     * Instantiates a new diagnostic online runtime exception.
     *
     * @param cause the cause
     */
    public DiagnosticOnlineRuntimeException(Throwable cause){
        super(cause);
        int errorCode = HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getCode();
    	this.errorId = errorCode;
    }

    /**
	 * Instantiates a new diagnostic online runtime exception.
	 *
	 * @param errorCode the error id
	 * @param message the message
	 * @param cause the cause
	 */
	public DiagnosticOnlineRuntimeException(int errorCode, String message, Throwable cause){
		super(message, cause);
		int defaultErrorCode = HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getCode();
    	this.errorId = errorCode;
	}

    /**
     * Instantiates a new diagnostic online runtime exception.
     *
     * @param errorCode the error id
     * @param message the message
     */
    public DiagnosticOnlineRuntimeException(int errorCode, String message){
        super(message);
        int defaultErrorCode = HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getCode();
        this.errorId = errorCode;
    }
	
}
