package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vehicle cloud (app.cloud.VehicleCloudApi and CloudReportApi on
 * vehicle.cloud.example, rest/ct/ctSystem/*.json; CloudReportApi.host points them here). It keeps the user's cars by
 * VIN (plate_number, autoCode, entranceId as the cloud holds them, see {@link #car}), the model selections sent
 * (statisticalCarModelSelected: carModel, year, carVender go onto the car), the reports uploaded, the plate pictures
 * and black boxes. It answers: getAutoCodeByVin / getAutoEntranceIdByVin {"ctAutoCodeResult":{code, the car's
 * fields}} (code 1 for an unknown VIN); getPlateByVin {"data":{plate_number,models,model_years}}; getVinByPlate
 * {"data":{vin}}; uploadDiagReport {"isSuccess","report_id","url"}; getReportList / getInitialReports
 * {"code":0,"data":[the reports of that VIN or plate],"system_list":[...]}; uploadPlateImage and uploadBlackBox
 * {"code":0,"data":{"url",...}} with the address the upload is kept under.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields.
 */
public final class VehicleCloudStandIn {
    private static final String ROOT = "rest/ct/ctSystem/";
    /** The cars by VIN, each with the fields the cloud holds. */
    static final Map<String, JsonObject> cars = new LinkedHashMap<>();
    /** Each request of the kind received, as its fields ("selected", "report", "plateImage", "blackBox"). */
    static final Map<String, List<JsonObject>> received = new LinkedHashMap<>();

    private VehicleCloudStandIn() {
    }

    /** Puts the car with this VIN in the cloud with its fields (name, value, ...: plate_number, autoCode, entranceId). */
    public static synchronized void car(String vin, String... pairs) {
        JsonObject car = cars.computeIfAbsent(vin, v -> new JsonObject());
        car.addProperty("vin", vin);
        for (int i = 0; i < pairs.length; i += 2) car.addProperty(pairs[i], pairs[i + 1]);
    }

    /** The requests of the kind received, in order. */
    public static synchronized List<JsonObject> received(String kind) {
        return new ArrayList<>(received.getOrDefault(kind, new ArrayList<>()));
    }

    private static void keep(String kind, JsonObject f) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(f);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (!path.startsWith(ROOT)) return false;
        String vin = text(f, "vin");
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        switch (path.substring(ROOT.length())) {
            case "statisticalCarModelSelected.json":
                keep("selected", f);
                car(vin, "carModel", text(f, "carModel"), "year", text(f, "year"), "carVender", text(f, "carVender"));
                data.addProperty("code", 0);
                answer.add("carModelSelectedResult", data);
                break;
            case "getAutoCodeByVin.json":
            case "getAutoEntranceIdByVin.json":
                JsonObject result = cars.containsKey(vin) ? cars.get(vin).deepCopy() : new JsonObject();
                result.addProperty("code", cars.containsKey(vin) ? 0 : 1);
                if (!cars.containsKey(vin)) result.addProperty("error", "no car with VIN " + vin);
                answer.add("ctAutoCodeResult", result);
                break;
            case "getPlateByVin.json":
                JsonObject car = cars.get(vin);
                if (car != null) {
                    data.addProperty("plate_number", text(car, "plate_number"));
                    data.addProperty("models", text(car, "carModel"));
                    data.addProperty("model_years", text(car, "year"));
                    answer.add("data", data);
                }
                break;
            case "getVinByPlate.json":
                for (JsonObject c : cars.values()) {
                    if (text(c, "plate_number").equals(text(f, "plate_number"))) data.addProperty("vin", text(c, "vin"));
                }
                answer.add("data", data);
                break;
            case "uploadDiagReport.json":
                keep("report", f);
                int id = received("report").size();
                answer.addProperty("isSuccess", true);
                answer.addProperty("report_id", String.valueOf(id));
                answer.addProperty("url", StandInServer.baseUrl() + ROOT + "report/" + id);
                break;
            case "getReportList.json":
            case "getInitialReports.json":
                JsonArray reports = new JsonArray();
                JsonArray systems = new JsonArray();
                List<JsonObject> uploaded = received("report");
                for (int i = 0; i < uploaded.size(); i++) {
                    JsonElement sent = JsonParser.parseString(text(uploaded.get(i), "data").isEmpty() ? "{}" : text(uploaded.get(i), "data"));
                    if (!sent.isJsonObject()) continue;
                    JsonObject report = sent.getAsJsonObject();
                    String reportVin = text(report, "vin");
                    JsonObject owner = cars.getOrDefault(reportVin, new JsonObject());
                    if (!reportVin.equals(vin) && (text(f, "plate_number").isEmpty()
                            || !text(f, "plate_number").equals(text(owner, "plate_number")))) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("vin", reportVin);
                    row.addProperty("plate_number", text(owner, "plate_number"));
                    row.addProperty("model", text(report, "car_model"));
                    row.addProperty("model_years", text(report, "car_producing_year"));
                    row.addProperty("car_series", text(report, "car_series"));
                    row.addProperty("rec_date", text(uploaded.get(i), "create_time"));
                    row.addProperty("report_url", StandInServer.baseUrl() + ROOT + "report/" + (i + 1));
                    JsonElement dtcs = report.get("dtcs");
                    row.addProperty("dtcnumber", dtcs != null && dtcs.isJsonArray() ? dtcs.getAsJsonArray().size() : 0);
                    reports.add(row);
                    JsonObject system = new JsonObject();
                    system.addProperty("system_uid", text(report, "system_uid"));
                    system.addProperty("system", text(report, "system"));
                    system.addProperty("name_id", text(report, "name_id"));
                    systems.add(system);
                }
                int size = Http.num(f, "size");
                int from = Math.max(0, Http.num(f, "page") - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < reports.size() && (size == 0 || i < from + size); i++) page.add(reports.get(i));
                answer.addProperty("code", 0);
                answer.add("data", page);
                answer.add("system_list", systems);
                break;
            case "uploadPlateImage.json":
            case "uploadBlackBox.json":
                String kind = path.endsWith("uploadPlateImage.json") ? "plateImage" : "blackBox";
                keep(kind, f);
                String url = StandInServer.baseUrl() + ROOT + kind + "/" + received(kind).size();
                data.addProperty("url", url);
                if ("blackBox".equals(kind)) data.addProperty("black_box_record_id", String.valueOf(received(kind).size()));
                answer.addProperty("code", 0);
                answer.add("data", data);
                break;
            default:
                return false;
        }
        send(ex, answer);
        return true;
    }
}
