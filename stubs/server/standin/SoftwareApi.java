package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the diagnosis software cloud (app.renromex.net.DiagApiService.getSoftList, on the
 * base URL setting): it keeps the software packages published for each device serial ({@link #publish}) and
 * answers api/api/dataSync/getNewAppSoftList ({"sn","lanType","appType"}) with the packages of the serial sent,
 * as {"success","appCode","result":{"appSoftInfoList":[...]}}. Each list request is kept as sent. A package is
 * purchased (1) when the shop holds a paid order of it for the serial (ShopOrderApi) or the serial took it as a free
 * choice, else 0 (isSelect the same: a bought package is no choice); a free choice runs a year from its claim
 * (freeUseEndTime, yyyy-MM-dd HH:mm:ss); its full function
 * (plusEndTime, as motorcycle devices buy it) is "0" until then and runs a year from the payment, at the shop's price
 * and sku of the package (plusPrice, plusSku).
 * api/v2/device/getSoftwareList (device_sn) answers the same packages as "list" with the serial's whole-software
 * product ({@link #product}) as "softProductList", in the {"code","msg","data"} envelope, with the free choices
 * its sale grants and it has left ({@link #freeChoices}) as model_select_number and reset_select_number.
 * api/device/setSoftSelect (soft_package_id, comma-separated, and device_sn) takes the packages as free choices: each
 * must be published for the serial, not bought and within its count (a package whose id holds RESET draws on the
 * reset count, the others on the model count); then they are bought and the counts go down, else code 1 and nothing
 * changes.
 * api/api/zyOnline/downloadPublicSoftWsNew and public/downloadPublicSoftWs.action (GET serialNo, versionDetailId) answer
 * the file of the package published for the serial under that version: the bytes at its downloadLink, else 404.
 * The firmware published for a serial is its last package whose softPackageID starts with DOWNLOAD. Its image (the
 * DOWNLOAD.bin in the package's file) answers api/api/device/downLoadPublicSoftBin (POST JSON sn, sign, tc, timeStamp)
 * and api/api/softInfo/getApkFirmware (GET sn, random); api/api/softInfo/getDownloadBinMessage (POST serialNo,
 * bootVersion) answers its version as {"success","appCode","result":{"version"}} (no licence is made here); with
 * none published, 404.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class SoftwareApi {
    /** Published packages, each with the serial ("sn") it is for. */
    static final List<JsonObject> packages = new ArrayList<>();
    /** The list requests received, each the request's fields. */
    static final List<JsonObject> requests = new ArrayList<>();
    /** False while the cloud is down: a list request is dropped without an answer. */
    public static volatile boolean answering = true;

    private SoftwareApi() {
    }

    /** Publishes a package (softPackageID, versionNo, versionDetailId, downloadLink, ...) for the serial. */
    public static synchronized void publish(String serialNo, JsonObject soft) {
        JsonObject kept = soft.deepCopy();
        kept.addProperty("sn", serialNo);
        packages.add(kept);
    }

    /** Whole-software products by serial, each {id, sku, origin_price, pay_price}. */
    static final java.util.Map<String, JsonObject> products = new java.util.HashMap<>();

    /** Publishes the product that buys all software of the serial (its sku and price). */
    public static synchronized void product(String serialNo, String sku, String price) {
        JsonObject product = new JsonObject();
        product.addProperty("id", products.size() + 1);
        product.addProperty("sku", sku);
        product.addProperty("origin_price", price);
        product.addProperty("pay_price", price);
        products.put(serialNo, product);
    }

    /** Free choices left by serial, {models, resets}; the packages each serial took as free choices, with when. */
    static final java.util.Map<String, int[]> choices = new java.util.HashMap<>();
    static final java.util.Map<String, java.util.Map<String, java.time.LocalDateTime>> chosen = new java.util.HashMap<>();

    /** Grants the serial free choices of that many model and reset packages, as its sale does. */
    public static synchronized void freeChoices(String serialNo, int models, int resets) {
        choices.put(serialNo, new int[]{models, resets});
    }

    /** The free choices the serial has left, {models, resets}. */
    static synchronized int[] freeChoicesOf(String serialNo) {
        return choices.getOrDefault(serialNo, new int[2]).clone();
    }

    /** True when the serial has bought the package: a paid order holds it or it took it as a free choice. */
    private static boolean bought(String serialNo, String softPackageId) {
        return ShopOrderApi.paidAt(serialNo, softPackageId) > 0
                || chosen.getOrDefault(serialNo, java.util.Collections.emptyMap()).containsKey(softPackageId);
    }

    /** Takes the packages as the serial's free choices; false (nothing changed) when one is no choice left to it. */
    private static synchronized boolean choose(String serialNo, String softPackageIds) {
        int[] left = freeChoicesOf(serialNo);
        java.util.Set<String> taken = new java.util.LinkedHashSet<>();
        for (String id : softPackageIds.split(",")) {
            if (!taken.add(id)) continue;
            boolean published = false;
            for (JsonObject soft : packages) published |= text(soft, "sn").equals(serialNo) && text(soft, "softPackageID").equals(id);
            if (!published || bought(serialNo, id) || --left[id.contains("RESET") ? 1 : 0] < 0) return false;
        }
        choices.put(serialNo, left);
        for (String id : taken) chosen.computeIfAbsent(serialNo, k -> new java.util.HashMap<>()).put(id, java.time.LocalDateTime.now());
        return true;
    }

    /** The list requests received, in order. */
    public static synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    /** The packages published for the serial, each with its purchased state, full function's end, price and sku. */
    private static JsonArray packagesOf(String serialNo) {
        JsonArray list = new JsonArray();
        for (JsonObject soft : packages) {
            if (!text(soft, "sn").equals(serialNo)) continue;
            JsonObject answered = soft.deepCopy();
            long paidAt = ShopOrderApi.paidAt(serialNo, text(soft, "softPackageID"));
            int bought = bought(serialNo, text(soft, "softPackageID")) ? 1 : 0;
            answered.addProperty("purchased", bought);
            answered.addProperty("isSelect", bought);
            answered.addProperty("plusEndTime", paidAt > 0 ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date((paidAt + 365L * 24 * 3600) * 1000)) : "0");
            JsonObject good = ShopOrderApi.goods.get(text(soft, "softPackageID"));
            if (good != null) {
                answered.addProperty("plusPrice", text(good, "price"));
                answered.addProperty("plusSku", text(good, "sku"));
            }
            java.time.LocalDateTime chosenAt = chosen.getOrDefault(serialNo, java.util.Collections.emptyMap()).get(text(soft, "softPackageID"));
            if (chosenAt != null) answered.addProperty("freeUseEndTime",
                    chosenAt.plusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            list.add(answered);
        }
        return list;
    }

    /** The firmware published for the serial: its last package named DOWNLOAD..., or null. */
    private static synchronized JsonObject firmwareOf(String serialNo) {
        JsonObject firmware = null;
        for (JsonObject soft : packages) {
            if (text(soft, "sn").equals(serialNo) && text(soft, "softPackageID").startsWith("DOWNLOAD")) firmware = soft;
        }
        return firmware;
    }

    /** The image of the firmware published for the serial: the DOWNLOAD.bin in the file at its downloadLink, or null. */
    private static byte[] firmwareImage(String serialNo) throws IOException {
        JsonObject firmware = firmwareOf(serialNo);
        if (firmware == null) return null;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.net.URL(text(firmware, "downloadLink")).openStream())) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith("DOWNLOAD.bin")) return zip.readAllBytes();
            }
        }
        return null;
    }

    /** The file of a published package, by serial and version; true when the request was one of these downloads. */
    static boolean handleDownload(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if ("POST".equals(method) && path.equals("api/api/device/downLoadPublicSoftBin")
                || "GET".equals(method) && path.equals("api/api/softInfo/getApkFirmware")) {
            byte[] image = firmwareImage(text(f, "sn"));
            if (image == null) {
                send(ex, 404, "{\"message\":\"no firmware published for that serial\"}");
                return true;
            }
            ex.sendResponseHeaders(200, image.length);
            try (java.io.OutputStream os = ex.getResponseBody()) {
                os.write(image);
            }
            return true;
        }
        if (!"GET".equals(method) || !path.equals("api/api/zyOnline/downloadPublicSoftWsNew")
                && !path.equals("public/downloadPublicSoftWs.action")) return false;
        String link = "";
        synchronized (SoftwareApi.class) {
            for (JsonObject soft : packages) {
                if (text(soft, "sn").equals(text(f, "serialNo")) && text(soft, "versionDetailId").equals(text(f, "versionDetailId"))) {
                    link = text(soft, "downloadLink");
                }
            }
        }
        if (link.isEmpty()) {
            send(ex, 404, "{\"message\":\"no package published under that version\"}");
            return true;
        }
        byte[] file;
        try (java.io.InputStream in = new java.net.URL(link).openStream()) {
            file = in.readAllBytes();
        }
        ex.sendResponseHeaders(200, file.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            os.write(file);
        }
        return true;
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if ("api/api/softInfo/getDownloadBinMessage".equals(path) && "POST".equals(method)) {
            JsonObject firmware = firmwareOf(text(f, "serialNo"));
            if (firmware == null) {
                send(ex, 404, "{\"success\":false,\"appMesg\":\"no firmware published for that serial\"}");
                return true;
            }
            JsonObject result = new JsonObject();
            result.addProperty("version", text(firmware, "versionNo"));
            sendResult(ex, result);
            return true;
        }
        if ("api/v2/device/getSoftwareList".equals(path)) {
            JsonObject data = new JsonObject();
            data.add("list", packagesOf(text(f, "device_sn")));
            data.add("softProductList", products.get(text(f, "device_sn")));
            int[] left = freeChoicesOf(text(f, "device_sn"));
            data.addProperty("model_select_number", left[0]);
            data.addProperty("reset_select_number", left[1]);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.add("data", data);
            send(ex, answer);
            return true;
        }
        if ("api/device/setSoftSelect".equals(path) && "POST".equals(method)) {
            boolean taken = choose(text(f, "device_sn"), text(f, "soft_package_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", taken ? 0 : 1);
            answer.addProperty("msg", taken ? "" : "not a free choice left to that serial");
            send(ex, answer);
            return true;
        }
        if (!"api/api/dataSync/getNewAppSoftList".equals(path) || !"POST".equals(method)) return false;
        requests.add(f);
        if (!answering) {
            ex.close();
            return true;
        }
        JsonArray list = packagesOf(text(f, "sn"));
        JsonObject result = new JsonObject();
        result.add("appSoftInfoList", list);
        sendResult(ex, result);
        return true;
    }

    /** The cloud's answer envelope: success, appCode "0" and the result. */
    private static void sendResult(HttpExchange ex, JsonObject result) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("appCode", "0");
        answer.add("result", result);
        send(ex, answer);
    }
}
