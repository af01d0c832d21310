package standin;

import static standin.Http.send;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the diagnosis software's SOAP user order service (api.register.SoftOrderService, setting
 * user_order_service in the config table), at services/userOrderService: createDiagSoftOrder keeps an
 * order of the software sent (its names, total price and serial), unpaid (status 0; payment is never taken
 * here); getUserOrderList answers the orders kept for the serial sent. At services/diagSoftService (setting
 * checkProductSysConf, diag_soft_service), checkProductSysConf answers the free choices the serial sent has left
 * (SoftwareApi.freeChoices, models and resets together) as allowSelectSoftSize and
 * getLatestPublicSofts answers the software published for the serial sent (SoftwareApi) as its softList. At
 * services/productService (setting product_service), registerProductForPad (the dongle's activation check,
 * api.register.ProductRegistrar) answers code 0 for a serial its user has activated (ShopOrderApi's
 * api/device/active), else 650. Answers are SOAP 1.1 envelopes whose "return" holds the code (0 unless told) and the fields.
 *
 * Hook: StandInServer.handle calls {@link #handleRaw} before it reads the request's fields (the body is XML).
 */
public final class UserOrderSoapApi {
    /** Orders kept, each {orderid, ordersn, ordername, serialno, totalprice, ordertime, status}, in the order made. */
    static final List<String[]> orders = new ArrayList<>();

    private UserOrderSoapApi() {
    }

    static boolean handleRaw(HttpExchange ex, String path, String method) throws IOException {
        if (!"POST".equals(method) || !path.matches("services/(userOrderService|diagSoftService|productService)")) return false;
        String xml = read(ex.getRequestBody());
        StringBuilder answer = new StringBuilder("<code>0</code>");
        String operation;
        synchronized (UserOrderSoapApi.class) {
            if (xml.contains("createDiagSoftOrder")) {
                operation = "createDiagSoftOrder";
                StringBuilder names = new StringBuilder();
                for (String name : values(xml, "softName")) names.append(names.length() == 0 ? "" : ",").append(name);
                String id = String.valueOf(orders.size() + 1);
                String[] order = {id, String.format("DO%06d", orders.size() + 1), names.toString(),
                        first(xml, "serialNo"), first(xml, "totalPrice"),
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "0"};
                orders.add(order);
                answer.append("<orderSn>").append(order[1]).append("</orderSn>");
            } else if (xml.contains("getUserOrderList")) {
                operation = "getUserOrderList";
                for (String[] o : orders) {
                    if (!o[3].equals(first(xml, "serialNo"))) continue;
                    answer.append("<orderList><orderid>").append(o[0]).append("</orderid><ordersn>").append(o[1])
                            .append("</ordersn><ordername>").append(o[2]).append("</ordername><serialno>").append(o[3])
                            .append("</serialno><totalprice>").append(o[4]).append("</totalprice><ordertime>").append(o[5])
                            .append("</ordertime><status>").append(o[6]).append("</status></orderList>");
                }
            } else if (xml.contains("getLatestPublicSofts")) {
                // The software published for the serial (SoftwareApi), each package's fields as sent there.
                operation = "getLatestPublicSofts";
                answer.append("<softList>");
                synchronized (SoftwareApi.class) {
                    for (com.google.gson.JsonObject soft : SoftwareApi.packages) {
                        if (!Http.text(soft, "sn").equals(first(xml, "serialNo"))) continue;
                        answer.append("<soft>");
                        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : soft.entrySet()) {
                            if (e.getKey().equals("sn") || !e.getValue().isJsonPrimitive()) continue;
                            answer.append('<').append(e.getKey()).append('>').append(e.getValue().getAsString()
                                    .replace("&", "&amp;").replace("<", "&lt;")).append("</").append(e.getKey()).append('>');
                        }
                        answer.append("</soft>");
                    }
                }
                answer.append("</softList>");
            } else if (xml.contains("checkProductSysConf")) {
                // The free choices the serial's sale grants and it has left (SoftwareApi), models and resets together.
                operation = "checkProductSysConf";
                int[] left = SoftwareApi.freeChoicesOf(first(xml, "serialNo"));
                answer.append("<allowSelectSoftSize>").append(left[0] + left[1]).append("</allowSelectSoftSize>");
            } else if (xml.contains("registerProductForPad")) {
                operation = "registerProductForPad";
                if (ShopOrderApi.deviceOwner(first(xml, "serialNo")) == null) answer = new StringBuilder("<code>650</code>");
            } else {
                return false;
            }
        }
        send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns2:" + operation + "Response xmlns:ns2=\"http://www.example.com/\"><return>" + answer
                + "</return></ns2:" + operation + "Response></soap:Body></soap:Envelope>");
        return true;
    }

    private static List<String> values(String xml, String name) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    private static String first(String xml, String name) {
        List<String> found = values(xml, name);
        return found.isEmpty() ? "" : found.get(found.size() - 1);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
