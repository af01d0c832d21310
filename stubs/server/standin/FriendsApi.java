package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the user API's friends list (the Me tab's friends page,
 * MyFriendsListActivity). GET api/v2/user/follow-mutual (offset, limit, keyword) answers the
 * caller's friends: the users the caller follows who follow the caller back, from the follows
 * kept by CommunityApi, with their user_id and name, those whose name holds the keyword.
 *
 * Hook: StandInServer.handle calls {@link #handle} before its own routes.
 */
public final class FriendsApi {

    private FriendsApi() {
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (!path.equals("api/v2/user/follow-mutual") || !"GET".equals(method)) {
            return false;
        }
        int me = caller(ex);
        int offset = num(f, "offset");
        int limit = f.has("limit") ? num(f, "limit") : Integer.MAX_VALUE;
        String keyword = text(f, "keyword");
        JsonArray out = new JsonArray();
        int seen = 0;
        for (int id : CommunityApi.follows.getOrDefault(me, Collections.emptySet())) {
            Set<Integer> theirs = CommunityApi.follows.getOrDefault(id, Collections.emptySet());
            JsonObject account = null;
            for (JsonObject a : StandInServer.users.values()) if (num(a, "user_id") == id) account = a;
            if (!theirs.contains(me) || account == null || !text(account, "name").contains(keyword)) continue;
            if (seen++ < offset || out.size() >= limit) continue;
            JsonObject user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("name", text(account, "name"));
            out.add(user);
        }
        send(ex, 200, out.toString());
        return true;
    }
}
