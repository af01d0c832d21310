package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device-serial service (api.register.SerialUpdateApi and
 * app.sync.ServerSerialReporter, at the addresses the configuration table keeps under
 * "serial_state_url" and "serial_report_url"): api/serial/state (form serialNo) counts the state
 * updates of each serial and answers {"code":0,"msg":count}, code 1 without a serial;
 * api/serial/report (form serialNo, type) keeps each report and answers code 0. It also answers the
 * VIN-list uploads of api.register.ConfigUploader (configuration key "upload_data", else ConfigUploader.uploadUrl):
 * VinList/Index/upload_data (form serial_number, start_flag, type, content) keeps each upload and
 * answers code 0, or code 1 without a serial.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class SerialStateApi {
    /** Serials to the number of state updates received. */
    private static final Map<String, Integer> updates = new LinkedHashMap<>();
    /** The reports received, each "serial:type". */
    private static final List<String> reports = new ArrayList<>();

    /** The VIN-list uploads received, each {serial_number, start_flag, type, content}. */
    private static final List<String[]> uploads = new ArrayList<>();

    private SerialStateApi() {
    }

    /** The state updates received for the serial. */
    public static int updates(String serialNo) {
        synchronized (StandInServer.class) {
            return updates.getOrDefault(serialNo, 0);
        }
    }

    /** A copy of the reports received, each "serial:type". */
    public static List<String> reports() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(reports);
        }
    }

    /** A copy of the VIN-list uploads received, each {serial_number, start_flag, type, content}. */
    public static List<String[]> uploads() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(uploads);
        }
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!"POST".equals(method)) return false;
        String serial = text(fields, "serialNo");
        JsonObject answer = new JsonObject();
        if ("api/serial/state".equals(path)) {
            if (serial.isEmpty()) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "serialNo is required");
            } else {
                updates.merge(serial, 1, Integer::sum);
                answer.addProperty("code", 0);
                answer.addProperty("msg", String.valueOf(updates.get(serial)));
            }
        } else if ("api/serial/report".equals(path)) {
            reports.add(serial + ":" + text(fields, "type"));
            answer.addProperty("code", 0);
        } else if ("VinList/Index/upload_data".equals(path)) {
            String sn = text(fields, "serial_number");
            answer.addProperty("code", sn.isEmpty() ? 1 : 0);
            if (!sn.isEmpty()) {
                uploads.add(new String[]{sn, text(fields, "start_flag"), text(fields, "type"), text(fields, "content")});
            }
        } else {
            return false;
        }
        send(ex, 200, answer.toString());
        return true;
    }
}
