package standin;

import static standin.Http.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the FCA cyber security bridge (SOAP 1.1, setting FCA_CSB43PARTY_URI) on 127.0.0.1.
 * GetCertificateFor3rdParty keeps the request (user, VIN, SAML, request frames) and answers a
 * certificate made from it: the SHA-256 of the SAML, the VIN and the frames in order, with a new
 * session id and a one-hour validity. A request without SAML or VIN is refused with an error
 * description. GetSignatureFor3rdParty signs the gateway's challenge (buffer) for a session it certified, with that
 * session's certificate ({@link #signatureFor}); TrackResponseFor3rdParty keeps the session as tracked. Other
 * operations, and requests for sessions it did not open, are answered success=false.
 * It also stands in for the FCA sign-in service (ADFS, WS-Trust over SOAP 1.2, setting FCA_ADFS_URL = {@link #stsUrl()}):
 * adfs/register keeps an account (form username, password), as the service's sign-up does; a token request
 * whose user name (after any "DOMAIN\") and password match a kept account is answered a SAML assertion naming
 * the user, kept in {@link #issuedTokens}; any other gets a SOAP fault.
 */
public final class FcaBridgeServer {
    private static HttpServer server;
    private static String url;

    /** The certificates issued, by session id; the sessions whose track was reported, in order. */
    static final Map<String, byte[]> certificates = new LinkedHashMap<>();
    public static final List<String> tracked = new ArrayList<>();

    /** Sign-in accounts (user name to password) and the assertion last issued to each. */
    static final Map<String, String> accounts = new LinkedHashMap<>();
    public static final Map<String, String> issuedTokens = new LinkedHashMap<>();

    /** The certificate requests received, newest last: userId, vin, sessionId. */
    public static final List<Map<String, String>> certificateRequests = new ArrayList<>();

    private FcaBridgeServer() {
    }

    /** Starts once per JVM; returns the bridge URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FcaBridgeServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fca-bridge-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/CyberSecurityBridge43rdParty.asmx";
        }
        return url;
    }

    /** The sign-in service's token URL (start()s the server). */
    public static String stsUrl() throws IOException {
        return start().replace("CyberSecurityBridge43rdParty.asmx", "adfs/services/trust/13/usernamemixed");
    }

    /** The certificate the stand-in issues for these request parts. */
    public static byte[] certificateFor(byte[] saml, String vin, List<byte[]> frames) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(saml);
        sha.update(vin.getBytes(StandardCharsets.UTF_8));
        for (byte[] frame : frames) {
            sha.update(frame);
        }
        return sha.digest();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String xml;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            xml = out.toString("UTF-8");
        }
        if (ex.getRequestURI().getPath().startsWith("/adfs/")) {
            signIn(ex, xml);
            return;
        }
        String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction"));
        String operation = action.substring(action.lastIndexOf('/') + 1).replace("\"", "");
        String body;
        try {
            body = "GetCertificateFor3rdParty".equals(operation) ? certificate(xml)
                    : "GetSignatureFor3rdParty".equals(operation) ? signature(xml)
                    : "TrackResponseFor3rdParty".equals(operation) ? track(xml)
                    : response(operation, "<success>false</success><errorDescription>"
                    + operation + " is not served by the stand-in</errorDescription>");
        } catch (Exception e) {
            body = response(operation, "<success>false</success><errorDescription>" + e + "</errorDescription>");
        }
        send(ex, 200, "text/xml", body);
    }

    private static void signIn(HttpExchange ex, String body) throws IOException {
        synchronized (accounts) {
            if (ex.getRequestURI().getPath().endsWith("/register")) {
                Map<String, String> form = new LinkedHashMap<>();
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                accounts.put(form.get("username"), form.get("password"));
                send(ex, 200, "text/plain", "");
                return;
            }
            String name = String.valueOf(tag(body, "Username"));
            name = name.substring(name.lastIndexOf('\\') + 1);
            String password = tag(body, "Password");
            String soap = "<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\"><s:Body>";
            if (password == null || !password.equals(accounts.get(name))) {
                send(ex, 500, "application/soap+xml", soap + "<s:Fault><s:Code><s:Value>s:Sender</s:Value></s:Code><s:Reason>"
                        + "<s:Text xml:lang=\"en-US\">ID3242: unknown user name or wrong password</s:Text></s:Reason></s:Fault></s:Body></s:Envelope>");
                return;
            }
            String assertion = "<Assertion xmlns=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"_" + UUID.randomUUID()
                    + "\" Version=\"2.0\"><Issuer>stand-in STS</Issuer><Subject><NameID>" + name + "</NameID></Subject><Conditions NotBefore=\""
                    + tag(body, "Created") + "\" NotOnOrAfter=\"" + tag(body, "Expires") + "\" /></Assertion>";
            issuedTokens.put(name, assertion);
            send(ex, 200, "application/soap+xml", soap + "<trust:RequestSecurityTokenResponseCollection xmlns:trust=\"http://docs.oasis-open.org/ws-sx/ws-trust/200512\">"
                    + "<trust:RequestSecurityTokenResponse><trust:RequestedSecurityToken>" + assertion
                    + "</trust:RequestedSecurityToken></trust:RequestSecurityTokenResponse></trust:RequestSecurityTokenResponseCollection></s:Body></s:Envelope>");
        }
    }

    private static String certificate(String xml) throws Exception {
        String saml = tag(xml, "SAML");
        String vin = tag(xml, "VIN");
        if (saml == null || saml.isEmpty() || vin == null || vin.isEmpty()) {
            return certificateResponse("<success>false</success><errorDescription>SAML and VIN are required</errorDescription>");
        }
        List<byte[]> frames = new ArrayList<>();
        Matcher m = Pattern.compile("<RequestFrames>([^<]*)</RequestFrames>").matcher(xml);
        while (m.find()) {
            frames.add(Base64.getDecoder().decode(m.group(1)));
        }
        byte[] cert = certificateFor(Base64.getDecoder().decode(saml), vin, frames);
        String sessionId = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        synchronized (certificates) {
            certificates.put(sessionId, cert);
        }
        Map<String, String> kept = new LinkedHashMap<>();
        kept.put("userId", tag(xml, "userId"));
        kept.put("vin", vin);
        kept.put("sessionId", sessionId);
        synchronized (certificateRequests) {
            certificateRequests.add(kept);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        return certificateResponse("<success>true</success><iat>" + f.format(new Date(now)) + "</iat><exp>"
                + f.format(new Date(now + 3600_000L)) + "</exp><userCertificate>"
                + Base64.getEncoder().encodeToString(cert) + "</userCertificate><sessionId>" + sessionId + "</sessionId>");
    }

    /** The signature the stand-in gives a session's certificate for the gateway's challenge. */
    public static byte[] signatureFor(byte[] certificate, byte[] challenge) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(certificate);
        sha.update(challenge);
        return sha.digest();
    }

    private static String signature(String xml) throws Exception {
        String sessionId = tag(xml, "sessionId");
        byte[] cert;
        synchronized (certificates) {
            cert = certificates.get(sessionId);
        }
        String fields;
        if (cert == null || !Arrays.equals(cert, Base64.getDecoder().decode(String.valueOf(tag(xml, "userCertificate"))))) {
            fields = "<success>false</success><errorDescription>no certificate was issued for this session</errorDescription>";
        } else {
            fields = "<success>true</success><buffer>" + Base64.getEncoder().encodeToString(
                    signatureFor(cert, Base64.getDecoder().decode(String.valueOf(tag(xml, "buffer"))))) + "</buffer><sessionId>" + sessionId + "</sessionId>";
        }
        return envelope("<GetSignatureFor3rdPartyResponse><SignatureFor3rdPartyResponse>" + fields
                + "</SignatureFor3rdPartyResponse></GetSignatureFor3rdPartyResponse>");
    }

    /** Keeps the ECUs' last answer (the track) for a session it certified. */
    private static String track(String xml) {
        String sessionId = tag(xml, "sessionId");
        boolean known;
        synchronized (certificates) {
            known = certificates.containsKey(sessionId);
            if (known) tracked.add(sessionId);
        }
        return envelope("<GetTrackResponseFor3rdParty><TrackResponseFor3rdPartyResponse>" + (known ? "<success>true</success>"
                : "<success>false</success><errorDescription>unknown session</errorDescription>")
                + "</TrackResponseFor3rdPartyResponse></GetTrackResponseFor3rdParty>");
    }

    private static String certificateResponse(String fields) {
        return envelope("<GetCertificateFor3rdPartyResponse><CertificateFor3rdPartyResponse>" + fields
                + "</CertificateFor3rdPartyResponse></GetCertificateFor3rdPartyResponse>");
    }

    private static String response(String operation, String fields) {
        return envelope("<" + operation + "Response><Result>" + fields + "</Result></" + operation + "Response>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }
}
