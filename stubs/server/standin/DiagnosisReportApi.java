package standin;

import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Diagnosis report endpoints of the user API stand-in (BaseDynamicRepository over
 * DiagnoseClient): a report sent to api/v2/user/reportStore is kept, api/v2/user/reportList answers
 * the kept reports newest first (after an id, up to a limit), api/v2/user/delReport deletes the one whose id
 * (as the list gives it) is sent as report_id.
 * Answers carry {"code","message","data"}, code 0 for success; deleting a report that is not kept
 * answers code 1.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
final class DiagnosisReportApi {

    /** Kept reports, oldest first. */
    static final List<JsonObject> reports = new ArrayList<>();
    private static int nextId = 1;

    private DiagnosisReportApi() {
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!"POST".equals(method)) return false;
        switch (path) {
            case "api/v2/user/reportStore":
                store(ex, fields);
                return true;
            case "api/v2/user/reportList":
                list(ex, fields);
                return true;
            case "api/v2/user/delReport":
                delete(ex, fields);
                return true;
            default:
                return false;
        }
    }

    private static void store(HttpExchange ex, JsonObject f) throws IOException {
        JsonObject report = new JsonObject();
        report.addProperty("id", nextId++);
        for (String key : new String[]{"report_id", "device_sn", "vin", "car_brand", "car_style", "car_year",
                "fault_codes", "url", "product_type", "app_name"}) {
            report.addProperty(key, text(f, key));
        }
        report.addProperty("fault_count", num(f, "fault_count"));
        report.addProperty("support_system_sum", num(f, "support_system_sum"));
        report.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        reports.add(report);
        send(ex, answer(0, "stored", report.get("report_id").getAsString()));
    }

    private static void list(HttpExchange ex, JsonObject f) throws IOException {
        long after = num(f, "after");
        int limit = f.has("limit") ? num(f, "limit") : Integer.MAX_VALUE;
        String productType = f.has("product_type") ? text(f, "product_type") : null;
        JsonArray out = new JsonArray();
        for (int i = reports.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject r = reports.get(i);
            if (after > 0 && r.get("id").getAsLong() >= after) continue;
            if (productType != null && !productType.equals(r.get("product_type").getAsString())) continue;
            out.add(r);
        }
        send(ex, out.toString());
    }

    private static void delete(HttpExchange ex, JsonObject f) throws IOException {
        String reportId = text(f, "report_id");
        boolean removed = reports.removeIf(r -> reportId.equals(r.get("id").getAsString()));
        send(ex, removed ? answer(0, "deleted", reportId) : answer(1, "no such report", reportId));
    }

    private static String answer(int code, String message, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", data);
        return o.toString();
    }
}
