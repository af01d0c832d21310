package standin;

import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the vehicle coverage catalogue (remote.CoverageApi, api/api/vehicleModelData on
 * its fixed host, reached through a host-rewriting client). It keeps the rows it is given, one a function a car
 * supports (swId, pdtAliasId, make, model, modelYear, system, function, subFunction), and answers from them:
 * - selectModelList: the makes (swId, pdtAliasId, nameEn), each once, in {"code":0,"data":[...]}.
 * - getModelSelect (swId, type, make, model, pdtAliasId): the distinct makes (type 0), models (1), years (2), systems
 *   (3) or functions (4) of the rows that match the fields sent, in {"appCode":"0","data":[...]}.
 * - getModelPage (modelName = swId, modelYear, model, make, pdtAliasId, system, function, page, size): that page of
 *   the matching rows, in {"code":0,"data":{"datas":[...]}}.
 * A field left out, empty or (pdtAliasId) 0 matches every row. The VIN lookup (api/getBrandByVin) is RemoteDiagApi's.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class VehicleDataApi {
    private static final String PATH = "api/api/vehicleModelData/";
    /** The catalogue's rows. */
    static final List<JsonObject> rows = new ArrayList<>();

    private VehicleDataApi() {
    }

    /** Puts a function a car supports in the catalogue, as the catalogue's back office would. */
    public static synchronized void supports(String swId, int pdtAliasId, String make, String model, String year,
                                             String system, String function, String subFunction) {
        JsonObject row = new JsonObject();
        row.addProperty("swId", swId);
        row.addProperty("pdtAliasId", pdtAliasId);
        row.addProperty("make", make);
        row.addProperty("model", model);
        row.addProperty("modelYear", year);
        row.addProperty("system", system);
        row.addProperty("function", function);
        row.addProperty("subFunction", subFunction);
        rows.add(row);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (!path.startsWith(PATH) || !"GET".equals(method)) return false;
        JsonObject answer = new JsonObject();
        switch (path.substring(PATH.length())) {
            case "selectModelList": {
                Set<String> seen = new LinkedHashSet<>();
                JsonArray makes = new JsonArray();
                for (JsonObject row : rows) {
                    if (!seen.add(text(row, "swId"))) continue;
                    JsonObject make = new JsonObject();
                    make.add("swId", row.get("swId"));
                    make.add("pdtAliasId", row.get("pdtAliasId"));
                    make.add("nameEn", row.get("make"));
                    makes.add(make);
                }
                answer.addProperty("code", 0);
                answer.add("data", makes);
                break;
            }
            case "getModelSelect": {
                String[] columns = {"make", "model", "modelYear", "system", "function"};
                int type = num(f, "type");
                if (type < 0 || type >= columns.length) {
                    answer.addProperty("appCode", "1");
                    answer.addProperty("msg", "unknown type");
                    break;
                }
                Set<String> names = new LinkedHashSet<>();
                for (JsonObject row : matching(f, text(f, "swId"))) names.add(text(row, columns[type]));
                JsonArray data = new JsonArray();
                names.forEach(data::add);
                answer.addProperty("appCode", "0");
                answer.add("data", data);
                break;
            }
            case "getModelPage": {
                List<JsonObject> found = matching(f, text(f, "modelName"));
                int size = Math.max(1, num(f, "size"));
                int from = Math.max(0, num(f, "page") - 1) * size;
                JsonArray datas = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + size); i++) datas.add(found.get(i));
                JsonObject page = new JsonObject();
                page.add("datas", datas);
                answer.addProperty("code", 0);
                answer.add("data", page);
                break;
            }
            default:
                return false;
        }
        send(ex, answer);
        return true;
    }

    /** The rows of that swId which hold every other field sent. */
    private static List<JsonObject> matching(JsonObject f, String swId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!swId.isEmpty() && !swId.equals(text(row, "swId"))) continue;
            if (num(f, "pdtAliasId") != 0 && num(f, "pdtAliasId") != num(row, "pdtAliasId")) continue;
            boolean holds = true;
            for (String key : new String[]{"make", "model", "modelYear", "system", "function"}) {
                if (!text(f, key).isEmpty() && !text(f, key).equals(text(row, key))) holds = false;
            }
            if (holds) found.add(row);
        }
        return found;
    }
}
