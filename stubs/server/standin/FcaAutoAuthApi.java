package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the FCA AutoAuth service, the American secure gateway unlock
 * (module.FCAModel.FCAPresenter), on the StandInServer. The configuration table's FCA_LOGIN_URL,
 * FCA_REFRESH_TOKEN_URL, FCA_AD_INITIATE_URL and FCA_AD_REQUEST_URL point the presenter here.
 * - autoauth/register: POST {username, password} keeps an account, as the service's sign-up page does.
 * - autoauth/login/: POST {username, password}: a kept account with its password gets
 *   {IdToken, ExpiresIn, RefreshToken}; else 401 {"errorCode":401,"message":...}.
 * - autoauth/refresh/: POST {RefreshToken}: new tokens for a refresh token it issued, else 401.
 * - autoauth/ADinitiate/: with an IdToken it issued (the Authorization header), keeps the request
 *   (oemID, ecuPKIUUID, ecuSN, policyType, vin, the tool's UUIDs and serial) under a new session id and
 *   answers {oemBuffer, sessionID}: the buffer is {@link #oemBuffer} of what was sent. Else 401.
 * - autoauth/ADrequest/: with the token and a session it opened, keeps the ECU challenge and answers
 *   {sgwChallengeResponse, sessionID}: {@link #challengeResponse} of the session's buffer and the
 *   challenge. Else 401 (token) or 404 (session).
 * - api/app/config (the app's user service, FCAPresenter.userHost): GET answers, in the {code,message,data} envelope,
 *   the UUIDs the app's tools are registered under: {fca_key: manufacturer, fca_value: model}.
 */
public final class FcaAutoAuthApi {
    /** Accounts: user name to password. */
    static final Map<String, String> accounts = new LinkedHashMap<>();
    /** Issued id tokens and refresh tokens to their user name. */
    static final Map<String, String> idTokens = new LinkedHashMap<>();
    static final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** Open sessions by id: the ADinitiate request, with its oemBuffer and the challenges after it. */
    public static final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** The ADinitiate requests received, in order. */
    public static final List<JsonObject> initiated = new ArrayList<>();
    /** The UUIDs of the manufacturer and model the app's tools are registered under (the stand-in's own setting). */
    public static final String TOOL_MFG_UUID = UUID.randomUUID().toString();
    public static final String TOOL_MODEL_UUID = UUID.randomUUID().toString();

    private FcaAutoAuthApi() {
    }

    /** The OEM buffer of an ADinitiate request: hex SHA-256 of its VIN, ECU PKI UUID, ECU serial and policy type. */
    public static String oemBuffer(JsonObject f) {
        return sha256(text(f, "vin") + "|" + text(f, "ecuPKIUUID") + "|" + text(f, "ecuSN") + "|" + text(f, "policyType"));
    }

    /** The gateway's answer to an ECU challenge: hex SHA-256 of the session's OEM buffer and the challenge. */
    public static String challengeResponse(String oemBuffer, String challenge) {
        return sha256(oemBuffer + "|" + challenge);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if ("api/app/config".equals(path) && "GET".equals(method)) {
            JsonObject uuids = new JsonObject();
            uuids.addProperty("fca_key", TOOL_MFG_UUID);
            uuids.addProperty("fca_value", TOOL_MODEL_UUID);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", "");
            answer.add("data", uuids);
            send(ex, answer);
            return true;
        }
        if (!path.startsWith("autoauth/") || !"POST".equals(method)) return false;
        String user = idTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        switch (path.replaceAll("/+$", "")) {
            case "autoauth/register":
                accounts.put(text(f, "username"), text(f, "password"));
                send(ex, 200, "{}");
                return true;
            case "autoauth/login":
                String name = text(f, "username");
                if (!accounts.containsKey(name) || !accounts.get(name).equals(text(f, "password"))) {
                    refuse(ex, 401, "wrong user name or password");
                } else {
                    send(ex, tokens(name));
                }
                return true;
            case "autoauth/refresh":
                String owner = refreshTokens.remove(text(f, "RefreshToken"));
                if (owner == null) {
                    refuse(ex, 401, "unknown refresh token");
                } else {
                    send(ex, tokens(owner));
                }
                return true;
            case "autoauth/ADinitiate":
                if (user == null) {
                    refuse(ex, 401, "not signed in");
                    return true;
                }
                JsonObject session = f.deepCopy();
                String id = UUID.randomUUID().toString();
                session.addProperty("user", user);
                session.addProperty("oemBuffer", oemBuffer(f));
                sessions.put(id, session);
                initiated.add(session);
                JsonObject answer = new JsonObject();
                answer.addProperty("oemBuffer", oemBuffer(f));
                answer.addProperty("sessionID", id);
                send(ex, answer);
                return true;
            case "autoauth/ADrequest":
                JsonObject open = sessions.get(text(f, "sessionID"));
                if (user == null) {
                    refuse(ex, 401, "not signed in");
                } else if (open == null) {
                    refuse(ex, 404, "no such session");
                } else {
                    open.addProperty("ecuChallenge", text(f, "ecuChallenge"));
                    JsonObject reply = new JsonObject();
                    reply.addProperty("sgwChallengeResponse", challengeResponse(text(open, "oemBuffer"), text(f, "ecuChallenge")));
                    reply.addProperty("sessionID", text(f, "sessionID"));
                    send(ex, reply);
                }
                return true;
            default:
                return false;
        }
    }

    private static JsonObject tokens(String user) {
        String id = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        idTokens.put(id, user);
        refreshTokens.put(refresh, user);
        JsonObject out = new JsonObject();
        out.addProperty("IdToken", id);
        out.addProperty("ExpiresIn", 3600);
        out.addProperty("RefreshToken", refresh);
        return out;
    }

    private static void refuse(HttpExchange ex, int code, String message) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", code);
        out.addProperty("message", message);
        send(ex, code, out.toString());
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
