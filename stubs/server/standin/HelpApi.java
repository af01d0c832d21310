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
 * Help and feedback endpoints of the user service stand-in (HelpClient on the base URL
 * setting): api/add/feedback keeps each feedback sent (stamped with its create_time) and api/get/feedback
 * answers them, newest first, in the {code,msg,data} envelope. The FAQ lists (api/get/commonList,
 * api/get/moreData) are the documents kept there (StandInServer's default routes). api/notice/config
 * keeps the caller's notice switches (POST notice_push, order, email, member; 1 on, 0 off) and GET
 * answers them, all on until the caller sets them (the notice settings page). api/notice/list answers the
 * notice list kept there (StandInServer's default route) one page at a time (page, size).
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class HelpApi {

    private static final List<JsonObject> feedbacks = new ArrayList<>();
    /** Each caller's notice switches. */
    private static final java.util.Map<Integer, JsonObject> noticeConfigs = new java.util.HashMap<>();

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
        if ("api/notice/config".equals(path)) {
            JsonObject config = noticeConfigs.computeIfAbsent(Http.caller(ex), k -> new JsonObject());
            for (String key : new String[]{"notice_push", "order", "email", "member"}) {
                if ("POST".equals(method) && fields.has(key)) config.addProperty(key, Http.num(fields, key));
                if (!config.has(key)) config.addProperty(key, 1);
            }
            send(ex, envelope("POST".equals(method) ? null : config));
            return true;
        }
        if ("api/notice/list".equals(path) && "GET".equals(method) && StandInServer.documents.containsKey(path)) {
            JsonObject answer = com.google.gson.JsonParser.parseString(StandInServer.documents.get(path)).getAsJsonObject();
            JsonObject page = answer.getAsJsonObject("data");
            JsonArray all = page.getAsJsonArray("data");
            int number = Http.num(fields, "page");
            int size = Http.num(fields, "size");
            JsonArray shown = new JsonArray();
            for (int i = Math.max(0, (number - 1) * size); i < Math.min(all.size(), number * size); i++) shown.add(all.get(i));
            page.add("data", shown);
            page.addProperty("current_page", number);
            page.addProperty("per_page", size);
            page.addProperty("total", all.size());
            send(ex, answer);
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
