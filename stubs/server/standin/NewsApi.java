package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * News endpoints of the user API stand-in for the manuscripts screen (NewInfoListFragment):
 * contributed news, kept here and answered from what was sent. A POST to
 * api/v2/news/categories/{category}/currency-news (title, content) contributes one for the caller
 * (the account of the bearer token, else the guest, id 0); api/v2/user/news/contributes lists the
 * caller's, newest first, "limit" after the one with id "after", as a plain JSON array.
 * A PATCH to api/v2/news/categories/follows keeps the news categories the caller subscribes to
 * ("follows", ids joined by ","; the channel page).
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class NewsApi {

    private static final Pattern PUBLISH = Pattern.compile("api/v2/news/categories/(\\d+)/currency-news");
    private static int nextId = 1;
    /** Contributed news, oldest first. */
    static final List<JsonObject> news = new ArrayList<>();

    /** Caller id -> the category ids it subscribes to, as last sent. */
    static final Map<Integer, String> follows = new HashMap<>();

    private NewsApi() {
    }

    /** The category ids the user subscribes to ("follows" as last sent), or null. */
    public static synchronized String followsOf(int userId) {
        return follows.get(userId);
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        Matcher publish = PUBLISH.matcher(path);
        if (publish.matches() && "POST".equals(method)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId++);
            item.addProperty("user_id", caller(ex));
            item.addProperty("category_id", Integer.parseInt(publish.group(1)));
            item.addProperty("title", text(f, "title"));
            item.addProperty("content", text(f, "content"));
            news.add(item);
            JsonObject result = new JsonObject();
            result.addProperty("id", item.get("id").getAsInt());
            send(ex, 201, result.toString());
            return true;
        }
        if ("api/v2/news/categories/follows".equals(path) && "PATCH".equals(method)) {
            synchronized (NewsApi.class) {
                follows.put(caller(ex), text(f, "follows"));
            }
            send(ex, 201, "{}");
            return true;
        }
        if ("api/v2/user/news/contributes".equals(path)) {
            int me = caller(ex);
            int after = num(f, "after");
            int limit = f.has("limit") ? num(f, "limit") : 20;
            JsonArray page = new JsonArray();
            for (int i = news.size() - 1; i >= 0 && page.size() < limit; i--) {
                JsonObject item = news.get(i);
                int id = item.get("id").getAsInt();
                if (item.get("user_id").getAsInt() == me && (after == 0 || id < after)) page.add(item);
            }
            send(ex, 200, page.toString());
            return true;
        }
        return false;
    }
}
