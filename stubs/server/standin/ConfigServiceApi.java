package standin;

import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the config distribution (api.register.ConfigUploader.fetchConfig, at ApiConfig.CONFIG_SERVICE_URL):
 * getConfigService answers, in the {code,msg,data} envelope, the config ({version, area, urls: [{name, value}]}) with
 * the stand-in's own address for each configuration key whose service is served here, as its reader requests it;
 * the FCA bridge's and its sign-in's on FcaBridgeServer.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class ConfigServiceApi {

    private ConfigServiceApi() {
    }

    /** The configuration keys handed out, each with its address on the stand-in of the base URL (the FCA bridge's on FcaBridgeServer). */
    public static Map<String, String> urls(String base) {
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("checkProductSysConf", base + "services/diagSoftService");
        urls.put("user_order_service", base + "services/userOrderService");
        urls.put("diag_soft_service", base + "services/diagSoftService");
        urls.put("product_service", base + "services/productService");
        urls.put("remote_domain_config", base + "gettransferserverinfo");
        urls.put("serial_state_url", base + "api/serial/state");
        urls.put("serial_report_url", base + "api/serial/report");
        urls.put("upload_data", base + "VinList/Index/upload_data");
        urls.put("FCA_LOGIN_URL", base + "autoauth/login/");
        urls.put("FCA_REFRESH_TOKEN_URL", base + "autoauth/refresh/");
        urls.put("FCA_AD_INITIATE_URL", base + "autoauth/ADinitiate/");
        urls.put("FCA_AD_REQUEST_URL", base + "autoauth/ADrequest/");
        try {
            urls.put("FCA_ADFS_URL", FcaBridgeServer.stsUrl());
            urls.put("FCA_CSB43PARTY_URI", FcaBridgeServer.start());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return urls;
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (!"getConfigService".equals(path) || !"GET".equals(method)) return false;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : urls(StandInServer.baseUrl()).entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("name", e.getKey());
            info.addProperty("value", e.getValue());
            list.add(info);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", "1");
        data.addProperty("area", "US");
        data.add("urls", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        send(ex, answer);
        return true;
    }
}
