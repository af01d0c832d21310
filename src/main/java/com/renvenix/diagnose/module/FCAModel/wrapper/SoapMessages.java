/*
 * Builds the SOAP request bodies for four third-party security operations (certificate, DID,
 * signature and response tracking) and turns each operation's XML reply into a result object.
 * Requests are put together by string concatenation: text fields go through escapeXml, and binary
 * fields are Base64-encoded through CommonUtils. The STS request is different: it is loaded from
 * an asset template and its placeholders are substituted. Each parser first rejects input that is
 * blank or does not start with '<', then maps tag names to XPath expressions and evaluates them
 * with CommonUtils.parseXmlByXpath. It copies success, iat, exp and the operation's own fields
 * into the result. Each byte[] parser overload decodes UTF-8 and hands the text to its String
 * counterpart.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import android.content.Context;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The SOAP Messages Helper
 * Loading, Generating and Parsing SOAP Messages
 *
 */
public class SoapMessages {

	/**
	 * Tag passed as the first argument to LogFileWriter.warn and LogFileWriter.debug in the DID
	 * and track parsers; the trace call in parseCertificateResponse does not use it.
	 */
	public static String CLASS_NAME = "com.renvenix.diagnose.module.FCAModel.wrapper.g";

	/**
	 * Load STS Request XML from Text File.
	 * 
	 * @param context
	 *            the context
	 * @param stsServiceUrl
	 *            the sts service url
	 * @param relyingPartyIdentifier
	 *            the relying party identifier
	 * @param iat
	 *            the iat
	 * @param exp
	 *            the exp
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	public static String loadStsRequest(final Context context,
			final String stsServiceUrl, final String relyingPartyIdentifier,
			final XMLGregorianCalendar iat, final XMLGregorianCalendar exp)
			throws Exception {

		// The asset must exist in the app's assets, or open throws an IOException that propagates
		// through the throws clause; the whole stream is then read into memory and decoded as
		// UTF-8.
		InputStream bais = context.getAssets().open("STS_SOAP_Request.txt");
		String xml = new String(CommonUtils.readAll(bais), "UTF-8");
		// String.replaceFirst treats its first argument as a regular expression, so the
		// parentheses form a capture group that still matches the literal placeholder text, and
		// only the first occurrence is replaced. The replacement argument is also parsed, so a '$'
		// or backslash in the inserted value is read as a group reference or escape instead of
		// being copied.
		xml = xml.replaceFirst("(placeholder_1)",
				stsServiceUrl);
		// Substitutions run one after another on the growing string, so text inserted by an
		// earlier step is already present when later patterns are searched.
		xml = xml.replaceFirst("(placeholder_2)",
				relyingPartyIdentifier);
		// iat and exp must be non-null, since toXMLFormat is called on them directly; it renders
		// each value in the XML Schema lexical form.
		xml = xml.replaceFirst("(placeholder_3)", iat.toXMLFormat());
		xml = xml.replaceFirst("(placeholder_4)", exp.toXMLFormat());

		return xml;
	}

	// Escapes XML special characters in text inserted into a request element.
	private static String escapeXml(final String value) {
		// Null passes through unchanged. StringBuilder.append of a null String writes the four
		// characters null, so a null field appears as that text inside its request element.
		if (value == null) {
			return null;
		}
		// "&" must be replaced first. Otherwise the "&" added by the later replacements would be
		// escaped again, turning "<" into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Generate GetCertificateFor3rdParty Request XML SOAP Message.
	 *
	 * @param userId the user id
	 * @param saml the saml
	 * @param toolId the tool id
	 * @param regionId the region id
	 * @param vin the vin
	 * @param frames the frames
	 * @param iat the iat
	 * @param exp the exp
	 * @return the string
	 */
	public static String buildGetCertificateRequest(final String userId,
													final byte[] saml,
													final String toolId,
													final String regionId,
													final String vin,
													final List<SecurityResponseData.EncryptedEntry> frames,
													final XMLGregorianCalendar iat,
													final XMLGregorianCalendar exp) {
		// The capacity of 5000 characters is only a sizing hint and the builder grows as needed.
		// For example, a 6000-byte SAML value encodes to 8000 Base64 characters and forces growth.
		StringBuilder requestXml = new StringBuilder(5000);
		requestXml.append("<?xml version=\"1.0\" ?>");
		// Only this request declares the envelope namespace under a second prefix and adds an
		// empty header element; the other builders emit a bare envelope that uses just the S
		// prefix.
		requestXml
				.append("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		requestXml
				.append("xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		requestXml.append("<SOAP-ENV:Header />");
		requestXml.append("<S:Body>");
		requestXml
				.append("<ns2:GetCertificateFor3rdParty ");
		requestXml
				.append("xmlns:ns2=\"https://wt2.aftersales.fiat.com/cybersecurity/types/\" ");
		requestXml
				.append("xmlns:ns3=\"http://localhost/CyberSecurity/3rdParty/\">");
		requestXml.append("<userId>");
		// For example, a userId of a&b<c is written as a&amp;b&lt;c, so the element stays
		// well-formed.
		requestXml.append(escapeXml(userId));
		requestXml.append("</userId>");
		requestXml.append("<SAML>");
		// Binary fields are Base64-encoded instead of escaped. Base64 output uses only letters,
		// digits, '+', '/' and '=', none of them XML special characters, and takes 4 characters
		// per 3 input bytes, rounded up.
		requestXml.append(CommonUtils.encodeBase64String(saml));
		requestXml.append("</SAML>");
		requestXml.append("<toolType>");
		requestXml.append(escapeXml(toolId));
		requestXml.append("</toolType>");
		requestXml.append("<culture>");
		requestXml.append(escapeXml(regionId));
		requestXml.append("</culture>");
		requestXml.append("<VIN>");
		requestXml.append(escapeXml(vin));
		requestXml.append("</VIN>");

		// A null or empty list emits no Frames elements. Otherwise each entry becomes one Frames
		// element, in list order, so two entries give two consecutive Frames elements.
		if (frames != null && frames.size() >= 1) {
			for (SecurityResponseData.EncryptedEntry e : frames) {
                // Each Frames element holds exactly one RequestFrames, taken from the entry's
                // encrypted key, and one ResponseFrames, taken from its encrypted value.
                requestXml.append("<ns2:Frames>");
                requestXml.append("<RequestFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getEncryptedKey()));
				requestXml.append("</RequestFrames>");
                requestXml.append("<ResponseFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getEncryptedValue()));
				requestXml.append("</ResponseFrames>");
				requestXml.append("</ns2:Frames>");
			}
		}

		// iat and exp are appended without escaping. Their toXMLFormat text consists of digits,
		// signs, colons, dots and letters only; a null value throws a NullPointerException here.
		requestXml.append("<iat>" + iat.toXMLFormat() + "</iat>");
		requestXml.append("<exp>" + exp.toXMLFormat() + "</exp>");
		requestXml.append("</ns2:GetCertificateFor3rdParty>");
		requestXml.append("</S:Body>");
		requestXml.append("</S:Envelope>");
		return requestXml.toString();
	}

	/**
	 * Generate GetDidFor3rdPartyRequest Request.
	 * 
	 * @param userId
	 *            the user id
	 * @param saml
	 *            the saml
	 * @param toolId
	 *            the tool id
	 * @param regionId
	 *            the region id
	 * @param vin
	 *            the vin
	 * @param iat
	 *            the iat
	 * @param exp
	 *            the exp
	 * @return the string
	 */
	public static String buildGetDidRequest(final String userId,
			final byte[] saml, final String toolId, final String regionId,
			final String vin, final XMLGregorianCalendar iat,
			final XMLGregorianCalendar exp) {
		// Same layout as the certificate request but with no header element and no frame list:
		// identity fields, VIN, then iat and exp.
		StringBuilder requestXml = new StringBuilder(5000);
		requestXml.append("<?xml version=\"1.0\" ?>");
		requestXml
				.append("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		requestXml.append("<S:Body>");
		requestXml
				.append("<ns2:GetDidFor3rdParty ");
		requestXml
				.append("xmlns:ns2=\"https://wt2.aftersales.fiat.com/cybersecurity/types/\" ");
		requestXml
				.append("xmlns:ns3=\"http://localhost/CyberSecurity/3rdParty/\">");
		requestXml.append("<userId>");
		requestXml.append(escapeXml(userId));
		requestXml.append("</userId>");
		requestXml.append("<SAML>");
		requestXml.append(CommonUtils.encodeBase64String(saml));
		requestXml.append("</SAML>");
		requestXml.append("<toolType>");
		requestXml.append(escapeXml(toolId));
		requestXml.append("</toolType>");
		requestXml.append("<culture>");
		requestXml.append(escapeXml(regionId));
		requestXml.append("</culture>");
		requestXml.append("<VIN>");
		requestXml.append(escapeXml(vin));
		requestXml.append("</VIN>");
		requestXml.append("<iat>" + iat.toXMLFormat() + "</iat>");
		requestXml.append("<exp>" + exp.toXMLFormat() + "</exp>");
		requestXml.append("</ns2:GetDidFor3rdParty>");
		requestXml.append("</S:Body>");
		requestXml.append("</S:Envelope>");
		return requestXml.toString();
	}

	/**
	 * Generate GetSignatureFor3rdParty Request XML SOAP Message.
	 * 
	 * @param userCertificate
	 *            the user certificate
	 * @param sessionId
	 *            the session id
	 * @param payload
	 *            the payload
	 * @param userId
	 *            the user id
	 * @param saml
	 *            the saml
	 * @param toolId
	 *            the tool id
	 * @param regionId
	 *            the region id
	 * @param vin
	 *            the vin
	 * @param frames
	 *            the frames
	 * @param iat
	 *            the iat
	 * @param exp
	 *            the exp
	 * @return the string
	 */
	public static String buildGetSignatureRequest(
            final byte[] userCertificate, final String sessionId,
            final byte[] payload, final String userId, final byte[] saml,
            final String toolId, final String regionId, final String vin,
            final List<SignatureRequestData.SignatureBlobPair> frames,
            final XMLGregorianCalendar iat, final XMLGregorianCalendar exp) {

		// Two Base64 fields come before the identity fields here: the user certificate, and the
		// payload, which is sent in the element named buffer.
		StringBuilder requestXml = new StringBuilder(5000);
		requestXml.append("<?xml version=\"1.0\" ?>");
		requestXml
				.append("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		requestXml.append("<S:Body>");
		requestXml
				.append("<ns2:GetSignatureFor3rdParty ");
		requestXml
				.append("xmlns:ns2=\"https://wt2.aftersales.fiat.com/cybersecurity/types/\" ");
		requestXml
				.append("xmlns:ns3=\"http://localhost/CyberSecurity/3rdParty/\">");
		requestXml.append("<userCertificate>");
		requestXml.append(CommonUtils.encodeBase64String(userCertificate));
		requestXml.append("</userCertificate>");
		requestXml.append("<sessionId>");
		requestXml.append(escapeXml(sessionId));
		requestXml.append("</sessionId>");
		requestXml.append("<buffer>");
		// The payload bytes are sent as given. Any header or padding they carry must already be in
		// place before this call.
		requestXml.append(CommonUtils.encodeBase64String(payload));
		requestXml.append("</buffer>");
		requestXml.append("<userId>");
		requestXml.append(escapeXml(userId));
		requestXml.append("</userId>");
		requestXml.append("<SAML>");
		requestXml.append(CommonUtils.encodeBase64String(saml));
		requestXml.append("</SAML>");
		requestXml.append("<toolType>");
		requestXml.append(escapeXml(toolId));
		requestXml.append("</toolType>");
		requestXml.append("<culture>");
		requestXml.append(escapeXml(regionId));
		requestXml.append("</culture>");
		requestXml.append("<VIN>");
		requestXml.append(escapeXml(vin));
		requestXml.append("</VIN>");

		// Frames are written exactly as in the certificate request, but taken from
		// SignatureBlobPair entries; a null or empty list emits none.
		if (frames != null && frames.size() >= 1) {
			for (SignatureRequestData.SignatureBlobPair e : frames) {
                requestXml.append("<ns2:Frames>");
                requestXml.append("<RequestFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getEncryptedKey()));
				requestXml.append("</RequestFrames>");
                requestXml.append("<ResponseFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getEncryptedValue()));
				requestXml.append("</ResponseFrames>");
				requestXml.append("</ns2:Frames>");
			}
		}

		requestXml.append("<iat>" + iat.toXMLFormat() + "</iat>");
		requestXml.append("<exp>" + exp.toXMLFormat() + "</exp>");
		requestXml.append("</ns2:GetSignatureFor3rdParty>");
		requestXml.append("</S:Body>");
		requestXml.append("</S:Envelope>");
		return requestXml.toString();
	}

	/**
	 * Generate TrackResponse Request XML SOAP Message.
	 * 
	 * @param userCertificate
	 *            the user certificate
	 * @param sessionId
	 *            the session id
	 * @param authResult
	 *            the auth result
	 * @param userId
	 *            the user id
	 * @param saml
	 *            the saml
	 * @param toolId
	 *            the tool id
	 * @param regionId
	 *            the region id
	 * @param vin
	 *            the vin
	 * @param frames
	 *            the frames
	 * @param iat
	 *            the iat
	 * @param exp
	 *            the exp
	 * @return the string
	 */
	public static String buildTrackResponseRequest(final byte[] userCertificate,
			final String sessionId, final boolean authResult,
			final String userId, final byte[] saml, final String toolId,
			final String regionId, final String vin, final List<FcaAuthResult.Frame> frames,
			final XMLGregorianCalendar iat, final XMLGregorianCalendar exp) {

		StringBuilder requestXml = new StringBuilder(5000);
		requestXml.append("<?xml version=\"1.0\" ?>");
		requestXml
				.append("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		requestXml.append("<S:Body>");
		requestXml
				.append("<ns2:TrackResponseFor3rdParty ");
		requestXml
				.append("xmlns:ns2=\"https://wt2.aftersales.fiat.com/cybersecurity/types/\" ");
		requestXml
				.append("xmlns:ns3=\"http://localhost/CyberSecurity/3rdParty/\">");
		requestXml.append("<userCertificate>");
		requestXml.append(CommonUtils.encodeBase64String(userCertificate));
		requestXml.append("</userCertificate>");
		requestXml.append("<sessionId>");
		requestXml.append(escapeXml(sessionId));
		requestXml.append("</sessionId>");
		// StringBuilder.append(boolean) writes true or false, which are the XML Schema boolean
		// literals, so no conversion is needed.
		requestXml.append("<authResult>");
		requestXml.append(authResult);
		requestXml.append("</authResult>");
		requestXml.append("<userId>");
		requestXml.append(escapeXml(userId));
		requestXml.append("</userId>");
		requestXml.append("<SAML>");
		requestXml.append(CommonUtils.encodeBase64String(saml));
		requestXml.append("</SAML>");
		requestXml.append("<toolType>");
		requestXml.append(escapeXml(toolId));
		requestXml.append("</toolType>");
		requestXml.append("<culture>");
		requestXml.append(escapeXml(regionId));
		requestXml.append("</culture>");
		requestXml.append("<VIN>");
		requestXml.append(escapeXml(vin));
		requestXml.append("</VIN>");

		// Here RequestFrames carries each frame's payload and ResponseFrames carries its
		// signature; a null or empty list emits no Frames elements.
		if (frames != null && frames.size() >= 1) {
			for (FcaAuthResult.Frame e : frames) {
                requestXml.append("<ns2:Frames>");
                requestXml.append("<RequestFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getPayload()));
				requestXml.append("</RequestFrames>");
                requestXml.append("<ResponseFrames>");
				requestXml.append(CommonUtils.encodeBase64String(e.getSignature()));
				requestXml.append("</ResponseFrames>");
				requestXml.append("</ns2:Frames>");
			}
		}

		requestXml.append("<iat>" + iat.toXMLFormat() + "</iat>");
		requestXml.append("<exp>" + exp.toXMLFormat() + "</exp>");
		requestXml.append("</ns2:TrackResponseFor3rdParty>");
		requestXml.append("</S:Body>");
		requestXml.append("</S:Envelope>");
		return requestXml.toString();
	}

	/**
	 * Parse XML response of GetCertificateFor3rdParty.
	 * 
	 * @param xml
	 *            the xml
	 * @return the auth result
	 * @throws Exception
	 *             the exception
	 */
	public static AuthResultWrapper.AuthResult parseCertificateResponse(final String xml)
			throws Exception {
		AuthResultWrapper.AuthResult result = new AuthResultWrapper.AuthResult();
		// A blank reply, or one whose trimmed text does not start with '<', is treated as a
		// non-XML error body. Its raw text becomes the message, success is never set, and nothing
		// else is parsed.
		if (CommonUtils.isBlank(xml) || (!xml.trim().startsWith("<"))) {
			result.setMessage(xml);
			LogFileWriter
					.trace("toCertificateFor3RdPartyResponse: XML Format Error. responseXml="
							+ xml);
		} else {
			// The keys of this map become the keys of the value map that parseXmlByXpath returns.
			// The paths name elements without namespace prefixes.
			Map<String, String> tagNameAndXpathMap = new HashMap<String, String>();
			tagNameAndXpathMap
					.put("success",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/success");
			tagNameAndXpathMap
					.put("iat",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/iat");
			tagNameAndXpathMap
					.put("exp",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/exp");
			tagNameAndXpathMap
					.put("userCertificate",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/userCertificate");
			tagNameAndXpathMap
					.put("sessionId",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/sessionId");
			tagNameAndXpathMap
					.put("errorDescription",
							"/Envelope/Body/GetCertificateFor3rdPartyResponse/CertificateFor3rdPartyResponse/errorDescription");

			// Values come back as Object. Single-valued fields are cast to String below, so a
			// field that matched as a List would fail that cast.
			Map<String, Object> tagNameAndValueMap = CommonUtils
					.parseXmlByXpath(xml, null, tagNameAndXpathMap);

			// The success text, converted by CommonUtils.toBoolean, decides which further fields
			// are read.
			boolean success = CommonUtils.toBoolean((String) tagNameAndValueMap
					.get("success"));

			result.setSuccess(success);

			// One Date instance is passed to both parseXmlCalendar calls, so iat and exp are
			// parsed against the same reference value.
			Date iatAndExpCal = new Date();

			// trimToEmpty turns a missing tag into an empty string. The blank check then yields a
			// null calendar instead of a parse attempt, and the XML form falls back to the empty
			// string.
			String iatDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("iat"));
			String expDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("exp"));
			XMLGregorianCalendar iatDateTime = CommonUtils.isBlank(iatDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(iatDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			XMLGregorianCalendar expDateTime = CommonUtils.isBlank(expDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(expDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			String iatDateTimeXmlFormat = iatDateTime == null ? ""
					: iatDateTime.toXMLFormat();
			String expDateTimeXmlFormat = expDateTime == null ? ""
					: expDateTime.toXMLFormat();
			iatDateTimeStr.equalsIgnoreCase(iatDateTimeXmlFormat);
			expDateTimeStr.equalsIgnoreCase(expDateTimeXmlFormat);

			// Issue and expiry times are stored whether or not the call succeeded, and either may
			// be null.
			result.setIssuedAt(iatDateTime);
			result.setExpiresAt(expDateTime);

			// On success the certificate is Base64-decoded into the payload. The session id is
			// stored as the text received, without decoding.
			if (result.isSuccess()) {
				String userCertificateBase64 = (String) tagNameAndValueMap
						.get("userCertificate");
				result.setPayload(CommonUtils.decodeBase64String(userCertificateBase64));

				String serverSessionIdBase64 = (String) tagNameAndValueMap
						.get("sessionId");
				result.setReference(serverSessionIdBase64);

			} else {
				// On failure only errorDescription is copied, and the certificate and session
				// fields are left unset.
				String errorDescription = (String) tagNameAndValueMap
						.get("errorDescription");
				result.setMessage(errorDescription);
			}
		}
		return result;
	}

	/**
	 * Parse XML response of GetCertificateFor3rdParty.
	 * 
	 * @param tagNameToEncryptionBlobMap
	 *            the UTF-8 encoded response xml
	 * @return the auth result
	 * @throws Exception the exception
	 */
	public static AuthResultWrapper.AuthResult parseCertificateResponse(
			final byte[] tagNameToEncryptionBlobMap) throws Exception {
		// xml stays null when CommonUtils.isEmptyBytes reports the input empty, and is passed on
		// as null. Otherwise the bytes are decoded as UTF-8 before delegating.
		String xml = null;
		if (!CommonUtils.isEmptyBytes(tagNameToEncryptionBlobMap)) {
			xml = new String(tagNameToEncryptionBlobMap, "UTF-8");
		}

		return parseCertificateResponse(xml);
	}

	/**
	 * Parse XML response of GetDidFor3rdParty.
	 * 
	 * @param xml
	 *            the xml
	 * @return the certificate result
	 * @throws Exception
	 *             the exception
	 */
	public static CertificateResultWrapper.CertificateResult parseDidResponse(final String xml)
			throws Exception {
		CertificateResultWrapper.CertificateResult result = new CertificateResultWrapper.CertificateResult();
		// Same non-XML check as the certificate parser, but the raw reply is logged through warn
		// with CLASS_NAME.
		if (CommonUtils.isBlank(xml) || (!xml.trim().startsWith("<"))) {
			result.setMessage(xml);
			LogFileWriter
					.warn(CLASS_NAME,
							"toDidFor3RdPartyResponse: XML Format Error. responseXml="
									+ xml);
		} else {
			Map<String, String> tagNameAndXpathMap = new HashMap<String, String>();
			tagNameAndXpathMap
					.put("success",
							"/Envelope/Body/GetDidFor3rdPartyResponse/DidFor3rdPartyResponse/success");
			tagNameAndXpathMap
					.put("iat",
							"/Envelope/Body/GetDidFor3rdPartyResponse/DidFor3rdPartyResponse/iat");
			tagNameAndXpathMap
					.put("exp",
							"/Envelope/Body/GetDidFor3rdPartyResponse/DidFor3rdPartyResponse/exp");
			// Frames may occur several times in this reply. Its value in the returned map is a
			// String for one match and a List for several, and both forms are handled below.
			tagNameAndXpathMap
					.put("Frames",
							"/Envelope/Body/GetDidFor3rdPartyResponse/DidFor3rdPartyResponse/Frames");
			tagNameAndXpathMap
					.put("errorDescription",
							"/Envelope/Body/GetDidFor3rdPartyResponse/DidFor3rdPartyResponse/errorDescription");

			Map<String, Object> tagNameAndValueMap = CommonUtils
					.parseXmlByXpath(xml, null, tagNameAndXpathMap);
			// Logs the full tag-to-value map at debug level, including the Base64 frame text.
			LogFileWriter.debug(CLASS_NAME,
					"toDidFor3RdPartyResponse: tagNameAndValueMap="
							+ tagNameAndValueMap);
			boolean success = CommonUtils.toBoolean((String) tagNameAndValueMap
					.get("success"));

			result.setSuccess(success);

			Date iatAndExpCal = new Date();

			String iatDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("iat"));
			String expDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("exp"));
			XMLGregorianCalendar iatDateTime = CommonUtils.isBlank(iatDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(iatDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			XMLGregorianCalendar expDateTime = CommonUtils.isBlank(expDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(expDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			String iatDateTimeXmlFormat = iatDateTime == null ? ""
					: iatDateTime.toXMLFormat();
			String expDateTimeXmlFormat = expDateTime == null ? ""
					: expDateTime.toXMLFormat();
			// The received text is compared, ignoring case, with the XML form of the parsed
			// calendar. A mismatch is only logged, and the parsed value is still stored below.
			if (!iatDateTimeStr.equalsIgnoreCase(iatDateTimeXmlFormat))
				LogFileWriter
						.warn(CLASS_NAME,
								"toDidFor3RdPartyResponse: !iatDateTimeStr.equalsIgnoreCase(iatDateTimeXmlFormat) iatDateTimeStr="
										+ iatDateTimeStr
										+ " iatDateTimeXmlFormat="
										+ iatDateTimeXmlFormat);
			if (!expDateTimeStr.equalsIgnoreCase(expDateTimeXmlFormat))
				LogFileWriter
						.warn(CLASS_NAME,
								"toDidFor3RdPartyResponse: !expDateTimeStr.equalsIgnoreCase(expDateTimeXmlFormat) expDateTimeStr="
										+ expDateTimeStr
										+ " expDateTimeXmlFormat="
										+ expDateTimeXmlFormat);

			result.setIssuedAt(iatDateTime);
			result.setExpiresAt(expDateTime);

			// Decoded frames are added to the list returned by getBlobs, not to a new list.
			List<byte[]> DIDs = result.getBlobs();
			Object FramesArray = tagNameAndValueMap.get("Frames");
			// Frames are decoded whether or not success is true. For example, one Frames element
			// gives a String and one blob, while three give a List and three blobs in list order.
			// A value of any other type is ignored.
			if (FramesArray != null) { // there is at least one "Frames"
				if (FramesArray instanceof String) { // only single "Frames" is
														// found
					DIDs.add(CommonUtils.decodeBase64String((String) FramesArray));
				} else if (FramesArray instanceof List<?>) { // more than one
																// "Frames" are
																// found
					for (String f : (List<String>) FramesArray) {
						// Every List element is cast to String without a check and Base64-decoded.
						DIDs.add(CommonUtils.decodeBase64String(f));
					}
				}
			}
			// The success branch adds nothing, because the blobs were already collected above; on
			// failure errorDescription becomes the message.
			if (result.isSuccess()) {
			} else {
				String errorDescription = (String) tagNameAndValueMap
						.get("errorDescription");
				result.setMessage(errorDescription);
			}
		}
		return result;
	}

	/**
	 * Parse XML response of GetDidFor3rdParty.
	 * 
	 * @param tagNameToEncryptionBlobMap
	 *            the UTF-8 encoded response xml
	 * @return the certificate result
	 * @throws Exception the exception
	 */
	public static CertificateResultWrapper.CertificateResult parseDidResponse(
			final byte[] tagNameToEncryptionBlobMap) throws Exception {
		// Same UTF-8 decoding and null hand-off as the certificate overload.
		String xml = null;
		if (!CommonUtils.isEmptyBytes(tagNameToEncryptionBlobMap)) {
			xml = new String(tagNameToEncryptionBlobMap, "UTF-8");
		}
		return parseDidResponse(xml);
	}

	/**
	 * Parse XML response of GetSignatureFor3rdParty.
	 * 
	 * @param xml
	 *            the xml
	 * @return the payload result
	 * @throws Exception
	 *             the exception
	 */
	public static PayloadResultWrapper.PayloadResult parseSignatureResponse(final String xml)
			throws Exception {
		PayloadResultWrapper.PayloadResult result = new PayloadResultWrapper.PayloadResult();
		// Unlike the DID and track parsers, a non-XML reply is not logged here, though its raw
		// text still becomes the message.
		if (CommonUtils.isBlank(xml) || (!xml.trim().startsWith("<"))) {
			result.setMessage(xml);
		} else {
			Map<String, String> tagNameAndXpathMap = new HashMap<String, String>();
			tagNameAndXpathMap
					.put("success",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/success");
			tagNameAndXpathMap
					.put("iat",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/iat");
			tagNameAndXpathMap
					.put("exp",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/exp");
			// The signed data comes back in the element named buffer, matching the request field
			// of the same name.
			tagNameAndXpathMap
					.put("buffer",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/buffer");
			tagNameAndXpathMap
					.put("sessionId",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/sessionId");
			tagNameAndXpathMap
					.put("errorDescription",
							"/Envelope/Body/GetSignatureFor3rdPartyResponse/SignatureFor3rdPartyResponse/errorDescription");

			Map<String, Object> tagNameAndValueMap = CommonUtils
					.parseXmlByXpath(xml, null, tagNameAndXpathMap);

			boolean success = CommonUtils.toBoolean((String) tagNameAndValueMap
					.get("success"));

			result.setSuccess(success);

			Date iatAndExpCal = new Date();

			String iatDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("iat"));
			String expDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("exp"));
			XMLGregorianCalendar iatDateTime = CommonUtils.isBlank(iatDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(iatDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			XMLGregorianCalendar expDateTime = CommonUtils.isBlank(expDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(expDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			String iatDateTimeXmlFormat = iatDateTime == null ? ""
					: iatDateTime.toXMLFormat();
			String expDateTimeXmlFormat = expDateTime == null ? ""
					: expDateTime.toXMLFormat();
			iatDateTimeStr.equalsIgnoreCase(iatDateTimeXmlFormat);
			expDateTimeStr.equalsIgnoreCase(expDateTimeXmlFormat);

			result.setIssuedAt(iatDateTime);
			result.setExpiresAt(expDateTime);

			// On success, buffer is Base64-decoded into the payload and sessionId is kept as
			// received text; on failure only errorDescription is copied.
			if (result.isSuccess()) {
				String payloadBase64 = (String) tagNameAndValueMap.get("buffer");
				result.setPayload(CommonUtils.decodeBase64String(payloadBase64));

				String serverSessionIdBase64 = (String) tagNameAndValueMap
						.get("sessionId");
				result.setReference(serverSessionIdBase64);

			} else {
				String errorDescription = (String) tagNameAndValueMap
						.get("errorDescription");
				result.setMessage(errorDescription);
			}
		}
		return result;
	}

	/**
	 * Parse XML response of GetSignatureFor3rdParty.
	 * 
	 * @param tagNameToEncryptionBlobMap
	 *            the UTF-8 encoded response xml
	 * @return the payload result
	 * @throws Exception the exception
	 */
	public static PayloadResultWrapper.PayloadResult parseSignatureResponse(
			final byte[] tagNameToEncryptionBlobMap) throws Exception {
		// Null or empty input reaches the string parser as null, and any other input is decoded as
		// UTF-8.
		String xml = null;
		if (!CommonUtils.isEmptyBytes(tagNameToEncryptionBlobMap)) {
			xml = new String(tagNameToEncryptionBlobMap, "UTF-8");
		}
		return parseSignatureResponse(xml);
	}

	/**
	 * Parse XML response of TrackResponseFor3rdParty.
	 * 
	 * @param xml
	 *            the xml
	 * @return the status result
	 * @throws Exception
	 *             the exception
	 */
	public static StatusResultWrapper.StatusResult parseTrackResponse(final String xml)
			throws Exception {
		StatusResultWrapper.StatusResult result = new StatusResultWrapper.StatusResult();
		// Non-XML replies are logged with warn and CLASS_NAME, as in parseDidResponse.
		if (CommonUtils.isBlank(xml) || (!xml.trim().startsWith("<"))) {
			result.setMessage(xml);
			LogFileWriter
					.warn(CLASS_NAME,
							"toTrackResponseFor3RdPartyResponse: XML Format Error. responseXml="
									+ xml);
		} else {
			Map<String, String> tagNameAndXpathMap = new HashMap<String, String>();
			// These paths expect GetTrackResponseFor3rdParty directly under Body, with
			// TrackResponseFor3rdPartyResponse beneath it.
			tagNameAndXpathMap
					.put("success",
							"/Envelope/Body/GetTrackResponseFor3rdParty/TrackResponseFor3rdPartyResponse/success");
			tagNameAndXpathMap
					.put("iat",
							"/Envelope/Body/GetTrackResponseFor3rdParty/TrackResponseFor3rdPartyResponse/iat");
			tagNameAndXpathMap
					.put("exp",
							"/Envelope/Body/GetTrackResponseFor3rdParty/TrackResponseFor3rdPartyResponse/exp");
			tagNameAndXpathMap
					.put("errorDescription",
							"/Envelope/Body/GetTrackResponseFor3rdParty/TrackResponseFor3rdPartyResponse/errorDescription");
			tagNameAndXpathMap
					.put("errorCode",
							"/Envelope/Body/GetTrackResponseFor3rdParty/TrackResponseFor3rdPartyResponse/errorCode");

			Map<String, Object> tagNameAndValueMap = CommonUtils
					.parseXmlByXpath(xml, null, tagNameAndXpathMap);
			LogFileWriter.debug(CLASS_NAME,
					"toTrackResponseFor3RdPartyResponse: tagNameAndValueMap="
							+ tagNameAndValueMap);
			// Apart from the times and the error description, success is the only outcome this
			// reply carries into the result.
			boolean success = CommonUtils.toBoolean((String) tagNameAndValueMap
					.get("success"));

			result.setSuccess(success);

			Date iatAndExpCal = new Date();

			String iatDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("iat"));
			String expDateTimeStr = CommonUtils.trimToEmpty((String) tagNameAndValueMap
					.get("exp"));
			XMLGregorianCalendar iatDateTime = CommonUtils.isBlank(iatDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(iatDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			XMLGregorianCalendar expDateTime = CommonUtils.isBlank(expDateTimeStr) ? null
					: CommonUtils.parseXmlCalendar(expDateTimeStr,
					CommonUtils.utcZone, iatAndExpCal);
			String iatDateTimeXmlFormat = iatDateTime == null ? ""
					: iatDateTime.toXMLFormat();
			String expDateTimeXmlFormat = expDateTime == null ? ""
					: expDateTime.toXMLFormat();
			iatDateTimeStr.equalsIgnoreCase(iatDateTimeXmlFormat);
			expDateTimeStr.equalsIgnoreCase(expDateTimeXmlFormat);

			result.setIssuedAt(iatDateTime);
			result.setExpiresAt(expDateTime);

			// A successful track reply sets no further fields, and a failed one copies
			// errorDescription into the message.
			if (result.isSuccess()) {
			} else {
				String errorDescription = (String) tagNameAndValueMap
						.get("errorDescription");
				result.setMessage(errorDescription);
			}
		}
		return result;
	}

	/**
	 * Parse XML response of GetTrackResponseFor3rdParty.
	 * 
	 * @param tagNameToEncryptionBlobMap
	 *            the UTF-8 encoded response xml
	 * @return the status result
	 * @throws Exception the exception
	 */
	public static StatusResultWrapper.StatusResult parseTrackResponse(
			final byte[] tagNameToEncryptionBlobMap) throws Exception {
		// Same UTF-8 decoding and null hand-off as the other byte[] overloads.
		String xml = null;
		if (!CommonUtils.isEmptyBytes(tagNameToEncryptionBlobMap)) {
			xml = new String(tagNameToEncryptionBlobMap, "UTF-8");
		}
		return parseTrackResponse(xml);
	}

}
