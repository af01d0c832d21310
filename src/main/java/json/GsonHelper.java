package json;

import com.google.gson.Gson;

/**
 * The one Gson the app reads and writes its cached JSON with.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
