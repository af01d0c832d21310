package userapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account endpoints of the user API (part P8/P9: log in, current user, register,
 * change password, third-party sign-in), on 127.0.0.1 with the JDK's HttpServer.
 *
 * It keeps the accounts it is sent (register) and the tokens it hands out (log in) in memory and
 * answers from them. Replies use the app's result form {"code","msg","data"}; code 0 is success.
 * A wrong account or password answers code 10001, which LoginViewModel turns into its
 * "account or password wrong" dialog. A third-party id no account is bound to answers HTTP 422,
 * which LoginViewModel turns into the register screen (type 1).
 *
 * Hook: {@code UserAccountApi.register(server)} adds its contexts to a running HttpServer.
 */
public final class UserAccountApi {

    public static final int CODE_OK = 0;
    public static final int CODE_WRONG_ACCOUNT_OR_PASSWORD = 10001;
    public static final int CODE_EMPTY_FIELD = 422;
    public static final int CODE_ACCOUNT_EXISTS = 1025;

    private static final Gson GSON = new Gson();

    /** One account as the server keeps it. */
    public static final class Account {
        public int id;
        public String email;
        public String name;
        public String password;
        public String unionId;
    }

    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private int nextId = 1;

    public static UserAccountApi register(HttpServer server) {
        UserAccountApi api = new UserAccountApi();
        server.createContext("/api/v2/auth/login_new", api::login);
        server.createContext("/api/v2/users/newReg", api::registerAccount);
        server.createContext("/api/v2/user/password", api::changePassword);
        server.createContext("/api/v2/thirdLogin", api::thirdLogin);
        // Exact path of the current user; longer /api/v2/user/... paths belong to other handlers.
        server.createContext("/api/v2/user", exchange -> {
            if ("/api/v2/user".equals(exchange.getRequestURI().getPath())) {
                api.currentUser(exchange);
            } else {
                send(exchange, 404, result(404, "not found", null));
            }
        });
        return api;
    }

    /** Adds an account as registering would; returns it. */
    public synchronized Account addAccount(String email, String name, String password) {
        Account account = new Account();
        account.id = nextId++;
        account.email = email;
        account.name = name;
        account.password = password;
        accountsByEmail.put(email, account);
        return account;
    }

    // POST form: login, password, verifiable_code, app_from, app_name
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String login = form.getOrDefault("login", "");
        String password = form.getOrDefault("password", "");
        if (login.isEmpty() || password.isEmpty()) {
            send(exchange, 200, result(CODE_EMPTY_FIELD, "login and password are required", null));
            return;
        }
        Account account;
        synchronized (this) {
            account = accountsByEmail.get(login);
        }
        if (account == null || !account.password.equals(password)) {
            send(exchange, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong account or password", null));
            return;
        }
        send(exchange, 200, result(CODE_OK, "", authBean(account)));
    }

    // GET with "Authorization: Bearer <token>": the user behind the token, unwrapped.
    private void currentUser(HttpExchange exchange) throws IOException {
        Account account = accountOf(exchange);
        if (account == null) {
            send(exchange, 401, result(401, "Unauthenticated", null));
            return;
        }
        send(exchange, 200, GSON.toJson(userInfo(account)));
    }

    // POST form: email, password, name
    private void registerAccount(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String email = form.getOrDefault("email", "");
        String password = form.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            send(exchange, 200, result(CODE_EMPTY_FIELD, "email and password are required", null));
            return;
        }
        Account account;
        synchronized (this) {
            if (accountsByEmail.containsKey(email)) {
                account = null;
            } else {
                String name = form.getOrDefault("name", "");
                account = addAccount(email, name.isEmpty() ? email : name, password);
            }
        }
        if (account == null) {
            send(exchange, 200, result(CODE_ACCOUNT_EXISTS, "account exists", null));
            return;
        }
        send(exchange, 200, result(CODE_OK, "", authBean(account)));
    }

    // PUT/POST form with a token: old_password, password
    private void changePassword(HttpExchange exchange) throws IOException {
        Account account = accountOf(exchange);
        if (account == null) {
            send(exchange, 401, result(401, "Unauthenticated", null));
            return;
        }
        Map<String, String> form = readForm(exchange);
        String oldPassword = form.getOrDefault("old_password", "");
        String password = form.getOrDefault("password", "");
        if (!account.password.equals(oldPassword)) {
            send(exchange, 200, result(CODE_WRONG_ACCOUNT_OR_PASSWORD, "wrong password", null));
            return;
        }
        if (password.isEmpty()) {
            send(exchange, 200, result(CODE_EMPTY_FIELD, "password is required", null));
            return;
        }
        synchronized (this) {
            account.password = password;
        }
        send(exchange, 200, result(CODE_OK, "", null));
    }

    // POST form: union_id, app_name
    private void thirdLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String unionId = form.getOrDefault("union_id", "");
        Account bound = null;
        synchronized (this) {
            for (Account account : accountsByEmail.values()) {
                if (!unionId.isEmpty() && unionId.equals(account.unionId)) {
                    bound = account;
                }
            }
        }
        if (bound == null) {
            send(exchange, 422, result(422, "no account is bound to this sign-in", null));
            return;
        }
        send(exchange, 200, result(CODE_OK, "", authBean(bound)));
    }

    private synchronized Map<String, Object> authBean(Account account) {
        String token = UUID.randomUUID().toString();
        accountsByToken.put(token, account);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("access_token", token);
        bean.put("token", token);
        bean.put("token_type", "Bearer");
        bean.put("cc", String.valueOf(account.id));
        bean.put("goloToken", token);
        bean.put("user_id", account.id);
        bean.put("user", userInfo(account));
        return bean;
    }

    private static Map<String, Object> userInfo(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("user_id", account.id);
        user.put("name", account.name);
        user.put("email", account.email);
        return user;
    }

    private synchronized Account accountOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        return accountsByToken.get(token.trim());
    }

    private static String result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return GSON.toJson(result);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        parseInto(form, query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            parseInto(form, bytes.toString(StandardCharsets.UTF_8.name()));
        }
        return form;
    }

    private static void parseInto(Map<String, String> form, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
