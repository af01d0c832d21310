package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class FcaAuthResult {

	private String assertionIdValue;
	private XMLGregorianCalendar notOnOrAfter;
	private XMLGregorianCalendar notBefore;
	private byte[] sessionKey;
	private String samlToken;
	private String issuer;
	private byte[] assertionId;
	private String subject;
	// endpointUrl
	private String certificate;
	private boolean valid;
	List<Frame> frames;

	public String getAssertionId() {
		return assertionIdValue;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setAssertionId(String value) {
		this.assertionIdValue = value;
	}

	public void setNotOnOrAfter(XMLGregorianCalendar notOnOrAfter) {
		this.notOnOrAfter = notOnOrAfter;
	}

	public void setNotBefore(XMLGregorianCalendar notBefore) {
		this.notBefore = notBefore;
	}

	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSamlToken(String samlToken) {
		this.samlToken = samlToken;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setCertificate(byte[] certificate) {
		this.assertionId = certificate;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setEndpointUrl(String certificate) {
		this.certificate = certificate;
	}

	public List<Frame> getFrames() {
		if (frames == null) {
			frames = new ArrayList<Frame>();
		}
		return frames;
	}

	public XMLGregorianCalendar getNotOnOrAfter() {
		return notOnOrAfter;
	}

	public XMLGregorianCalendar getNotBefore() {
		return notBefore;
	}

	public byte[] getSessionKey() {
		return sessionKey;
	}

	public String getSamlToken() {
		return samlToken;
	}

	public String getIssuer() {
		return issuer;
	}

	public byte[] getCertificate() {
		return assertionId;
	}

	public String getSubject() {
		return subject;
	}

	public String getEndpointUrl() {
		return certificate;
	}

	public boolean isValid() {
		return valid;
	}

	public static class Frame {
		private byte[] payload;
		private byte[] signature;

		public byte[] getPayload() {
			return payload;
		}

		public byte[] getSignature() {
			return signature;
		}

		public void setPayload(byte[] payload) {
			this.payload = payload;
		}

		public void setSignature(byte[] signature) {
			this.signature = signature;
		}
	}

}
