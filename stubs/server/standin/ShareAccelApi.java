package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for two user API endpoint groups (Me tab share code, acceleration timer),
 * answering in the {"code","msg","data"} envelope (code 0 for success).
 * - api/v2/user/getCoupon: GET answers the caller's share code {coupon_no} (data null while it has
 *   none); PUT {coupon_no} gives the caller one, as the server's back office would.
 * - api/v2/user/speedMileRecord (POST, AccelerationTimerClient.postSpeedMileRecord): keeps one run and
 *   answers its id. The timer sends vin, serial, unit, speed mode, time, car make, model, year and user
 *   name under the form names id, speed, time, aas, uuid, device_id, diag_soft, curr_time, project_id,
 *   in that order; the run is kept under the names the ranking reads (vin, device_sn, unit, speed_type,
 *   speed_time, car_make, car_model, car_year, user_name); the ranking rows read the time from "speed"
 *   too, so the run carries it there as well.
 * - api/v2/user/rankList?type=T: T 1 or 2 (the unit) answers that unit's runs, fastest first; T 10
 *   answers the runs of user_id (the caller's when 0 or absent), newest first.
 * The caller is the account of the bearer token in the Authorization header, else the guest, id 0.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class ShareAccelApi {

    private static final String[][] RUN_FIELDS = {{"id", "vin"}, {"speed", "device_sn"}, {"time", "unit"},
            {"aas", "speed_type"}, {"uuid", "speed_time"}, {"device_id", "car_make"}, {"diag_soft", "car_model"},
            {"curr_time", "car_year"}, {"project_id", "user_name"}};

    static final Map<Integer, String> coupons = new LinkedHashMap<>();
    static final List<JsonObject> runs = new ArrayList<>();

    private ShareAccelApi() {
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        int me = caller(ex);
        JsonElement data;
        switch (path) {
            case "api/v2/user/getCoupon":
                if ("PUT".equals(method)) coupons.put(me, text(f, "coupon_no"));
                String code = coupons.get(me);
                JsonObject coupon = new JsonObject();
                coupon.addProperty("user_id", me);
                coupon.addProperty("coupon_no", code);
                data = code == null ? JsonNull.INSTANCE : coupon;
                break;
            case "api/v2/user/speedMileRecord":
                if (!"POST".equals(method)) return false;
                JsonObject run = new JsonObject();
                run.addProperty("id", String.valueOf(runs.size() + 1));
                run.addProperty("user_id", String.valueOf(me));
                for (String[] field : RUN_FIELDS) run.addProperty(field[1], text(f, field[0]));
                run.addProperty("speed", run.get("speed_time").getAsString());
                runs.add(run);
                data = run.get("id");
                break;
            case "api/v2/user/rankList":
                data = rankList(me, num(f, "type"), num(f, "user_id"));
                break;
            default:
                return false;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        send(ex, answer.toString());
        return true;
    }

    private static JsonArray rankList(int me, int type, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject run : runs) {
            if (type == 10 ? num(run, "user_id") == (userId == 0 ? me : userId) : num(run, "unit") == type) out.add(run);
        }
        if (type == 10) {
            java.util.Collections.reverse(out);
        } else {
            out.sort(Comparator.comparingDouble(run -> seconds(text(run, "speed_time"))));
        }
        JsonArray list = new JsonArray();
        for (JsonObject run : out) list.add(run);
        return list;
    }

    private static double seconds(String time) {
        try {
            return Double.parseDouble(time);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
