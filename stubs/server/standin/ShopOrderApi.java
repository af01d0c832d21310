package standin;

import static standin.Http.longNum;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's order and device endpoints (newRemote.OrderClient, app.network2.ApiService):
 * the goods on sale, orders and their payment, and the registration of device serials. It keeps what it is sent
 * and answers from it, in the {"code","msg","data"} envelope (code 0 for success).
 * - api/v2/goods: POST adds a good on sale (sku, soft_package_id, name, price); the shop's own catalogue.
 * - api/v2/member/getBuyMemberList: the membership plans on offer; api/member/memberPay: a card payment,
 *   never taken (answers this server's payment page).
 * - api/member/getMemberExpiryDate (the user service): a device's membership expiry in seconds, 0 (none) unless
 *   a test set one with memberUntil (no payment here starts one); each serial asked about is kept (expiryAsked).
 *   api/member/subscribe/info (fixed host): the same with the subscription type (1: no expiry).
 * - api/api/device/softLanguageInfo/getProductByPackage: the good of that soft_package_id with its fields as given,
 *   its price as pay_price (null data when none).
 * - api/v2/user/getProductDetail: the products on offer for a soft_package_id (its good, none held).
 * - api/v2/order/pay_info, order/create: price of the goods sent (catalogue price of its sku, else of its package,
 *   else of the package of its car_make, x number); create keeps the order, unpaid (status 0). order/list, order/info, order/delete_order read and drop kept orders.
 *   A membership plan's goods ordered while the serial's membership runs (memberUntil) and is_security is not 0:
 *   no order is kept, the answer is code 20001 with that membership's end as created_at.
 * - api/v2/user/getOrderInfo (the order detail page): the kept order with that order_no in the per-vehicle
 *   order's field names, bare (no envelope); api/v2/user/tcodePay: a T-code payment, never taken (code 1).
 * - api/track/info: the shipment tracking of an order; nothing is shipped here, so none is found (404).
 * - api/v2/order/pay and the payment page payPage/pay: payment is never taken here, the order stays unpaid; only the
 *   payment provider's notice ({@link #paid}) makes an order paid.
 * - api/getPointTax (fixed host), api/v2/user/getPointTax: the price of the goods of "product_info" (a JSON list of
 *   soft_package_id or product_id, with num) at the catalogue price; no tax, points or freight are charged here.
 * - api/diag/makeDiagSoftOrder (fixed host): keeps an order of the goods of "product_info" for device_sn, unpaid, as
 *   order/create does; api/diag/orderPay: payment is never taken here, the answer sends the payer to this
 *   server's payment page for the order (404 when no such order).
 * - api/app_config, api/v2/pay/url_config: the app's web page URLs (the document kept there, else this server's
 *   payment page and its pages under h5/, which answer their name and query).
 * - api/get_fca_order_url: the address of this server's FCA order page, fca/order, to which the app adds the serial
 *   (sn) and its token; the page shows the FCA secure gateway unlock ordered for that serial, unpaid (payment is
 *   never taken here).
 * - api/v2/sales: POST keeps a sold serial, its activation code, product name, type and whether it is a new product
 *   (device_sn, act_code, device_name, sn_type, new_product 1), as the factory does.
 * - api/device/active: registers a sold serial to the caller (650 no sale, 655 wrong code, 651 already the
 *   caller's, 659 another user's); api/device/list lists the caller's serials with their names, types and
 *   new_product, then the caller's TPMS guns as sn_type 200.
 * - api/v2/user/bindingPressureDevice: binds a sold TPMS gun (pressure_serial_number, verify_code) to the caller,
 *   with the same codes as api/device/active; api/v2/user/getPressDeviceList lists the guns bound to the caller
 *   (device_sn, device_name).
 * - api/v2/user/addressAdd, editAddress, getAddressList, addressSetDefault, delAddress: the caller's shipping
 *   addresses, kept as sent (id given here, is_default 0 until set; setting one default clears the others).
 * - api/v2/user/pointComment, getPointCommentList: ratings and comments on a soft_package_id, kept as sent;
 *   the list pages by the last comment id seen ("after", "limit") with the package's average point and count.
 * - Api/Index/countryList, stateList (fixed host): the countries, and the states of the country "cid", that the
 *   server holds (its own lists, set with region()).
 * The caller is the account of the token the app sends (a token no account holds: itself; guest without one).
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class ShopOrderApi {

    /** Goods on sale by soft_package_id, or by sku for goods without a package (memberships). */
    static final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** The membership plans on offer, as the member page lists them. */
    static final JsonArray plans = new JsonArray();
    static final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    /** Sold serials to their activation code. */
    static final Map<String, String> sales = new LinkedHashMap<>();
    /** Sold serials to their product name. */
    static final Map<String, String> names = new LinkedHashMap<>();
    /** Sold serials to their type (sn_type). */
    static final Map<String, Integer> types = new LinkedHashMap<>();
    /** Sold serials to new_product (1: a new product). */
    static final Map<String, Integer> newProducts = new LinkedHashMap<>();
    /** Registered serials to their owner. */
    static final Map<String, String> devices = new LinkedHashMap<>();
    /** Shipping addresses by id, each with its owner. */
    static final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private static int nextOrder = 1;
    private static int nextAddress = 1;
    /** Comments in the order sent, each with its id, soft_package_id and the caller as user_id. */
    static final java.util.List<JsonObject> comments = new java.util.ArrayList<>();

    /** The app's web pages that api/app_config (and api/v2/pay/url_config) name, each served here under h5/. */
    private static final String[] PAGES = {"VIP_URL", "SOFTWARE_PLANS_URL", "MUCAR_RESET", "Thinkdiag_Reset", "DIAG_GPT_URL",
            "DIAG_FCRM_URL", "DIAG_HELP_URL", "DIAG_SERVICE_URL", "DIAG_FAQ_URL", "DIAG_DIAG_HELP_URL", "DIAG_CONTACT_US_URL",
            "DIAG_REDEEM_URL", "DIAG_POINTS_URL", "DIAG_INVITE_URL", "MY_COUPONS_LIST_URL", "DIAG_ACTIVATE_SN_URL",
            "DIAG_MEMBER_RECORD_URL", "SOFTWARE_DETAIL_H5", "RESET_DETAIL_H5", "VIN_DETAIL_H5", "VIN_RESET_DETAIL_H5",
            "ORDER_LIST_DETAIL_H5"};

    private ShopOrderApi() {
    }

    /**
     * Puts a software package on sale with its other fields (name, value, ...), as the shop's catalogue does
     * (POST api/v2/goods).
     */
    public static synchronized void offer(String softPackageId, String sku, String price, String... fields) {
        JsonObject good = new JsonObject();
        good.addProperty("soft_package_id", softPackageId);
        good.addProperty("sku", sku);
        good.addProperty("price", price);
        for (int i = 0; i < fields.length; i += 2) good.addProperty(fields[i], fields[i + 1]);
        goods.put(softPackageId, good);
    }

    /** Offers a membership plan of that many months (its sku is sold as a good at that price). */
    public static synchronized void offerMembership(int id, int months, String sku, double price) {
        offerMembership(id, 1, months, sku, price);
    }

    /** Offers a membership plan of that type (the member page sends type 2 plans to the success page unpaid). */
    public static synchronized void offerMembership(int id, int type, int months, String sku, double price) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("type", type);
        plan.addProperty("month", months);
        plan.addProperty("goods_sku", sku);
        plan.addProperty("pay_price", price);
        plan.addProperty("total_price", price);
        plan.addProperty("name", months + " months");
        plans.add(plan);
        JsonObject good = new JsonObject();
        good.addProperty("sku", sku);
        good.addProperty("price", String.valueOf(price));
        goods.put(sku, good);
    }

    /** Takes every membership plan off offer. */
    public static synchronized void withdrawMemberships() {
        while (plans.size() > 0) plans.remove(0);
    }

    /** Records a sold device (serial, activation code, product name), as the factory does (POST api/v2/sales). */
    public static synchronized void sell(String serial, String actCode, String deviceName) {
        sales.put(serial.toUpperCase(), actCode);
        names.put(serial.toUpperCase(), deviceName);
    }

    /** The order with that number, as kept (null when none). */
    public static synchronized JsonObject order(String orderNo) {
        for (JsonObject o : orders.values()) if (orderNo.equals(text(o, "order_no"))) return o;
        return null;
    }

    /**
     * Records the order paid, as the payment provider's notice does on the real service (the app's own payments are
     * never taken here).
     */
    public static synchronized void paid(String orderNo) {
        order(orderNo).addProperty("status", 1);
        order(orderNo).addProperty("paid_at", System.currentTimeMillis() / 1000);
    }

    /**
     * When the serial's last paid order holding the package was paid, in seconds (the software cloud answers the
     * package purchased from then); 0 when it has none.
     */
    static synchronized long paidAt(String serialNo, String softPackageId) {
        long at = 0;
        for (JsonObject o : orders.values()) {
            if (num(o, "status") != 1 || !serialNo.equals(text(o, "device_sn"))) continue;
            for (JsonElement e : o.getAsJsonArray("infos")) {
                if (softPackageId.equals(text(e.getAsJsonObject(), "soft_package_id"))) at = Math.max(at, longNum(o, "paid_at"));
            }
        }
        return at;
    }

    /** The shipping address with that id, as kept (null when none). */
    public static synchronized JsonObject address(int id) {
        return addresses.get(id);
    }

    /** Regions the server holds: countries under "", a country's states under its id; each {id, name}. */
    static final Map<String, JsonArray> regions = new LinkedHashMap<>();

    /** Adds a country (parent "") or a state of the country with that id to the server's lists. */
    public static synchronized void region(String parent, String id, String name) {
        JsonObject region = new JsonObject();
        region.addProperty("id", id);
        region.addProperty("name", name);
        regions.computeIfAbsent(parent, k -> new JsonArray()).add(region);
    }

    /** The shipping address kept with that first name (null when none). */
    public static synchronized JsonObject addressOf(String firstName) {
        for (JsonObject a : addresses.values()) if (firstName.equals(text(a, "first_name"))) return a;
        return null;
    }

    /** TPMS guns bound, by serial, with their owner. */
    static final Map<String, String> guns = new LinkedHashMap<>();

    /** The owner of a bound TPMS gun (null when not bound). */
    public static synchronized String gunOwner(String serial) {
        return guns.get(serial);
    }

    /** Memberships by device serial ({expiration_time (seconds), type}); the serials asked about, in order. */
    static final Map<String, JsonObject> memberships = new LinkedHashMap<>();
    public static final java.util.List<String> expiryAsked = new java.util.ArrayList<>();

    /** Gives the device a membership until that time (seconds), as a paid plan would on the real service. */
    public static synchronized void memberUntil(String serial, long expirySeconds) {
        memberUntil(serial, expirySeconds, 0);
    }

    /** The same, of a subscription type (1: one that does not expire). */
    public static synchronized void memberUntil(String serial, long expirySeconds, int type) {
        JsonObject member = new JsonObject();
        member.addProperty("expiration_time", expirySeconds);
        member.addProperty("type", type);
        memberships.put(serial, member);
    }

    /** The owner of a registered serial (null when not registered). */
    public static synchronized String deviceOwner(String serial) {
        return devices.get(serial);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        String me = caller(ex);
        JsonElement data;
        int code = 0;
        String msg = "";
        if (path.startsWith("h5/") && "GET".equals(method)) {
            // The app's web pages of api/app_config: each names itself and what it was asked for.
            sendHtml(ex, path.substring(3) + " " + ex.getRequestURI().getRawQuery());
            return true;
        }
        if (path.equals("fca/order") && "GET".equals(method)) {
            // The FCA order page: the serial's FCA unlock, unpaid.
            String sn = text(f, "sn");
            sendHtml(ex, sn.isEmpty() ? "no device" : "FCA secure gateway unlock for " + sn + ": unpaid");
            return true;
        }
        switch (path) {
            case "api/get_fca_order_url": {
                if (!"GET".equals(method)) return false;
                JsonObject page = new JsonObject();
                page.addProperty("url", base(ex) + "fca/order");
                data = page;
                break;
            }
            case "api/v2/goods":
                if (!"POST".equals(method)) return false;
                goods.put(key(f), f);
                data = f;
                break;
            case "api/api/device/softLanguageInfo/getProductByPackage": {
                JsonObject good = goods.get(text(f, "soft_package_id"));
                if (good == null) {
                    data = JsonNull.INSTANCE;
                } else {
                    JsonObject info = good.deepCopy();
                    info.addProperty("pay_price", text(good, "price"));
                    data = info;
                }
                break;
            }
            case "api/v2/user/getProductDetail": {
                // The products on offer for the vehicle's package (soft_package_id): the catalogue's good for it, none
                // held yet (payment is never taken here, so no period has started).
                JsonObject detail = new JsonObject();
                JsonArray product = new JsonArray();
                JsonObject good = goods.get(text(f, "soft_package_id"));
                if (good != null) {
                    JsonObject offer = new JsonObject();
                    offer.addProperty("product_name", text(good, "name"));
                    offer.addProperty("product_price", Double.parseDouble(text(good, "price")));
                    offer.addProperty("original_price", Double.parseDouble(text(good, "price")));
                    offer.addProperty("product_time", text(good, "product_time"));
                    product.add(offer);
                }
                detail.add("product", product);
                detail.add("credit", new JsonArray());
                send(ex, detail.toString());
                return true;
            }
            case "api/v2/order/pay_info":
                data = price(f);
                break;
            case "api/v2/order/create": {
                if (!"POST".equals(method)) return false;
                long until = runningMembership(f);
                if (until > 0) {
                    // Another membership while one runs: the buyer confirms first (is_security 0), no order yet.
                    code = 20001;
                    msg = "membership still running";
                    JsonObject end = new JsonObject();
                    end.addProperty("created_at", until);
                    data = end;
                    break;
                }
                data = create(me, f);
                break;
            }
            case "api/v2/order/list":
                data = list(me, text(f, "device_sn"));
                break;
            case "api/v2/order/info": {
                JsonObject o = orders.get(num(f, "id"));
                data = o == null || !me.equals(text(o, "owner")) ? null : o;
                break;
            }
            case "api/v2/order/delete_order": {
                JsonObject o = orders.get(num(f, "id"));
                data = o == null || !me.equals(text(o, "owner")) ? null : orders.remove(num(f, "id"));
                break;
            }
            case "api/v2/order/pay": {
                JsonObject o = orders.get(num(f, "id"));
                data = o == null ? null : payInfo(ex, o);
                break;
            }
            case "api/v2/user/pointComment": {
                if (!"POST".equals(method)) return false;
                JsonObject c = f.deepCopy();
                c.addProperty("id", comments.size() + 1);
                c.addProperty("user_id", me);
                c.addProperty("create_time", System.currentTimeMillis() / 1000);
                comments.add(c);
                data = c;
                break;
            }
            case "api/v2/user/getPointCommentList": {
                JsonArray list = new JsonArray();
                double sum = 0;
                int count = 0;
                for (JsonObject c : comments) {
                    if (!text(c, "soft_package_id").equals(text(f, "soft_package_id"))) continue;
                    sum += num(c, "point");
                    count++;
                    if (num(c, "id") > num(f, "after") && list.size() < Math.max(1, num(f, "limit"))) list.add(c);
                }
                JsonObject page = new JsonObject();
                page.addProperty("avg", count == 0 ? "0" : String.valueOf(sum / count));
                page.addProperty("count", count);
                page.add("list", list);
                data = page;
                break;
            }
            case "api/v2/user/getOrderInfo": {
                JsonObject o = order(text(f, "order_no"));
                if (o == null) {
                    send(ex, 404, "{\"message\":\"no such order\"}");
                    return true;
                }
                JsonObject info = new JsonObject();
                for (String k : new String[]{"order_no", "device_sn", "vin", "car_make", "car_model", "car_year"}) {
                    info.addProperty(k, text(o, k));
                }
                info.addProperty("status", num(o, "status"));
                info.addProperty("product_name", text(o, "good_type"));
                info.addProperty("product_price", Double.parseDouble(text(o, "pay_price")));
                info.addProperty("pay_price", Double.parseDouble(text(o, "pay_price")));
                info.addProperty("original_price", Double.parseDouble(text(o, "original_price")));
                info.addProperty("create_time", text(o, "created_at"));
                send(ex, info.toString());
                return true;
            }
            case "api/v2/user/tcodePay":
                // Payment is never taken here: the order stays unpaid.
                code = 1;
                msg = "T-code not accepted";
                data = JsonNull.INSTANCE;
                break;
            case "api/track/info":
                // No order is shipped here (software only): no tracking is kept for any number.
                data = null;
                break;
            case "api/v2/member/getBuyMemberList": {
                JsonObject home = new JsonObject();
                home.add("member_list", plans.deepCopy());
                data = home;
                break;
            }
            case "api/member/memberPay": {
                // A card payment is never taken here: the answer sends the payer to this server's payment
                // page, which shows the order unpaid.
                JsonObject pay = new JsonObject();
                pay.addProperty("pay_type", text(f, "pay_type"));
                pay.addProperty("secureAcceptanceUrl", base(ex) + "payPage/pay");
                data = pay;
                break;
            }
            case "api/member/getMemberExpiryDate":
            case "api/member/subscribe/info": {
                expiryAsked.add(text(f, "device_sn"));
                JsonObject member = memberships.get(text(f, "device_sn"));
                data = member != null ? member.deepCopy() : new JsonObject();
                if (member == null) ((JsonObject) data).addProperty("expiration_time", 0);
                if (path.endsWith("getMemberExpiryDate")) ((JsonObject) data).remove("type");
                break;
            }
            case "api/getPointTax":
            case "api/v2/user/getPointTax": {
                JsonObject tax = new JsonObject();
                tax.addProperty("product_price", price(goodsOf(f)).get("pay_price").getAsDouble());
                tax.addProperty("tax", 0);
                tax.addProperty("point", 0);
                tax.addProperty("freight", 0);
                data = tax;
                break;
            }
            case "api/diag/makeDiagSoftOrder": {
                if (!"POST".equals(method)) return false;
                JsonObject g = goodsOf(f);
                g.addProperty("device_sn", text(f, "device_sn"));
                data = create(me, g);
                break;
            }
            case "api/diag/orderPay": {
                JsonObject o = order(text(f, "order_no"));
                if (o == null) {
                    data = null;
                    break;
                }
                JsonObject pay = new JsonObject();
                pay.addProperty("pay_type", text(f, "pay_type"));
                pay.addProperty("secureAcceptanceUrl", base(ex) + "payPage/pay?orderNo=" + text(o, "order_no"));
                data = pay;
                break;
            }
            case "api/app_config":
            case "api/v2/pay/url_config": {
                String kept = StandInServer.documents.get(path);
                JsonObject urls = kept == null ? new JsonObject() : com.google.gson.JsonParser.parseString(kept).getAsJsonObject();
                if (!urls.has("SOFTWARE_PAY_URL")) urls.addProperty("SOFTWARE_PAY_URL", base(ex) + "payPage/pay");
                for (String page : PAGES) {
                    // The detail pages take the app's "&" parameters after a query of their own; the FCRM page its first.
                    String query = page.endsWith("_H5") ? "?app_id=" + text(f, "app_id") : page.equals("DIAG_FCRM_URL") ? "?" : "";
                    if (!urls.has(page)) urls.addProperty(page, base(ex) + "h5/" + page.toLowerCase() + query);
                }
                data = urls;
                break;
            }
            case "payPage/pay": {
                JsonObject o = order(text(f, "orderNo"));
                sendHtml(ex, o == null ? "no such order" : "order " + text(o, "order_no") + ": unpaid");
                return true;
            }
            case "api/v2/sales":
                if (!"POST".equals(method)) return false;
                sales.put(text(f, "device_sn").toUpperCase(), text(f, "act_code"));
                names.put(text(f, "device_sn").toUpperCase(), text(f, "device_name"));
                types.put(text(f, "device_sn").toUpperCase(), num(f, "sn_type"));
                newProducts.put(text(f, "device_sn").toUpperCase(), num(f, "new_product"));
                data = f;
                break;
            case "api/device/active": {
                String sn = text(f, "device_sn").toUpperCase();
                String owner = devices.get(sn);
                if (!sales.containsKey(sn)) code = 650;
                else if (!sales.get(sn).equals(text(f, "act_code"))) code = 655;
                else if (owner != null) code = owner.equals(me) ? 651 : 659;
                else devices.put(sn, me);
                msg = code == 0 ? "" : "not registered";
                data = JsonNull.INSTANCE;
                break;
            }
            case "api/v2/user/bindingPressureDevice": {
                String sn = text(f, "pressure_serial_number").toUpperCase();
                String owner = guns.get(sn);
                if (!sales.containsKey(sn)) code = 650;
                else if (!sales.get(sn).equals(text(f, "verify_code"))) code = 655;
                else if (owner != null) code = owner.equals(me) ? 651 : 659;
                else guns.put(sn, me);
                msg = code == 0 ? "" : "not bound";
                data = JsonNull.INSTANCE;
                break;
            }
            case "api/v2/user/getPressDeviceList": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> g : guns.entrySet()) {
                    if (!g.getValue().equals(me)) continue;
                    JsonObject gun = new JsonObject();
                    gun.addProperty("device_sn", g.getKey());
                    gun.addProperty("device_name", names.getOrDefault(g.getKey(), ""));
                    list.add(gun);
                }
                data = list;
                break;
            }
            case "api/device/list": {
                JsonArray list = new JsonArray();
                for (Map<String, String> owners : List.of(devices, guns)) for (Map.Entry<String, String> d : owners.entrySet()) {
                    if (!d.getValue().equals(me)) continue;
                    JsonObject device = new JsonObject();
                    device.addProperty("device_sn", d.getKey());
                    device.addProperty("device_name", names.getOrDefault(d.getKey(), ""));
                    device.addProperty("sn_type", owners == guns ? 200 : types.getOrDefault(d.getKey(), 0));
                    device.addProperty("new_product", newProducts.getOrDefault(d.getKey(), 0));
                    list.add(device);
                }
                JsonObject page = new JsonObject();
                page.add("list", list);
                data = page;
                break;
            }
            case "Api/Index/countryList":
            case "Api/Index/stateList":
                data = regions.getOrDefault(path.endsWith("countryList") ? "" : text(f, "cid"), new JsonArray());
                break;
            case "api/v2/user/addressAdd": {
                JsonObject a = f.deepCopy();
                a.addProperty("id", nextAddress++);
                a.addProperty("owner", me);
                a.addProperty("is_default", 0);
                addresses.put(num(a, "id"), a);
                data = a;
                break;
            }
            case "api/v2/user/editAddress": {
                JsonObject a = addresses.get(num(f, "id"));
                if (a != null && me.equals(text(a, "owner"))) {
                    for (Map.Entry<String, JsonElement> e : f.entrySet()) if (!e.getKey().equals("id")) a.add(e.getKey(), e.getValue());
                    data = a;
                } else data = null;
                break;
            }
            case "api/v2/user/getAddressList": {
                JsonArray list = new JsonArray();
                for (JsonObject a : addresses.values()) if (me.equals(text(a, "owner"))) list.add(a);
                data = list;
                break;
            }
            case "api/v2/user/addressSetDefault": {
                JsonObject a = addresses.get(num(f, "id"));
                if (a != null && me.equals(text(a, "owner"))) {
                    for (JsonObject other : addresses.values()) if (me.equals(text(other, "owner"))) other.addProperty("is_default", 0);
                    a.addProperty("is_default", 1);
                    data = a;
                } else data = null;
                break;
            }
            case "api/v2/user/delAddress": {
                JsonObject a = addresses.get(num(f, "id"));
                data = a == null || !me.equals(text(a, "owner")) ? null : addresses.remove(num(f, "id"));
                break;
            }
            default:
                return false;
        }
        if (data == null) {
            code = 404;
            msg = "not found";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) answer.add("data", data);
        send(ex, answer.toString());
        return true;
    }

    /** Catalogue price times number of each good sent; goods not on sale cost nothing. */
    private static JsonObject price(JsonObject f) {
        double total = 0;
        JsonArray list = new JsonArray();
        if (f.has("order_goods") && f.get("order_goods").isJsonArray()) {
            for (JsonElement e : f.getAsJsonArray("order_goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject good = good(g);
                int number = Math.max(1, num(g, "number"));
                double each = good == null ? 0 : Double.parseDouble(text(good, "price"));
                total += each * number;
                JsonObject item = g.deepCopy();
                item.addProperty("unit_price", String.valueOf(each));
                list.add(item);
            }
        }
        JsonObject info = new JsonObject();
        info.add("goods_list", list);
        info.addProperty("integral", 0);
        info.addProperty("integral_pay_price", 0);
        info.addProperty("original_price", total);
        info.addProperty("pay_price", total);
        info.addProperty("tax", 0);
        info.addProperty("shipping", 0);
        return info;
    }

    /**
     * The end (seconds) of the serial's running membership when the order sent holds a membership plan's goods and
     * is_security is not 0; else 0.
     */
    private static long runningMembership(JsonObject f) {
        JsonObject member = memberships.get(text(f, "device_sn"));
        if (member == null || num(f, "is_security") == 0 || !f.has("order_goods") || !f.get("order_goods").isJsonArray()) return 0;
        long until = longNum(member, "expiration_time");
        if (until <= System.currentTimeMillis() / 1000) return 0;
        for (JsonElement e : f.getAsJsonArray("order_goods")) {
            for (JsonElement plan : plans) {
                if (text(e.getAsJsonObject(), "sku").equals(text(plan.getAsJsonObject(), "goods_sku"))) return until;
            }
        }
        return 0;
    }

    /** The goods of a "product_info" list (soft_package_id or product_id, num) as order/create's order_goods. */
    private static JsonObject goodsOf(JsonObject f) {
        JsonArray goodsSent = new JsonArray();
        String info = text(f, "product_info");
        if (!info.isEmpty()) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(info).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("soft_package_id", item.has("soft_package_id") ? text(item, "soft_package_id") : text(item, "product_id"));
                g.addProperty("soft_name", text(item, "soft_name"));
                g.addProperty("number", Math.max(1, num(item, "num")));
                goodsSent.add(g);
            }
        }
        JsonObject order = new JsonObject();
        order.add("order_goods", goodsSent);
        return order;
    }

    private static JsonObject create(String me, JsonObject f) {
        int id = nextOrder++;
        JsonObject price = price(f);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_no", String.format("SO%08d", id));
        o.addProperty("owner", me);
        o.addProperty("device_sn", text(f, "device_sn"));
        o.addProperty("good_type", num(f, "good_type"));
        o.addProperty("channel", num(f, "channel"));
        o.addProperty("channel_type", num(f, "channel_type"));
        o.addProperty("status", 0);
        o.addProperty("original_price", String.valueOf(price.get("original_price").getAsDouble()));
        o.addProperty("pay_price", String.valueOf(price.get("pay_price").getAsDouble()));
        o.addProperty("goods_origin_price", text(o, "original_price"));
        o.addProperty("goods_price", text(o, "pay_price"));
        o.addProperty("shipping", String.valueOf(price.get("shipping").getAsDouble()));
        o.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray infos = new JsonArray();
        for (JsonElement e : price.getAsJsonArray("goods_list")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("name", text(item, "soft_name"));
            item.addProperty("order_id", id);
            item.addProperty("order_no", text(o, "order_no"));
            infos.add(item);
        }
        o.add("infos", infos);
        orders.put(id, o);
        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", id);
        pay.addProperty("order_no", text(o, "order_no"));
        pay.addProperty("good_type", text(o, "good_type"));
        pay.addProperty("created_at", longNum(o, "created_at"));
        return pay;
    }

    private static JsonObject list(String me, String serial) {
        JsonArray data = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (me.equals(text(o, "owner")) && (serial.isEmpty() || serial.equals(text(o, "device_sn")))) data.add(o);
        }
        JsonObject page = new JsonObject();
        page.addProperty("current_page", 1);
        page.addProperty("last_page", 1);
        page.addProperty("per_page", data.size());
        page.addProperty("total", data.size());
        page.add("data", data);
        return page;
    }

    private static JsonObject payInfo(HttpExchange ex, JsonObject o) {
        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", num(o, "id"));
        pay.addProperty("order_no", text(o, "order_no"));
        pay.addProperty("pay_url", base(ex) + "payPage/pay?orderNo=" + text(o, "order_no"));
        return pay;
    }

    /** The catalogue's good of the sku a sent good names, else of its package, else of its car make (the make's package). */
    private static JsonObject good(JsonObject sent) {
        for (JsonObject good : goods.values()) {
            if (!text(sent, "sku").isEmpty() && text(sent, "sku").equals(text(good, "sku"))) return good;
        }
        return goods.get(key(sent).isEmpty() ? text(sent, "car_make") : key(sent));
    }

    private static String key(JsonObject good) {
        return text(good, "soft_package_id").isEmpty() ? text(good, "sku") : text(good, "soft_package_id");
    }

    private static String caller(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header == null ? "guest" : Http.account(ex) == null ? header : String.valueOf(Http.caller(ex));
    }

    private static String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
    }

    private static void sendHtml(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "text/html", "<html><body>" + text + "</body></html>");
    }
}
