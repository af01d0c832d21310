/*
 * Signs a user into a remote security service and then runs a vehicle diagnostic exchange over
 * SOAP, delegating each call to SoapCallService. The calls must come in order. login (through
 * checkUser) fills userSession with the account tag, the version signature and the parsed token
 * response. getAuthenticatedDiagnosticCertificateRequest stores the locale and builds frames for a
 * VIN. getAuthenticatedDiagnosticCertificate copies those frames into diagnosticSession and keeps
 * the returned payload, reference and VIN; getAuthenticatedDiagnosticSignature and trackResponse
 * resend all of these. logout nulls both sessions, so later session calls throw until login runs
 * again.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class CyberSecurityClient {
    /**
     * Sent by trackResponse as the payload of the extra frame it adds when a response begins with
     * responsePrefix.
     */
    public static final byte[] requestPrefix = {0x27,0x12};
    /**
     * trackResponse compares the first two bytes of an incoming response with this array to set
     * its isP6 flag.
     */
    public static final byte[] responsePrefix = {0x67,0x12};
    public static String logTag = CyberSecurityClient.class.getName();
    public String environment;
    public String stsUrl;
    public String baseUrl;
    public String bridgeUrl;
    public String thirdPartyUrl;
    public String wsdlUrl;
    public String stsRequestFileName;
    /**
     * Null after logout. Every request method except checkUser throws when it is null, and
     * checkUser recreates it.
     */
    public ToolSession userSession = null;
    /**
     * Assigned only by getAuthenticatedDiagnosticCertificate. The signature and tracking calls
     * read its frames, payload, session id and user id, so they require that call to have run
     * first.
     */
    public FcaFrameBuffer diagnosticSession = null;
    public TokenValidator jarVerifier = new TokenValidator();
    /**
     * Both getXmlNowCalendar and getExpiryTime reset this one UTC calendar before converting it,
     * so the value each returns depends on the setTime just before it.
     */
    public GregorianCalendar calendar = new GregorianCalendar(CommonUtils.utcZone);
    public Context context;

    /**
     * Escapes the five XML special characters and writes every char above 126 as a decimal
     * reference. For example "a<b" becomes "a&lt;b" and "é" becomes "&#233;". Null gives "".
     */
    public static final String escapeXml(String s) {
        StringBuilder builder = new StringBuilder();
        int length = s == null ? 0 : s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&apos;");
                    break;
                case '&':
                    builder.append("&amp;");
                    break;
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                default:
                    if (c > 126)
                        builder.append("&#" + ((int) c) + ";");
                    else
                        builder.append(c);
                    break;

            }
        }
        return builder.toString();
    }

    /**
     * The verifier check runs before context is stored or endpoints are set. On a rejected jar the
     * constructor throws and no usable client exists.
     */
    public CyberSecurityClient(Context context) throws Exception {
        userSession = new ToolSession();
        if (!getJarVerifier().validate("cyberSec3rdPartToolWrapperJ-jar-with-dependencies.jar")) {
            throw new Exception("CyberSec3rdPartToolWrapper"
                    + "Bad signature for " + "cyberSec3rdPartToolWrapperJ-jar-with-dependencies.jar");
        }
        this.context=context;
        initEndpoints();
    }

    /**
     * For example, "1.2.34" becomes "1.2.34-Java-0.0.9". login stores this string as the session
     * signature, which every later SOAP call sends.
     */
    public final String appendVersion(String signature) {
        StringBuilder retVal = new StringBuilder();
        retVal.append(signature).append("-Java-").append("0.0.9");
        return retVal.toString();
    }

    /**
     * Returns now plus minites times SecureConnectionConfig.timeoutMillis, in UTC. Returns null if the
     * conversion fails. Every request here passes 5.
     */
    public final XMLGregorianCalendar getExpiryTime(int minites) {
        Date date = new Date();
        calendar.setTime(new Date(date.getTime() + minites * SecureConnectionConfig.timeoutMillis));
        XMLGregorianCalendar retVal = null;
        try {
            retVal = CommonUtils.toXmlCalendar(calendar);
        } catch (Exception e) {
            // On a conversion error the method logs and returns null, and that null is passed on
            // to the SOAP message builders as the expiry.
            LogFileWriter.warnWithCause(logTag, "afterMinites", e);
        }
        return retVal;
    }

    /**
     * Posts a token request built from the stored request template. It reports success whenever
     * the reply text can be turned into an FcaResponse. Transport errors are caught and become an
     * empty reply, so they take the same parse path.
     */
    public boolean checkUser(String username, String password, String ada_version) throws Exception {
        if (userSession == null) {
            userSession = new ToolSession();
        }
        // A name that already holds a backslash is used as given; any other name gets a fixed
        // domain prefix and a backslash. A null name reaches the else branch, and StringBuilder
        // appends the text "null".
        if (username != null && username.contains("\\")) {
            userSession.setTag(username);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("FGEXTRANET\\");
            builder.append(username);
            userSession.setTag(builder.toString());
        }
        getUserSession().setSignature(ada_version);
        String result_str = "";
        try {
            XMLGregorianCalendar created = getXmlNowCalendar();
            XMLGregorianCalendar expired = getExpiryTime(5);
            // escapeXml runs first, then quoteReplacement backslash-escapes any backslash and
            // dollar sign, the form a Matcher replacement string needs. The tag's domain backslash
            // is such a character.
            String request = SoapMessages.loadStsRequest(context,
                    Matcher.quoteReplacement(escapeXml(userSession.getTag())),
                    Matcher.quoteReplacement(escapeXml(password)), created, expired);
            byte[] content = request.getBytes("UTF-8");
            SSLSocketFactory socketFactory = null;
            // A static flag chooses between a socket factory built from the app's trust store (it
            // needs context) and the default factory.
            if (FcaSessionClient.useTrustStoreFile)
                socketFactory = SecureConnectionConfig.createSslSocketFactory(context);
            else
                socketFactory = SecureConnectionConfig.createDefaultSslSocketFactory();
            String url = FcaSessionClient.adfsUrl;
            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "application/soap+xml; charset=utf-8");
            header.put("Accept-Encoding", "gzip, deflate");
            // The 10 * 1000 value is ten seconds in milliseconds; the SoapCallService requests
            // pass -1 in the same position.
            HttpResponse2 httpResponse = CommonUtils.httpSendWithSsl(url, "POST",
                    10 * 1000, -1,
                    content, header, socketFactory);
            result_str = new String(httpResponse.getResponseContent(),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            LogFileWriter.trace("登录失败 方法名: checkUser  err:" + e.toString());
            result_str = "";
        }
        // The parsed response is the only success test. If the FcaResponse constructor throws,
        // login returns false and userSession keeps the tag and signature set above.
        try {
            FcaResponse response = new FcaResponse(result_str);
            response.setRequestId("https://wt2aftersales.fiat.com/CyberSecurity/tool/v1/CyberSecurityBridge4Tool.asmx");
            // Later methods read getError().getParsedBody() as a SamlToken for the name id and raw
            // token, so this call must succeed before any diagnostic step.
            getUserSession().setError(response);
            LogFileWriter.verbose("FCA 登录成功!");
        } catch (Exception e) {
            LogFileWriter.trace("checkUser: User authentication failed:." + e.toString());
            return false;
        }
        return true;
    }


    /**
     * Requires the FcaRequest from getAuthenticatedDiagnosticCertificateRequest, whose setStatus
     * call supplies the language tag read below. After the two precondition checks, errors are
     * logged rather than thrown, and the method still returns diagnosticSession.buffer.
     */
    public byte[] getAuthenticatedDiagnosticCertificate(
            FcaRequest authenticatedDiagnosticCertificateRequest) throws Exception {
        if (authenticatedDiagnosticCertificateRequest == null) {
            LogFileWriter.trace("uthenticatedDiagnosticCertificateRequest is null.");
            throw new Exception(
                    "getAuthenticatedDiagnosticCertificate" + ": "
                            + "AuthenticatedDiagnosticCertificateRequest is null.");
        }
        if (userSession == null) {
            LogFileWriter.trace("User not authenticated.");
            throw new Exception(
                    "getAuthenticatedDiagnosticCertificate" + ": User not authenticated.");
        }
        try {
            // A fresh buffer replaces any earlier diagnostic session, so a second certificate
            // request discards the previous payload and reference.
            diagnosticSession = new FcaFrameBuffer(authenticatedDiagnosticCertificateRequest);
            SamlToken token = getUserSession().getError().getParsedBody();
            // copy frames to diagnostic session
            diagnosticSession.frames = new ByteArrayPair[authenticatedDiagnosticCertificateRequest.frames.length];
            for (int i = 0; i < authenticatedDiagnosticCertificateRequest.frames.length; i++) {
                diagnosticSession.frames[i] = new ByteArrayPair(
                        authenticatedDiagnosticCertificateRequest.frames[i].dataBytes,
                        authenticatedDiagnosticCertificateRequest.frames[i].keyBytes);
            }
            // convert frames to soap entries
            List<SecurityResponseData.EncryptedEntry> entries = new ArrayList<SecurityResponseData.EncryptedEntry>();
            // The entries keep the frame order. Each frame's dataBytes go in as the entry key and
            // its keyBytes as the value.
            for (int i = 0; i < diagnosticSession.frames.length; i++) {
                SecurityResponseData.EncryptedEntry entry = new SecurityResponseData.EncryptedEntry();
                entry.setEncryptedKey(diagnosticSession.frames[i].dataBytes);
                entry.setEncryptedValue(diagnosticSession.frames[i].keyBytes);
                entries.add(entry);
            }
            XMLGregorianCalendar created = getXmlNowCalendar();
            XMLGregorianCalendar expired = getExpiryTime(5);
            AuthResultWrapper.AuthResult result = SoapCallService.requestCertificate(
                    token.getNameId(), token.getRawToken(), getUserSession().getSignature(),
                    getUserSession().getStatus().getLanguageTag(), authenticatedDiagnosticCertificateRequest.vin,
                    entries, created, expired);
            // Success needs both the success flag and a non-null payload; a successful result with
            // no payload takes the clearing branch.
            if (result.isSuccess() && result.getPayload() != null) {
                // store the returned payload in the diagnostic session
                diagnosticSession.setPayloadTruncated(result.getPayload());
                diagnosticSession.sessionId = result.getReference();
                // set userId in diagnostic session
                diagnosticSession
                        .setUserId(authenticatedDiagnosticCertificateRequest.vin);
            } else {
                diagnosticSession.setPayloadTruncated(null);
                diagnosticSession.sessionId = null;
                diagnosticSession.setUserId(null);
                // fault occurs
                throw new Exception(result.getMessage());
            }
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "getAuthenticatedDiagnosticCertificate", e);
            diagnosticSession.setPayloadTruncated(null);
        }

        return diagnosticSession.buffer;
    }

    public FcaRequest getAuthenticatedDiagnosticCertificateRequest(
            String vin, LocaleInfo culture) throws Exception {
        // Only null is rejected; an empty VIN passes through to the request.
        if (vin == null) {
            LogFileWriter.trace("VIN is null or empty.");
            throw new Exception(
                    "getAuthenticatedDiagnosticCertificateRequest" + ": VIN is null or empty.");
        }
        if (culture == null) {
            LogFileWriter.trace("Culture is null or empty.");
            throw new Exception(
                    "getAuthenticatedDiagnosticCertificateRequest" + ": Culture is null or empty.");
        }
        if (userSession == null) {
            LogFileWriter.trace("User not authenticated.");
            throw new Exception("getAuthenticatedDiagnosticCertificateRequest"
                    + ": User not authenticated.");
        }
        FcaRequest retVal = null;
        try {
            // Storing the locale on the user session here is what lets later calls read
            // getStatus().getLanguageTag().
            userSession.setStatus(culture);
            retVal = new FcaRequest();
            retVal.culture = culture;
            retVal.vin = vin;
            retVal.fillFrames();
        } catch (Exception e) {
            LogFileWriter.trace("getAuthenticatedDiagnosticCertificateRequest err:" + e.toString());
            retVal = null;
        }
        return retVal;
    }

    /**
     * Needs a started diagnostic session with frames. The session's payload, session id and VIN go
     * to the service together with the challenge and every frame. It returns the service payload,
     * or null on any failure after the checks.
     */
    public byte[] getAuthenticatedDiagnosticSignature(byte[] challenge) throws Exception {
        if (challenge == null || challenge.length < 1) {
            LogFileWriter.trace(" Challenge is null or empty.");
            throw new Exception(
                    "getAuthenticatedDiagnosticSignature" + ": Challenge is null or empty.");
        }
        if (userSession == null) {
            LogFileWriter.trace("User not authenticated.");
            throw new Exception("getAuthenticatedDiagnosticSignature" + ": User not authenticated.");
        }
        if (diagnosticSession == null) {
            LogFileWriter.trace("Authenticated Diagnostic session not started.");
            throw new Exception("getAuthenticatedDiagnosticSignature"
                    + ": Authenticated Diagnostic session not started.");
        }
        // logout sets frames to null before dropping the session, and this check catches a buffer
        // left in that state.
        if (diagnosticSession.frames == null) {
            LogFileWriter.trace("Authenticated Diagnostic session not started.");
            throw new Exception("getAuthenticatedDiagnosticSignature"
                    + ": Authenticated Diagnostic session not started.");
        }
        byte[] retVal = null;
        try {
            SamlToken token = getUserSession().getError().getParsedBody();
            List<SignatureRequestData.SignatureBlobPair> requestData = new ArrayList<SignatureRequestData.SignatureBlobPair>();
            for (int i = 0; i < diagnosticSession.frames.length; i++) {
                SignatureRequestData.SignatureBlobPair requestDataEntry = new SignatureRequestData.SignatureBlobPair();
                requestDataEntry.setEncryptedKey(diagnosticSession.frames[i].dataBytes);
                requestDataEntry.setEncryptedValue(diagnosticSession.frames[i].keyBytes);
                requestData.add(requestDataEntry);
            }
            XMLGregorianCalendar created = getXmlNowCalendar();
            XMLGregorianCalendar expired = getExpiryTime(5);
            PayloadResultWrapper.PayloadResult result = SoapCallService
                    .requestSignature(getDiagnosticSession().getPayload(),
                            getDiagnosticSession().getSessionId(), challenge, token.getNameId(),
                            token.getRawToken(), getUserSession().getSignature(),
                            getUserSession().getStatus().getLanguageTag(), getDiagnosticSession().getUserId(),
                            requestData, created, expired);
            // Unlike the certificate step, only the success flag is checked here, so a successful
            // result may still return a null payload.
            if (result.isSuccess()) {
                retVal = result.getPayload();
            } else {
                throw new Exception(result.getMessage());
            }
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "getAuthenticatedDiagnosticSignature", e);
            retVal = null;
        }
        return retVal;
    }

    /**
     * For example, "1.2.34-beta" gives "Production-1.2.34-0.0.9". A version with no dash is used
     * whole, and a null version throws NullPointerException.
     */
    public String buildVersionName(String version) {
        return "Production" + "-" + version.split("-")[0] + "-" + "0.0.9";
    }

    /**
     * @return the diagnosticSession
     */
    public FcaFrameBuffer getDiagnosticSession() {
        return diagnosticSession;
    }

    /**
     * @return the userSession
     */
    public ToolSession getUserSession() {
        return userSession;
    }

    /**
     * @return the jarVerifier
     */
    public TokenValidator getJarVerifier() {
        return jarVerifier;
    }

    /**
     * On a conversion error the method logs and returns null, just as getExpiryTime does.
     */
    public final XMLGregorianCalendar getXmlNowCalendar() {
        XMLGregorianCalendar retVal = null;
        calendar.setTime(new Date());
        try {
            retVal = CommonUtils.toXmlCalendar(calendar);
        } catch (Exception e) {
            LogFileWriter.warnWithCause(logTag, "getXMLGregorianCalendar", e);
        }
        return retVal;
    }

    /**
     * bridgeUrl, thirdPartyUrl and wsdlUrl are all built from baseUrl, so changing baseUrl moves
     * all three.
     */
    public final void initEndpoints() {

        environment = "Production";
        stsUrl = "https://sts.fiatgroup.com/adfs/services/trust/13/usernamemixed";
        baseUrl = "https://wt2aftersales.fiat.com/CyberSecurity";
        bridgeUrl = baseUrl + "/tool/v1/CyberSecurityBridge4Tool.asmx";
        thirdPartyUrl = baseUrl + "/3rdParty/CyberSecurityBridge43rdParty.asmx";
        wsdlUrl = thirdPartyUrl + "?WSDL";
        stsRequestFileName = "STS_SOAP_Request.txt";
    }

    public final boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Sets user name and password and opens the SOAP session.
     *
     * @param username G000000-N
     * @param password the user's password
     * @param ada_version 1.2.34
     * @return user authenticated
     * @throws Exception if user name or password is null or empty
     */
    public boolean login(String username, String password, String ada_version) throws Exception {
        if (isNullOrEmpty(username)) {
            LogFileWriter.trace(" User name is null or empty");
            throw new Exception("login" + ": User name is null or empty ");
        }
        if (isNullOrEmpty(password)) {
            LogFileWriter.trace(" Password is null or empty");
            throw new Exception(
                    "login" + ": Password is null or empty ");
        }
        // The version passed in is extended by appendVersion, so the session keeps
        // "1.2.34-Java-0.0.9" rather than "1.2.34".
        boolean retVal = checkUser(username, password, appendVersion(ada_version));
        return retVal;
    }

    /**
     * Closes the diagnostic and user sessions.
     */
    public void logout() {
        // Clearing frames before dropping the reference also marks the buffer as not started for
        // any other code still holding it.
        if (this.diagnosticSession != null) {
            this.diagnosticSession.frames = null;
        }
        this.diagnosticSession = null;
        this.userSession = null;
        LogFileWriter.verbose("登出:" + "logout" + " ADA session closed.");
    }

    /**
     * @param jarVerifier the jarVerifier to set
     */
    public void setJarVerifier(TokenValidator jarVerifier) {
        this.jarVerifier = jarVerifier;
    }

    /**
     * Reports a vehicle response to the service together with the session frames. It adds one
     * extra frame when the response starts with responsePrefix. Precondition failures throw, but
     * service or transport errors after them are only logged and the method returns normally.
     */
    public void trackResponse(byte[] response) throws Exception {
        boolean txIsP6;
        if (response == null || response.length < 1) {
            throw new Exception("trackResponse" + ": Response buffer is null or empty.");
        }
        if (userSession == null) {
            throw new Exception("trackResponse" + ": User not authenticated.");
        }
        if (diagnosticSession == null) {
            throw new Exception(
                    "trackResponse" + ": Authenticated Diagnostic session not started.");
        }
        if (diagnosticSession.frames == null) {
            throw new Exception(
                    "trackResponse" + ": Authenticated Diagnostic session not started.");
        }
        // A one-byte response passes the empty check and is sent with txIsP6 false.
        if (response.length < 2) {
            // too short to hold the prefix
            txIsP6 = false;
        } else {
            // check if begins with 67 12
            byte[] prefix = Arrays.copyOfRange(response, 0, 2);
            // For example, {0x67,0x12,0x01} matches responsePrefix and gives txIsP6 true, while
            // {0x67,0x13} gives false.
            txIsP6 = Arrays.equals(prefix, responsePrefix);
        }
        try {
            SamlToken token = getUserSession().getError().getParsedBody();

            List<FcaAuthResult.Frame> frames = new ArrayList<FcaAuthResult.Frame>();

            for (int i = 0; i < this.diagnosticSession.frames.length; i++) {
                FcaAuthResult.Frame frame = new FcaAuthResult.Frame();
                frame.setPayload(this.diagnosticSession.frames[i].dataBytes);
                frame.setSignature(this.diagnosticSession.frames[i].keyBytes);
                frames.add(frame);
            }
            // for a 67 12 response, add a frame holding the 27 12 prefix and the response
            if (txIsP6) {
                // The extra frame is appended after all session frames, so the server gets the
                // stored frames first and the prefix-and-response pair last.
                FcaAuthResult.Frame frame = new FcaAuthResult.Frame();
                frame.setPayload(requestPrefix);
                frame.setSignature(response);
                frames.add(frame);
            }
            XMLGregorianCalendar created = getXmlNowCalendar();
            XMLGregorianCalendar expired = getExpiryTime(5);
            StatusResultWrapper.StatusResult result = SoapCallService
                    .requestTrackResponse(getDiagnosticSession().getPayload(),
                            getDiagnosticSession().getSessionId(), txIsP6, token.getNameId(),
                            token.getRawToken(), getUserSession().getSignature(),
                            getUserSession().getStatus().getLanguageTag(), getDiagnosticSession().getUserId(),
                            frames, created, expired);
            // A failed result is thrown only to be caught and traced below, so the caller cannot
            // tell a failed track from a successful one.
            if (!result.isSuccess()) {
                throw new Exception(result.getMessage());
            }
        } catch (Exception e) {
            LogFileWriter.trace("trackResponse err:" + e.toString());
        }
    }

}
