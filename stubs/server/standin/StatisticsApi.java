package standin;

import static standin.Http.send;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage statistics endpoint of the cloud service stand-in (StatisticsWorker through
 * LaunchClient.setNewAppStatistical): api/buried-point keeps each uploaded content_json and answers
 * {"code":0}; an upload without content_json answers code 1.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class StatisticsApi {

    /** The content_json of each upload, in arrival order. */
    private static final List<String> uploads = new ArrayList<>();

    /** A copy of the uploads kept so far. */
    public static List<String> uploads() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(uploads);
        }
    }

    private StatisticsApi() {
    }

    /** True when the request was this endpoint and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!"api/buried-point".equals(path) || !"POST".equals(method)) return false;
        JsonObject answer = new JsonObject();
        if (fields.has("content_json")) {
            uploads.add(fields.get("content_json").getAsString());
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
        } else {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "content_json is required");
        }
        send(ex, 200, answer.toString());
        return true;
    }
}
