package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the diagnosis software cloud (app.renromex.net.DiagApiService.getSoftList, on the
 * base URL setting): it keeps the software packages published for each device serial ({@link #publish}) and
 * answers api/api/dataSync/getNewAppSoftList ({"sn","lanType","appType"}) with the packages of the serial sent,
 * as {"success","appCode","result":{"appSoftInfoList":[...]}}. Each list request is kept as sent.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class SoftwareApi {
    /** Published packages, each with the serial ("sn") it is for. */
    static final List<JsonObject> packages = new ArrayList<>();
    /** The list requests received, each the request's fields. */
    static final List<JsonObject> requests = new ArrayList<>();
    /** False while the cloud is down: a list request is dropped without an answer. */
    public static volatile boolean answering = true;

    private SoftwareApi() {
    }

    /** Publishes a package (softPackageID, versionNo, versionDetailId, downloadLink, ...) for the serial. */
    public static synchronized void publish(String serialNo, JsonObject soft) {
        JsonObject kept = soft.deepCopy();
        kept.addProperty("sn", serialNo);
        packages.add(kept);
    }

    /** The list requests received, in order. */
    public static synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (!"api/api/dataSync/getNewAppSoftList".equals(path) || !"POST".equals(method)) return false;
        requests.add(f);
        if (!answering) {
            ex.close();
            return true;
        }
        JsonArray list = new JsonArray();
        for (JsonObject soft : packages) {
            if (text(soft, "sn").equals(text(f, "sn"))) list.add(soft);
        }
        JsonObject result = new JsonObject();
        result.add("appSoftInfoList", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("appCode", "0");
        answer.add("result", result);
        send(ex, answer);
        return true;
    }
}
