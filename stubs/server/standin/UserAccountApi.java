package standin;

import static standin.Http.loginName;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Account endpoints of the user API stand-in (log in with a password or an e-mailed
 * code, current user, change
 * password, third-party sign-in, whether a user name is taken, other users by id (api/v2/users?id=, with the
 * caller's follows; the user service's api/getUserById?user_id=, one user in the envelope); forgot password: account check, e-mailed codes kept here and
 * checked, new password; sign-up: the code for a new address, the user's abilities, an empty list
 * here). They work on the accounts and tokens StandInServer keeps
 * (accounts come from api/v2/users/newReg) and answer in the envelope the app's repositories read:
 * {"code","msg","data"}, code 0 for success. A wrong account or password answers code 10001, which
 * the login screen turns into its "account or password wrong" dialog; a third-party id no account
 * is bound to answers HTTP 422, which it turns into the register screen. The user service's
 * api/updateUserInfo changes the signed-in account's profile and password, and the launch service's
 * ?action=userinfo.set_password sets the caller's password (no old one asked). api/v2/user/black/{id}
 * blocks (POST) or unblocks (DELETE) a user for the caller; api/v2/user/blacks lists them.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
final class UserAccountApi {

    static final int CODE_OK = 0;
    static final int CODE_WRONG_ACCOUNT_OR_PASSWORD = 10001;
    static final int CODE_MISSING_FIELD = 422;
    static final int CODE_NO_ACCOUNT = 2003;

    private UserAccountApi() {
    }

    /** The users each user has blocked (the report dialog's block), by blocker id, in order. */
    static final Map<Integer, java.util.Set<Integer>> blocked = new java.util.HashMap<>();

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (path.startsWith("api/v2/user/black/") && ("POST".equals(method) || "DELETE".equals(method))) {
            // Blocks (POST) or unblocks (DELETE) the user named in the path for the caller.
            java.util.Set<Integer> mine = blocked.computeIfAbsent(Http.caller(ex), k -> new java.util.LinkedHashSet<>());
            int id = Http.num(path.substring("api/v2/user/black/".length()));
            if ("POST".equals(method)) mine.add(id); else mine.remove(id);
            send(ex, "POST".equals(method) ? 201 : 204, "POST".equals(method) ? "{\"message\":\"blocked\"}" : "");
            return true;
        }
        if ("api/v2/user/blacks".equals(path) && "GET".equals(method)) {
            // The caller's blocked users, from "offset" on, as a plain array of users.
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            int skip = Http.num(fields, "offset");
            for (int id : blocked.getOrDefault(Http.caller(ex), java.util.Collections.emptySet())) {
                for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
                    if (Http.num(account.getValue(), "user_id") == id && skip-- <= 0) list.add(publicUser(account.getKey()));
                }
            }
            send(ex, 200, list.toString());
            return true;
        }
        if (path.isEmpty() && "userinfo.set_password".equals(text(fields, "action")) && "POST".equals(method)) {
            // The launch service's action form (?action=userinfo.set_password, PasswordRepository.setPassword).
            setPassword(ex, fields);
            return true;
        }
        switch (path) {
            case "api/v2/auth/login_new":
                if (!"POST".equals(method)) return false;
                login(ex, fields);
                return true;
            case "api/v2/user":
                if (!"GET".equals(method)) return false;
                currentUser(ex);
                return true;
            case "api/v2/users":
                if (!"GET".equals(method)) return false;
                usersById(ex, fields);
                return true;
            case "api/getUserById":
                if (!"GET".equals(method)) return false;
                userById(ex, fields);
                return true;
            case "api/v2/user/password":
                if (!"PUT".equals(method) && !"POST".equals(method) && !"PATCH".equals(method)) return false;
                changePassword(ex, fields);
                return true;
            case "api/v2/users/exists":
                if (!"GET".equals(method)) return false;
                userExists(ex, fields);
                return true;
            case "api/v2/verifycodes":
                if (!"POST".equals(method)) return false;
                sendCode(ex, fields);
                return true;
            case "api/v2/verifycodes/register":
                // The sign-up code for an address without an account; kept like the other codes, as type 2 when none is sent.
                if (!"POST".equals(method)) return false;
                if (!fields.has("type")) fields.addProperty("type", 2);
                sendCode(ex, fields);
                return true;
            case "api/v2/user/abilities":
                // No account is given any ability here, so the signed-in user's list is empty.
                if (!"GET".equals(method)) return false;
                send(ex, 200, "[]");
                return true;
            case "api/v2/verifycodes/check":
                if (!"POST".equals(method)) return false;
                checkCode(ex, fields);
                return true;
            case "api/v2/user/retrieve-password":
                if (!"PUT".equals(method) && !"POST".equals(method)) return false;
                retrievePassword(ex, fields);
                return true;
            case "api/updateUserInfo":
                // The profile change of the user service (name, sex, bio, avatar, bg, password, birthday).
                if (!"POST".equals(method)) return false;
                updateUserInfo(ex, fields);
                return true;
            case "api/v2/user/delete":
                if (!"POST".equals(method)) return false;
                deleteAccount(ex, fields);
                return true;
            case "api/v2/userNameCheck":
                if (!"GET".equals(method)) return false;
                userNameCheck(ex, fields);
                return true;
            case "api/v2/thirdLogin":
                if (!"POST".equals(method)) return false;
                thirdLogin(ex, fields);
                return true;
            default:
                return false;
        }
    }

    /** E-mailed codes sent, by address and purpose ("email|type"); the e-mail itself is not sent. */
    static final Map<String, String> codes = new java.util.HashMap<>();
    /** Seconds before another code may be asked for, as the forgot-password screens read it. */
    static final int CODE_INTERVAL = 60;

    // Query: login (an e-mail address or a user name).
    private static void userExists(HttpExchange ex, JsonObject f) throws IOException {
        String login = text(f, "login");
        boolean exists = StandInServer.users.containsKey(login);
        for (JsonObject user : StandInServer.users.values()) {
            if (login.equals(text(user, "name")) || login.equals(text(user, "email"))) exists = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_exists", exists);
        send(ex, 200, result(CODE_OK, "", data));
    }

    // Form: email, type. Keeps a new six-digit code for the address and purpose; a deletion code (type 4) only
    // for an address with an account.
    private static void sendCode(HttpExchange ex, JsonObject f) throws IOException {
        String email = text(f, "email");
        if (email.isEmpty()) {
            send(ex, 200, result(CODE_MISSING_FIELD, "email is required", JsonNull.INSTANCE));
            return;
        }
        if ("4".equals(text(f, "type")) && !StandInServer.users.containsKey(email)) {
            send(ex, 200, result(CODE_NO_ACCOUNT, "no account for this address", JsonNull.INSTANCE));
            return;
        }
        codes.put(email + "|" + text(f, "type"), String.format("%06d", new java.util.Random().nextInt(1000000)));
        JsonObject data = new JsonObject();
        data.addProperty("interval", CODE_INTERVAL);
        send(ex, 200, result(CODE_OK, "", data));
    }

    // Form: email, verifiable_code, type.
    private static void checkCode(HttpExchange ex, JsonObject f) throws IOException {
        String kept = codes.get(text(f, "email") + "|" + text(f, "type"));
        boolean ok = kept != null && kept.equals(text(f, "verifiable_code"));
        send(ex, 200, result(ok ? CODE_OK : CODE_WRONG_ACCOUNT_OR_PASSWORD, ok ? "" : "wrong code", JsonNull.INSTANCE));
    }

    // Form: password, email, verifiable_code. The code must be one sent to the address.
    private static void retrievePassword(HttpExchange ex, JsonObject f) throws IOException {
        String email = text(f, "email");
        String code = text(f, "verifiable_code");
        JsonObject user = StandInServer.users.get(email);
        if (user == null || code.isEmpty() || codes.entrySet().stream()
                .noneMatch(e -> e.getKey().startsWith(email + "|") && e.getValue().equals(code))) {
            send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong account or code", JsonNull.INSTANCE));
            return;
        }
        user.addProperty("password", text(f, "password"));
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Form: email, verifiable_code. The code must be the one sent to the address for deletion (type 4).
    private static void deleteAccount(HttpExchange ex, JsonObject f) throws IOException {
        String email = text(f, "email");
        String kept = codes.get(email + "|4");
        if (kept == null || !kept.equals(text(f, "verifiable_code")) || !StandInServer.users.containsKey(email)) {
            send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong account or code", JsonNull.INSTANCE));
            return;
        }
        StandInServer.users.remove(email);
        codes.remove(email + "|4");
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Form: login, password, verifiable_code, app_from, app_name.
    private static void login(HttpExchange ex, JsonObject f) throws IOException {
        String login = text(f, "login");
        String password = text(f, "password");
        // E-mail code login: no password, a code mailed to the address.
        String code = text(f, "verifiable_code");
        if (!login.isEmpty() && password.isEmpty() && !code.isEmpty()) {
            boolean sent = codes.entrySet().stream().anyMatch(e -> e.getKey().startsWith(login + "|") && e.getValue().equals(code));
            if (!sent || !StandInServer.users.containsKey(login)) {
                send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong account or code", JsonNull.INSTANCE));
                return;
            }
            send(ex, 200, result(CODE_OK, "", auth(login)));
            return;
        }
        if (login.isEmpty() || password.isEmpty()) {
            send(ex, 200, result(CODE_MISSING_FIELD, "login and password are required", JsonNull.INSTANCE));
            return;
        }
        JsonObject user = StandInServer.users.get(login);
        if (user == null || !password.equals(text(user, "password"))) {
            send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong account or password", JsonNull.INSTANCE));
            return;
        }
        send(ex, 200, result(CODE_OK, "", auth(login)));
    }

    // "Authorization: Bearer <token>": the user the token belongs to, without envelope.
    private static void currentUser(HttpExchange ex) throws IOException {
        String name = loginName(ex);
        if (name == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        send(ex, 200, publicUser(name).toString());
    }

    // Query: id, user ids comma separated. The users, each with whether the caller follows it (follower) and it
    // follows the caller (following), from the community's follows (CommunityApi).
    private static void usersById(HttpExchange ex, JsonObject f) throws IOException {
        int me = Http.caller(ex);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String id : text(f, "id").split(",")) {
            for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
                int userId = Http.num(account.getValue(), "user_id");
                if (!String.valueOf(userId).equals(id.trim())) continue;
                JsonObject user = publicUser(account.getKey());
                user.addProperty("follower", CommunityApi.follows.getOrDefault(me, java.util.Collections.emptySet()).contains(userId));
                user.addProperty("following", CommunityApi.follows.getOrDefault(userId, java.util.Collections.emptySet()).contains(me));
                list.add(user);
            }
        }
        send(ex, 200, list.toString());
    }

    // Query: user_id. The user with that id in the envelope, or code 404 when there is none.
    private static void userById(HttpExchange ex, JsonObject f) throws IOException {
        for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
            if (String.valueOf(Http.num(account.getValue(), "user_id")).equals(text(f, "user_id"))) {
                send(ex, 200, result(CODE_OK, "", publicUser(account.getKey())));
                return;
            }
        }
        send(ex, 200, result(404, "no such user", JsonNull.INSTANCE));
    }

    // Form with a token: old_password, password.
    private static void changePassword(HttpExchange ex, JsonObject f) throws IOException {
        String name = loginName(ex);
        if (name == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        JsonObject user = StandInServer.users.get(name);
        if (!text(f, "old_password").equals(text(user, "password"))) {
            send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong password", JsonNull.INSTANCE));
            return;
        }
        String password = text(f, "password");
        if (password.isEmpty()) {
            send(ex, 200, result(CODE_MISSING_FIELD, "password is required", JsonNull.INSTANCE));
            return;
        }
        user.addProperty("password", password);
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Form with a token: pass (confirm_pass repeats it). It becomes the caller's password; no old one is asked.
    private static void setPassword(HttpExchange ex, JsonObject f) throws IOException {
        JsonObject user = Http.account(ex);
        if (user == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        if (text(f, "pass").isEmpty()) {
            send(ex, 200, result(CODE_MISSING_FIELD, "password is required", JsonNull.INSTANCE));
            return;
        }
        user.addProperty("password", text(f, "pass"));
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Form with a token: the fields given (null ones are left out) replace the account's; bio is the intro.
    private static void updateUserInfo(HttpExchange ex, JsonObject f) throws IOException {
        String name = loginName(ex);
        if (name == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        JsonObject user = StandInServer.users.get(name);
        for (String key : new String[]{"name", "sex", "avatar", "bg", "password", "birthday"}) {
            if (f.has(key)) user.add(key, f.get(key));
        }
        if (f.has("bio")) user.add("intro", f.get("bio"));
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Query: user_name. Code 10001 when an account other than the caller's already has the name.
    private static void userNameCheck(HttpExchange ex, JsonObject f) throws IOException {
        String name = text(f, "user_name");
        String caller = loginName(ex);
        for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
            if (!account.getKey().equals(caller) && name.equals(text(account.getValue(), "name"))) {
                send(ex, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "user name exists", JsonNull.INSTANCE));
                return;
            }
        }
        send(ex, 200, result(CODE_OK, "", JsonNull.INSTANCE));
    }

    // Form: union_id, app_name. An account is bound when it was registered with that union_id.
    private static void thirdLogin(HttpExchange ex, JsonObject f) throws IOException {
        String unionId = text(f, "union_id");
        for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
            if (!unionId.isEmpty() && unionId.equals(text(account.getValue(), "union_id"))) {
                send(ex, 200, result(CODE_OK, "", auth(account.getKey())));
                return;
            }
        }
        send(ex, 422, "{\"message\":\"no account is bound to this sign-in\"}");
    }

    static JsonObject publicUser(String name) {
        JsonObject user = StandInServer.users.get(name).deepCopy();
        user.remove("password");
        // The follow counts the profile pages show, from the community's follows (CommunityApi).
        int id = user.get("id").getAsInt();
        int followers = 0;
        for (java.util.Set<Integer> followed : CommunityApi.follows.values()) if (followed.contains(id)) followers++;
        JsonObject extra = new JsonObject();
        extra.addProperty("followers_count", followers);
        extra.addProperty("followings_count", CommunityApi.follows.getOrDefault(id, java.util.Collections.emptySet()).size());
        user.add("extra", extra);
        return user;
    }

    /** A new token for the account, in the form of the core's auth answers. */
    private static JsonObject auth(String name) {
        JsonObject user = publicUser(name);
        String token = UUID.randomUUID().toString();
        StandInServer.tokens.put(token, name);
        JsonObject auth = new JsonObject();
        auth.addProperty("access_token", token);
        auth.addProperty("token", token);
        auth.addProperty("token_type", "bearer");
        auth.addProperty("user_id", user.get("user_id").getAsInt());
        auth.addProperty("cc", String.valueOf(user.get("user_id").getAsInt()));
        auth.addProperty("goloToken", token);
        auth.add("user", user);
        return auth;
    }

    private static String result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result.toString();
    }
}
