package com.renvenix.diagnose.module.FCAModel.wrapper;

public class FcaResponse {

	private String requestId;
	private byte[] rawBytes;
	private SamlToken parsedBody = null;

	public FcaResponse(final String sResponse) throws Exception {
		if (sResponse == null) {
			throw new FcaResponseNullException("The response provided cannot be NULL.");
		}
		setRawBytes(sResponse.getBytes());
		setParsedBody(new SamlToken(sResponse));
	}

	public FcaResponse(final byte[] byteResponse) throws Exception {
		if (byteResponse == null)
			throw new FcaResponseNullException("The response provided cannot be NULL.");
		setRawBytes(byteResponse);
		setParsedBody(new SamlToken(byteResponse));
	}

	public String getRequestId() {
		return requestId;
	}

	public byte[] getRawBytes() {
		return rawBytes;
	}

	public SamlToken getParsedBody() {
		return parsedBody;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setRawBytes(byte[] rawBytes) {
		this.rawBytes = rawBytes;
	}

	public void setParsedBody(SamlToken parsedBody) {
		this.parsedBody = parsedBody;
	}

}
