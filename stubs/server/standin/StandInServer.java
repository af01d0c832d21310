package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (user/community API on ApiConfig.APP_DOMAIN): a small HTTP server on
 * 127.0.0.1 that keeps what it is sent and answers from that. Started by the start command and the tests
 * through {@link #start()}, which also points the app's base URL setting at it and remakes the shared
 * Retrofit on it.
 *
 * Core endpoints (each part adds the ones its jobs call):
 * - api/v2/bootstrappers: GET answers the launch configuration last PUT/POSTed there (until then, one with the
 *   currency settings, points at 100 to the unit, and the site's reserved user names).
 * - api/v2/users/newReg: registers an account (form or JSON fields; the login name is "email",
 *   "login" or "phone"; a verifiable_code sent must be the sign-up code mailed to the address; sex and
 *   user_role are kept) and answers its auth; with the code mailed to the address instead of a
 *   password, answers it in the {code,msg,data} envelope (the app's e-mail sign-up).
 * - api/v2/auth/login_new, api/v2/user, api/v2/user/password, api/v2/thirdLogin: UserAccountApi,
 *   in the {code,msg,data} envelope the login screen reads.
 * - api/v2/auth/refresh: answers a new token for the bearer token it is sent, else 401.
 * - api/v2/user/reportStore, reportList, delReport: DiagnosisReportApi, the diagnosis reports.
 * - api/buried-point: StatisticsApi, the usage statistics uploads.
 * - api/v2/topics/list, posts/*, follow/*, labels, topics, api/common/comment, thumb, ...: CommunityApi,
 *   the community's posts, comments, likes and follows; api/publicUpload, the uploaded files.
 * - api/v2/plus-pay/*, api/v2/currency*, .../new-rewards, .../rewards: WalletApi, the wallet,
 *   points and rewards.
 * - api/country, api/district, api/userAddress: AddressApi, the address book.
 * - api/add/feedback, api/get/feedback: HelpApi, the app feedback and its history; the FAQ lists
 *   (api/get/commonList, api/get/moreData) and the shop's product list (api/newAdvertise) are the
 *   documents kept there (api/newAdvertise answers no adverts and no products until one is kept, and names the
 *   stand-in's demo device, DEMO, in its "customized" section).
 * - api/observer-log: LogUploadApi, the app log uploaded from Settings.
 * - api/v2/order/*, api/v2/goods, api/app_config, api/v2/pay/url_config, payPage/pay, api/device/active, api/device/list, ...:
 *   ShopOrderApi, the shop's goods, orders (never paid here) and device serials. api/member/getMemberExpiryDate
 *   (the user service, ApiConfig.USER_SERVICE_HOST): a device's membership expiry (ShopOrderApi).
 * - getConfigService: ConfigServiceApi, the config distribution: the stand-in's addresses by configuration key.
 * - services/userOrderService: UserOrderSoapApi, the SOAP user order service: software orders, unpaid;
 *   services/diagSoftService: its product check (checkProductSysConf); services/productService: the dongle's
 *   activation check (registerProductForPad).
 * - api/api/dataSync/getNewAppSoftList, api/v2/device/getSoftwareList: SoftwareApi, the software packages published
 *   for a serial; api/api/zyOnline/downloadPublicSoftWsNew, public/downloadPublicSoftWs.action: a published package's file.
 * - any other path: POST/PUT keeps the body, GET answers the body kept there, else 404.
 */
public final class StandInServer {

    private static HttpServer server;
    private static String baseUrl;
    /** The demo device the launch configuration names: its serial, and the token and cc the demo signs with. */
    private static final String DEMO = "{\"device_sn\":\"985990000000\",\"token\":\"demo-token\",\"cc\":\"demo-cc\"}";

    /** Documents kept per path (no leading slash, no query). */
    static final Map<String, String> documents = new LinkedHashMap<>();
    /** Registered accounts by login name. */
    static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens to the login name they belong to. */
    static final Map<String, String> tokens = new LinkedHashMap<>();

    private StandInServer() {
    }

    /**
     * Starts the server once per JVM on a free port of 127.0.0.1 and points ApiConfig.APP_DOMAIN and OkGo's client at
     * it (and the IM server setting at the IM stand-in, im.ImServer).
     * Returns the base URL ("http://127.0.0.1:PORT/").
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // OkGo's client (the firmware downloads) sends the hosts the code names here too; the stand-ins on
            // 127.0.0.1 (licence, file servers) it reaches as they are.
            okhttp3.HttpUrl here = okhttp3.HttpUrl.get(baseUrl);
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newBuilder()
                    .addInterceptor(chain -> chain.proceed(here.host().equals(chain.request().url().host()) ? chain.request()
                            : chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                            .host(here.host()).port(here.port()).build()).build())).build());
        }
        com.evratix.baseproject.config.ApiConfig.APP_DOMAIN = baseUrl;
        com.renvenix.diagnose.module.license.LicenseAction.licenceHost = LicenceServer.host();
        DiagnosticOnlineApi.pointHere(baseUrl);
        com.evtavo.minozo.ImInitializer.imHttpUrl = im.ImServer.start();
        com.evtavo.minozo.ImInitializer.imWsUrl = im.ImServer.wsUrl();
        app.cloud.CloudReportApi.host = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.USER_SERVICE_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.ADDRESS_SERVICE_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.OBD_CLOUD_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.SYSTEM_SERVICE_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.VEHICLE_DATA_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        com.evratix.baseproject.config.ApiConfig.SHOP_HOST = baseUrl.substring(0, baseUrl.length() - 1);
        api.register.ConfigUploader.uploadUrl = baseUrl + "VinList/Index/upload_data";
        com.evratix.baseproject.config.ApiConfig.CONFIG_SERVICE_URL = baseUrl + "getConfigService";
        com.renvenix.diagnose.utils.VinListManager.licenseUrl = LicenceServer.host() + "/rest/syscode/getCarGeniusLogin.json";
        com.renvenix.diagnose.module.FCAModel.FCAPresenter.userHost = baseUrl.substring(0, baseUrl.length() - 1);
        com.evtavo.baselib.net.ThinkEasyModule.INSTANCE.setSTORE_URL(baseUrl + "Home/BatteryClips/store");
        com.renvenix.diagnose.utils.OpenApiSigner.DEFAULT_LICENSE_URL = LicenceServer.host() + "/openapi/license/getMotorLicense";
        // The diagnosis engine's service and the diagnosis base service app answer a session's binds (once the
        // Application is there: not yet when each test's set-up starts the stand-ins).
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app != null) {
            DiagBaseServiceStandIn.install(app);
            org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, com.renvenix.diagnosemodule.service.DiagnoseService.class),
                    new com.renvenix.diagnosemodule.service.DiagnoseService().onBind(new android.content.Intent()));
            // Android lists a bound service among the running ones (the diagnosis screen polls for the engine's).
            android.app.ActivityManager.RunningServiceInfo engine = new android.app.ActivityManager.RunningServiceInfo();
            engine.service = new android.content.ComponentName(app, com.renvenix.diagnosemodule.service.DiagnoseService.class);
            org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                    .setServices(java.util.Collections.singletonList(engine));
        }
        // The Application built the shared Retrofit before the stand-in ran: make it again on the base URL
        // setting, now pointed here (the one place the start command and the tests do this).
        com.evratix.baseproject.dagger.module.HttpClientModule module = new com.evratix.baseproject.dagger.module.HttpClientModule();
        module.provideRetrofit(module.provideClient(null, module.provideIntercept()), module.provideBaseUrl());
        return baseUrl;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last code e-mailed to the address for the purpose (type), as its owner reads it in the mail. */
    public static synchronized String mailedCode(String email, int type) {
        return UserAccountApi.codes.get(email + "|" + type);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String method = ex.getRequestMethod();
        // Diagnostic-log feedback (DiagLogFeedbackApi): the upload is binary.
        if (DiagLogFeedbackApi.handleRaw(ex, path, method)) return;
        // Uploaded files (CommunityApi): kept and served back.
        if (CommunityApi.handleUpload(ex, path, method)) return;
        // The SOAP user order service (UserOrderSoapApi): the body is XML.
        if (UserOrderSoapApi.handleRaw(ex, path, method)) return;
        JsonObject fields = readFields(ex);
        // A published package's file (SoftwareApi), fetched from where it was published.
        if (SoftwareApi.handleDownload(ex, path, method, fields)) return;
        // Account endpoints (UserAccountApi) answer first.
        synchronized (StandInServer.class) {
            if (UserAccountApi.handle(ex, path, method, fields)) return;
            // Diagnosis report endpoints (DiagnosisReportApi).
            if (DiagnosisReportApi.handle(ex, path, method, fields)) return;
            if (StatisticsApi.handle(ex, path, method, fields)) return;
            // Community endpoints (CommunityApi).
            if (CommunityApi.handle(ex, path, method, fields)) return;
            // Q&A and news endpoints of the content screens (QuestionApi, NewsApi).
            if (QuestionApi.handle(ex, path, method, fields)) return;
            if (NewsApi.handle(ex, path, method, fields)) return;
            // Wallet endpoints (WalletApi): balance, bills, points, rewards.
            if (WalletApi.handle(ex, path, method, fields)) return;
            // User tag and find-by-phone endpoints (UserTagApi, FindPeopleApi; FriendsApi the friends list).
            if (UserTagApi.handle(ex, path, method)) return;
            if (FindPeopleApi.handle(ex, path, method, fields)) return;
            if (FriendsApi.handle(ex, path, method, fields)) return;
            // Address book endpoints (AddressApi).
            if (AddressApi.handle(ex, path, method, fields)) return;
            // Help, feedback and log upload endpoints (HelpApi, LogUploadApi).
            if (HelpApi.handle(ex, path, method, fields)) return;
            if (LogUploadApi.handle(ex, path, method, fields)) return;
            // Diagnostic-log feedback (DiagLogFeedbackApi).
            if (DiagLogFeedbackApi.handle(ex, path, method, fields)) return;
            // Shop orders, payment and device serials (ShopOrderApi).
            if (ShopOrderApi.handle(ex, path, method, fields)) return;
            // The ELM327 gadget's fault-code cloud (ObdCloudApi).
            if (ObdCloudApi.handle(ex, path, method, fields)) return;
            // Remote diagnosis: VIN lookup, purchase check, session code (RemoteDiagApi).
            if (RemoteDiagApi.handle(ex, path, method, fields)) return;
            // Share code, acceleration runs and ranking (ShareAccelApi).
            if (ShareAccelApi.handle(ex, path, method, fields)) return;
            // The vehicle coverage catalogue (VehicleDataApi).
            if (VehicleDataApi.handle(ex, path, method, fields)) return;
            // Diagnosis software cloud: the software list of a device serial (SoftwareApi).
            if (SoftwareApi.handle(ex, path, method, fields)) return;
            // Online diagnostics: base config and the services' pages (DiagnosticOnlineApi).
            if (DiagnosticOnlineApi.handle(ex, path, method, fields)) return;
            // FCA AutoAuth: the American secure gateway unlock (FcaAutoAuthApi).
            if (FcaAutoAuthApi.handle(ex, path, method, fields)) return;
            // The config distribution: the stand-in's addresses by configuration key (ConfigServiceApi).
            if (ConfigServiceApi.handle(ex, path, method, fields)) return;
            // Device serial state and reports (SerialStateApi).
            if (SerialStateApi.handle(ex, path, method, fields)) return;
            // Vehicle cloud: auto code, plates, cloud reports (VehicleCloudStandIn).
            if (VehicleCloudStandIn.handle(ex, path, method, fields)) return;
        }
        synchronized (StandInServer.class) {
            switch (path) {
                case "api/v2/users/newReg":
                    if (!"POST".equals(method)) break;
                    register(ex, fields);
                    return;
                case "api/v2/auth/login_new":
                    if (!"POST".equals(method)) break;
                    login(ex, fields);
                    return;
                case "api/v2/auth/refresh":
                    refresh(ex);
                    return;
                case "api/v2/bootstrappers":
                    if ("GET".equals(method) && !documents.containsKey(path)) {
                        send(ex, 200, "{\"currency\":{\"settings\":{\"rule\":\"points\",\"ratio\":100}},"
                                + "\"site\":{\"reserved_nickname\":[\"administrator\",\"system\",\"support\",\"official\",\"moderator\"]}}");
                        return;
                    }
                    break;
                case "api/newAdvertise":
                    if ("GET".equals(method) && !documents.containsKey(path)) {
                        send(ex, 200, "{\"code\":0,\"msg\":\"\",\"data\":{\"advertising\":[],\"product\":[],\"customized\":" + DEMO + "}}");
                        return;
                    }
                    break;
                default:
            }
            if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                documents.put(path, fields.toString());
                send(ex, 200, fields.toString());
            } else if ("DELETE".equals(method)) {
                String old = documents.remove(path);
                send(ex, old == null ? 404 : 204, "");
            } else if (documents.containsKey(path)) {
                send(ex, 200, documents.get(path));
            } else {
                send(ex, 404, "{\"message\":\"nothing kept at " + path + "\"}");
            }
        }
    }

    private static String loginName(JsonObject f) {
        for (String key : new String[]{"login", "email", "phone", "account"}) {
            if (!text(f, key).isEmpty()) return text(f, key);
        }
        return null;
    }

    private static void register(HttpExchange ex, JsonObject f) throws IOException {
        String name = loginName(f);
        if (name != null && f.has("verifiable_code") && !f.has("password")) {
            registerByCode(ex, f, name);
            return;
        }
        if (name == null || !f.has("password")) {
            send(ex, 422, "{\"message\":\"login and password are required\"}");
            return;
        }
        if (users.containsKey(name)) {
            send(ex, 422, "{\"message\":\"account already registered\"}");
            return;
        }
        String kept = UserAccountApi.codes.get(name + "|2");
        if (f.has("verifiable_code") && (kept == null || !kept.equals(f.get("verifiable_code").getAsString()))) {
            send(ex, 422, "{\"message\":\"wrong code\"}");
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("user_id", users.size() + 1);
        user.addProperty("name", f.has("name") ? f.get("name").getAsString() : name);
        user.addProperty("email", f.has("email") ? f.get("email").getAsString() : name);
        user.addProperty("password", f.get("password").getAsString());
        for (String key : new String[]{"sex", "user_role"}) {
            if (f.has(key)) user.add(key, f.get(key));
        }
        users.put(name, user);
        send(ex, 201, auth(name).toString());
    }

    /**
     * The app's e-mail sign-up: the address and the code mailed to it (api/v2/verifycodes, type 2),
     * no password yet (the next page sets name and password through api/updateUserInfo). Answers
     * in the {code,msg,data} envelope the app reads: the new account's auth, or code 10001.
     */
    private static void registerByCode(HttpExchange ex, JsonObject f, String name) throws IOException {
        String kept = UserAccountApi.codes.get(name + "|2");
        JsonObject result = new JsonObject();
        if (users.containsKey(name) || kept == null || !kept.equals(f.get("verifiable_code").getAsString())) {
            result.addProperty("code", UserAccountApi.CODE_WRONG_ACCOUNT_OR_PASSWORD);
            result.addProperty("msg", users.containsKey(name) ? "account already registered" : "wrong code");
            send(ex, 200, result.toString());
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("user_id", users.size() + 1);
        user.addProperty("name", name);
        user.addProperty("email", name);
        user.addProperty("password", "");
        users.put(name, user);
        result.addProperty("code", UserAccountApi.CODE_OK);
        result.addProperty("msg", "");
        result.add("data", auth(name));
        send(ex, 200, result.toString());
    }

    private static void login(HttpExchange ex, JsonObject f) throws IOException {
        String name = loginName(f);
        JsonObject user = name == null ? null : users.get(name);
        if (user == null || !f.has("password") || !user.get("password").getAsString().equals(f.get("password").getAsString())) {
            send(ex, 422, "{\"message\":\"wrong account or password\"}");
            return;
        }
        send(ex, 200, auth(name).toString());
    }

    private static void refresh(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? null : header.replaceFirst("(?i)^bearer\\s+", "");
        String name = token == null ? null : tokens.remove(token);
        if (name == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        send(ex, 200, auth(name).toString());
    }

    /** A new token for the account, with the account's user record (password left out). */
    private static JsonObject auth(String name) {
        JsonObject user = users.get(name).deepCopy();
        user.remove("password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        JsonObject auth = new JsonObject();
        auth.addProperty("access_token", token);
        auth.addProperty("token_type", "bearer");
        auth.addProperty("user_id", user.get("user_id").getAsInt());
        auth.addProperty("cc", String.valueOf(user.get("user_id").getAsInt()));
        auth.addProperty("goloToken", token);
        auth.add("user", user);
        return auth;
    }

    /** Form fields, query parameters and a JSON object body, merged into one object. */
    private static JsonObject readFields(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        addForm(out, ex.getRequestURI().getRawQuery());
        String body = readBody(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.isEmpty()) return out;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            addForm(out, body);
        } else {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
                } else {
                    out.add("body", json);
                }
            } catch (RuntimeException notJson) {
                out.addProperty("body", body);
            }
        }
        return out;
    }

    private static void addForm(JsonObject out, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.addProperty(k, v);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
