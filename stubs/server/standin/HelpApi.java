package standin;

import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Help and feedback endpoints of the user service stand-in for part P8 (HelpClient on the base URL
 * setting): api/add/feedback keeps each feedback sent (stamped with its create_time) and api/get/feedback
 * answers them, newest first, in the {code,msg,data} envelope. The FAQ lists (api/get/commonList,
 * api/get/moreData) are the documents kept there (StandInServer's default routes).
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class HelpApi {

    private static final List<JsonObject> feedbacks = new ArrayList<>();

    private HelpApi() {
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if ("api/add/feedback".equals(path) && "POST".equals(method)) {
            JsonObject kept = fields.deepCopy();
            kept.addProperty("create_time", System.currentTimeMillis() / 1000);
            feedbacks.add(0, kept);
            send(ex, envelope(null));
            return true;
        }
        if ("api/get/feedback".equals(path) && "GET".equals(method)) {
            JsonArray data = new JsonArray();
            for (JsonObject f : feedbacks) data.add(f);
            send(ex, envelope(data));
            return true;
        }
        return false;
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }
}
