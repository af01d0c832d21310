package standin;

import static standin.Http.longNum;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the remote diagnosis endpoints (DiagnoseClient on the base URL; the VIN lookup
 * getBrandByVin of OrderClient on its fixed host, reached through a host-rewriting client). It keeps what it is
 * sent and answers from it:
 * - api/getBrandByVin (vin): the vehicle kept for that VIN (code 0, its autoCode, model and year), else code 1.
 * - api/v2/makeSaleOrder (days, vin, device_sn, car_brand, ...): keeps remote diagnosis for the device and VIN,
 *   for that many days from now.
 * - api/v2/ifBuyDevice (device_sn, car_brand, vin): message "1" when the device holds it for the VIN, else "0".
 * - api/v2/checkOrder (product_name, vin, device_sn, ...): "1000" with the expiry (seconds) when held, else "1001"
 *   (not purchased).
 * - api/v2/user/makeRemoteCode (device_sn, vin, car_brand, car_style, car_year): a new six-digit code the
 *   technician joins the session with, kept with the session's fields; held remote diagnosis is required
 *   (code 1001 otherwise).
 *
 * - gettransferserverinfo (terminalId): the relay lookup (RemoteServerLocator, its setting remote_domain_config):
 *   code 1, a new key for that terminal (serial), and in msg the "host:port" of the relay stand-in (RemoteRelay),
 *   which takes the terminal's login with that key; code 0 without a terminal.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class RemoteDiagApi {
    /** VINs to the vehicle found for them (autoCode, carModel, year). */
    static final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
    /** "device_sn|vin" to the expiry (seconds) of the remote diagnosis held. */
    static final Map<String, Long> held = new LinkedHashMap<>();
    /** Session codes to the fields the session was opened with. */
    static final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private static final Random random = new Random();

    private RemoteDiagApi() {
    }

    /** Puts a vehicle in the VIN catalogue, as the VIN decoder knows it. */
    public static synchronized void vehicle(String vin, String autoCode, String model, String year) {
        JsonObject car = new JsonObject();
        car.addProperty("code", 0);
        car.addProperty("autoCode", autoCode);
        car.addProperty("carBrand", autoCode);
        car.addProperty("carModel", model);
        car.addProperty("year", year);
        vehicles.put(vin, car);
    }

    /** The fields of the session opened with that code (null when none). */
    public static synchronized JsonObject session(String code) {
        return sessions.get(code);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        JsonObject answer = new JsonObject();
        String key = text(f, "device_sn") + "|" + text(f, "vin");
        switch (path) {
            case "api/getBrandByVin": {
                JsonObject car = vehicles.get(text(f, "vin"));
                answer.addProperty("code", car == null ? 1 : 0);
                answer.addProperty("msg", car == null ? "unknown vin" : "");
                if (car == null) {
                    car = new JsonObject();
                    car.addProperty("code", 1);
                    car.addProperty("error", "unknown vin");
                }
                answer.add("data", car);
                break;
            }
            case "api/v2/makeSaleOrder": {
                long days = longNum(f, "days");
                held.put(key, System.currentTimeMillis() / 1000 + days * 86400);
                answer.addProperty("code", 0);
                answer.addProperty("message", "1");
                break;
            }
            case "api/v2/ifBuyDevice":
                answer.addProperty("code", 0);
                answer.addProperty("message", held.containsKey(key) ? "1" : "0");
                break;
            case "api/v2/checkOrder":
                answer.addProperty("code", 0);
                if (held.containsKey(key)) {
                    answer.addProperty("message", "1000");
                    answer.addProperty("expire_time", String.valueOf(held.get(key)));
                } else {
                    answer.addProperty("message", "1001");
                }
                break;
            case "api/v2/user/makeRemoteCode":
                if (!held.containsKey(key)) {
                    answer.addProperty("code", 1001);
                    answer.addProperty("message", "not purchased");
                    break;
                }
                String code;
                do {
                    code = String.valueOf(100000 + random.nextInt(900000));
                } while (sessions.containsKey(code));
                sessions.put(code, f.deepCopy());
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.addProperty("remote_code", code);
                break;
            case "gettransferserverinfo":
                if (text(f, "terminalId").isEmpty()) {
                    answer.addProperty("code", 0);
                    answer.addProperty("msg", "no terminal");
                    break;
                }
                String relayKey = Integer.toHexString(random.nextInt());
                RemoteRelay.keys.put(text(f, "terminalId"), relayKey);
                answer.addProperty("code", 1);
                answer.addProperty("key", relayKey);
                answer.addProperty("msg", RemoteRelay.address());
                break;
            default:
                return false;
        }
        send(ex, answer);
        return true;
    }
}
