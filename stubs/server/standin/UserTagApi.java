package standin;

import static standin.Http.loginName;
import static standin.Http.num;
import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the user API's tag endpoints (the user-tag editor).
 * Keeps the tag categories it is given and, per account, the tags that account chose:
 * GET api/v2/tags lists the categories with their tags, GET api/v2/user/tags the caller's tags,
 * GET api/v2/users/{user_id}/tags those of the user with that id,
 * PUT / DELETE api/v2/user/tags/{tag_id} add or remove one of them (an unknown tag is 404).
 * The caller is the account of the bearer token; without one the answer is 401.
 *
 * Hook: StandInServer.handle calls {@link #handle} before its own routes.
 */
public final class UserTagApi {

    /** category name -> (tag id -> tag name), in the order given. */
    private static final Map<String, Map<Long, String>> categories = new LinkedHashMap<>();
    /** account name -> ids of its tags. */
    private static final Map<String, Set<Long>> chosen = new LinkedHashMap<>();

    private UserTagApi() {
    }

    /** Puts a tag category with its tags (id, name, id, name, ...) on the server. */
    public static synchronized void putCategory(String name, Object... idsAndNames) {
        Map<Long, String> tags = new LinkedHashMap<>();
        for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
            tags.put(((Number) idsAndNames[i]).longValue(), (String) idsAndNames[i + 1]);
        }
        categories.put(name, tags);
    }

    /** The ids of the tags the account has chosen. */
    public static synchronized Set<Long> tagsOf(String account) {
        return new LinkedHashSet<>(chosen.getOrDefault(account, new LinkedHashSet<>()));
    }

    static boolean handle(HttpExchange ex, String path, String method) throws IOException {
        if (path.equals("api/v2/tags") && "GET".equals(method)) {
            JsonArray out = new JsonArray();
            long id = 1;
            for (Map.Entry<String, Map<Long, String>> c : categories.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("id", id++);
                category.addProperty("name", c.getKey());
                JsonArray tags = new JsonArray();
                for (Map.Entry<Long, String> t : c.getValue().entrySet()) {
                    tags.add(tag(t.getKey(), t.getValue()));
                }
                category.add("tags", tags);
                out.add(category);
            }
            send(ex, 200, out.toString());
            return true;
        }
        if (path.startsWith("api/v2/users/") && path.endsWith("/tags") && "GET".equals(method)) {
            // The tags another user chose (a person's page), by the user id in the path.
            String id = path.substring("api/v2/users/".length(), path.length() - "/tags".length());
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> account : StandInServer.users.entrySet()) {
                if (!id.equals(String.valueOf(num(account.getValue(), "user_id")))) continue;
                for (Long tag : chosen.getOrDefault(account.getKey(), new LinkedHashSet<>())) out.add(tag(tag, nameOfTag(tag)));
            }
            send(ex, 200, out.toString());
            return true;
        }
        if (!path.equals("api/v2/user/tags") && !path.startsWith("api/v2/user/tags/")) {
            return false;
        }
        String account = loginName(ex);
        if (account == null) {
            send(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return true;
        }
        Set<Long> mine = chosen.computeIfAbsent(account, k -> new LinkedHashSet<>());
        if (path.equals("api/v2/user/tags")) {
            if (!"GET".equals(method)) return false;
            JsonArray out = new JsonArray();
            for (Long id : mine) {
                JsonObject t = tag(id, nameOfTag(id));
                t.addProperty("mine_has", true);
                out.add(t);
            }
            send(ex, 200, out.toString());
            return true;
        }
        long id;
        try {
            id = Long.parseLong(path.substring("api/v2/user/tags/".length()));
        } catch (NumberFormatException e) {
            return false;
        }
        if (nameOfTag(id) == null) {
            send(ex, 404, "{\"message\":\"no such tag\"}");
            return true;
        }
        if ("PUT".equals(method)) {
            mine.add(id);
        } else if ("DELETE".equals(method)) {
            mine.remove(id);
        } else {
            return false;
        }
        send(ex, 200, "{}");
        return true;
    }

    private static String nameOfTag(long id) {
        for (Map<Long, String> tags : categories.values()) {
            if (tags.containsKey(id)) return tags.get(id);
        }
        return null;
    }

    private static JsonObject tag(long id, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        return t;
    }

}
