/*
 * Sends each diagnostic SOAP operation to FcaSessionClient.csbUri using the same steps.
 * SoapMessages builds the envelope, the body is POSTed as UTF-8 with a SOAPAction header naming
 * the operation, and the reply is decoded and parsed by the matching SoapMessages parser. No
 * method throws: exceptions are caught, and a null result becomes a default-constructed result
 * object. CyberSecurityClient can therefore call isSuccess and getMessage on the return value
 * without a null check.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class SoapCallService {
    public static String TAG_SOAP_CLIENT = "com.renvenix.diagnose.module.FCAModel.wrapper.f";

    /**
     * Called by CyberSecurityClient.getAuthenticatedDiagnosticCertificate with the token name id,
     * the raw token, the version signature, the language tag, the VIN and one entry per frame.
     */
    public static AuthResultWrapper.AuthResult requestCertificate(String nameId, byte[] tokenBytes,
                                                String javaVersion, String localeName,
                                                String vin, List<SecurityResponseData.EncryptedEntry> requestData,
                                                XMLGregorianCalendar created,
                                                XMLGregorianCalendar expired) {
        AuthResultWrapper.AuthResult retVal = null;

        HttpResponse2 result = null;
        String url = FcaSessionClient.csbUri;
        String soapAction = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetCertificateFor3rdParty";
        SSLSocketFactory socketFactory = null;
        try {
            String getCertificateRequest = SoapMessages
                    .buildGetCertificateRequest(nameId, tokenBytes, javaVersion, localeName, vin,
                            requestData, created, expired);

            byte[] content = getCertificateRequest.getBytes("UTF-8");
            // These calls always use the default socket factory, whereas
            // CyberSecurityClient.checkUser may use a trust-store factory instead.
            socketFactory = SecureConnectionConfig.createDefaultSslSocketFactory();
            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "text/xml; charset=utf-8");
            header.put("SOAPAction", soapAction);
            header.put("User-Agent", "JAX-WS RI 2.2.9-b130926.1035 svn-revision#5f6196f2b90e9460065a4c2f4e30e065b245e51e");
            // Both numeric arguments are -1 here, while checkUser passes 10 * 1000 in the first
            // position.
            result = CommonUtils.httpSendWithSsl(url, "POST", -1, -1,
                    content, header, socketFactory);

            String requestXml = CommonUtils.bytesToString(result.getResponseContent(),
                    "UTF-8");
            // The HTTP status is not checked in this method; the body is parsed whatever the code.
            retVal = SoapMessages.parseCertificateResponse(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed rather than written through LogFileWriter, unlike the
            // signature and tracking calls.
            retVal = null;
        }
        // A default-constructed result comes back on any failure; the caller's isSuccess and
        // getPayload checks decide what that means.
        if (retVal == null)
            retVal = new AuthResultWrapper.AuthResult();
        return retVal;
    }

    /**
     * Same steps as requestCertificate, but it takes rescode where the others take a name id and
     * sends no frame list.
     */
    public static CertificateResultWrapper.CertificateResult requestDid(String rescode,
                                               byte[] tokenBytes, String javaVersion,
                                               String localeName, String vin,
                                               XMLGregorianCalendar created,
                                               XMLGregorianCalendar expired) {
        CertificateResultWrapper.CertificateResult retVal = null;
        HttpResponse2 result = null;
        String url = FcaSessionClient.csbUri;
        String soapAction = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetDidFor3rdParty";
        SSLSocketFactory socketFactory = null;
        try {
            String didRequest = SoapMessages.buildGetDidRequest(rescode, tokenBytes, javaVersion,
                    localeName, vin, created, expired);

            byte[] content = didRequest.getBytes("UTF-8");
            socketFactory = SecureConnectionConfig.createDefaultSslSocketFactory();
            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "text/xml; charset=utf-8");
            header.put("SOAPAction", soapAction);
            header.put("User-Agent", "JAX-WS RI 2.2.9-b130926.1035 svn-revision#5f6196f2b90e9460065a4c2f4e30e065b245e51e");
            result = CommonUtils.httpSendWithSsl(url, "POST", -1, -1,
                    content, header, socketFactory);

            String requestXml = CommonUtils.bytesToString(result.getResponseContent(),
                    "UTF-8");

            retVal = SoapMessages.parseDidResponse(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
            retVal = null;
        }
        if (retVal == null)
            retVal = new CertificateResultWrapper.CertificateResult();
        return retVal;
    }

    public static PayloadResultWrapper.PayloadResult requestSignature(byte[] didBytes,
                                                 String reference, byte[] challenge,
                                                 String nameId, byte[] tokenBytes,
                                                 String javaVersion, String localeName,
                                                 String vin,
                                                 List<SignatureRequestData.SignatureBlobPair> requestData,
                                                 XMLGregorianCalendar created,
                                                 XMLGregorianCalendar expired) {
        PayloadResultWrapper.PayloadResult retVal = null;
        String url = FcaSessionClient.csbUri;
        String soapAction = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetSignatureFor3rdParty";
        SSLSocketFactory socketFactory = null;

        try {
            String soapRequest = SoapMessages
                    .buildGetSignatureRequest(didBytes, reference, challenge, nameId, tokenBytes,
                            javaVersion, localeName, vin, requestData, created, expired);
            byte[] content = soapRequest.getBytes("UTF-8");
            socketFactory = SecureConnectionConfig.createDefaultSslSocketFactory();
            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "text/xml; charset=utf-8");
            header.put("SOAPAction", soapAction);
            header.put("User-Agent", "JAX-WS RI 2.2.9-b130926.1035 svn-revision#5f6196f2b90e9460065a4c2f4e30e065b245e51e");
            HttpResponse2 httpResponse = CommonUtils.httpSendWithSsl(url, "POST", -1,
                    -1, content, header, socketFactory);

            String responseXml = CommonUtils.bytesToString(httpResponse
                    .getResponseContent(), "UTF-8");

            // The reply is parsed before the status check, so a non-200 reply still returns
            // whatever the parser extracted from the body.
            retVal = SoapMessages.parseSignatureResponse(responseXml);
            // A non-200 status only adds a trace line with the URL, status and full body; the
            // parsed result is still returned.
            if (httpResponse.getHttpCode() != HttpURLConnection.HTTP_OK) {
                LogFileWriter.trace("err :getSignatureFor3RdParty: url=" + url + " httpResponse.getHttpCode()="
                        + httpResponse.getHttpCode() + " responseXml="
                        + responseXml);
            }
        } catch (Exception e) {
            // Only the exception message is logged here, and retVal stays null so the default
            // result below is used.
            LogFileWriter.trace("getSignatureFor3RdParty: url=" + url + " e.getMessage()=" + e.getMessage());
        }

        if (retVal == null) {
            retVal = new PayloadResultWrapper.PayloadResult();
        }

        return retVal;
    }

    /**
     * isP6 is the flag CyberSecurityClient.trackResponse sets when the response starts with its
     * responsePrefix. requestData already includes the extra prefix frame in that case.
     */
    public static StatusResultWrapper.StatusResult requestTrackResponse(byte[] didBytes,
                                                    String reference, boolean isP6,
                                                    String nameId, byte[] tokenBytes,
                                                    String javaVersion, String localeName,
                                                    String vin, List<FcaAuthResult.Frame> requestData,
                                                    XMLGregorianCalendar created,
                                                    XMLGregorianCalendar expired) {
        StatusResultWrapper.StatusResult retVal = null;
        String url = FcaSessionClient.csbUri;
        String soapAction = "https://wt2.aftersales.fiat.com/cybersecurity/tools/TrackResponseFor3rdParty";
        SSLSocketFactory socketFactory = null;

        try {
            String soapRequest = SoapMessages.buildTrackResponseRequest(didBytes, reference, isP6,
                    nameId, tokenBytes, javaVersion, localeName, vin,
                    requestData, created, expired);
            byte[] content = soapRequest.getBytes("UTF-8");
            socketFactory = SecureConnectionConfig.createDefaultSslSocketFactory();
            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "text/xml; charset=utf-8");
            header.put("SOAPAction", soapAction);
            header.put("User-Agent", "JAX-WS RI 2.2.9-b130926.1035 svn-revision#5f6196f2b90e9460065a4c2f4e30e065b245e51e");
            HttpResponse2 httpResponse = CommonUtils.httpSendWithSsl(url, "POST", -1,
                    -1, content, header, socketFactory);

            String responseXml = CommonUtils.bytesToString(httpResponse
                    .getResponseContent(), "UTF-8");

            // Parsed before the status check, as in requestSignature, so the caller gets the
            // body's result even on a non-200 status.
            retVal = SoapMessages.parseTrackResponse(responseXml);
            if (httpResponse.getHttpCode() != HttpURLConnection.HTTP_OK) {
                LogFileWriter.trace("not httpok:trackResponseFor3RdParty: url=" + url
                        + " httpResponse.getHttpCode()=" + httpResponse.getHttpCode()
                        + " responseXml=" + responseXml);
            }
        } catch (Exception e) {
            LogFileWriter.trace("err:trackResponseFor3RdParty: url=" + url + "  err:" + e.toString());
        }

        // CyberSecurityClient.trackResponse calls isSuccess on this value, so a default object is
        // returned in place of null.
        if (retVal == null) {
            retVal = new StatusResultWrapper.StatusResult();
        }
        return retVal;
    }
}
