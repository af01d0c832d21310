package standin;

import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the user API's find-by-phone (find people among the
 * contacts). POST api/v2/user/find-by-phone with a JSON body {"phones": [...]} answers the
 * accounts registered with one of those numbers (StandInServer keeps accounts by the login they
 * registered with), each with its "phone". The numbers asked are kept.
 *
 * Hook: StandInServer.handle calls {@link #handle} before its own routes.
 */
public final class FindPeopleApi {

    private static final Set<String> asked = new LinkedHashSet<>();

    private FindPeopleApi() {
    }

    /** Every number the app has asked about. */
    public static synchronized Set<String> askedPhones() {
        return new LinkedHashSet<>(asked);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!path.equals("api/v2/user/find-by-phone") || !"POST".equals(method)) {
            return false;
        }
        JsonArray out = new JsonArray();
        if (fields.has("phones") && fields.get("phones").isJsonArray()) {
            for (JsonElement phone : fields.getAsJsonArray("phones")) {
                String number = phone.getAsString();
                asked.add(number);
                JsonObject user = StandInServer.users.get(number);
                if (user != null) {
                    JsonObject found = user.deepCopy();
                    found.remove("password");
                    found.addProperty("phone", number);
                    out.add(found);
                }
            }
        }
        send(ex, 200, out.toString());
        return true;
    }
}
