package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Address book endpoints of the user service stand-in (AddressClient through
 * AddressRepository, the address screens): the countries and their states to choose from, and each
 * account's addresses, kept here and answered from what was sent, in the {"code","msg","data"}
 * envelope (code 0 for success).
 * Countries and states are the server's own lists: a POST to api/country (country, country_code,
 * phone_code) adds a country, a POST to api/district (id, name) adds a state to country id; the app
 * only reads them. An address is kept with the form fields the app sends (name, telephone, country,
 * province, city, district, town, street, postcode, vat_no, is_default) and listed in the form the
 * app reads (AddressBean): firstName = name, lastName = district, email = town, phone = telephone,
 * address = street, addressTwo = vat_no, zipCode = postcode, state = is_default. An address added or
 * edited as default (is_default 1) leaves the account's others not default.
 * The caller is the account of the bearer token in the Authorization header; without one, the guest
 * account, id 0.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
final class AddressApi {

    static final List<JsonObject> countries = new ArrayList<>();
    /** States by country id. */
    static final Map<Integer, List<String>> states = new LinkedHashMap<>();
    /** Addresses by id; each keeps "owner", the caller's id. */
    static final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private static int nextId = 1;

    private AddressApi() {
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (path.equals("api/country")) {
            if ("POST".equals(method)) {
                JsonObject country = new JsonObject();
                country.addProperty("id", countries.size() + 1);
                country.addProperty("country", text(f, "country"));
                country.addProperty("country_code", text(f, "country_code"));
                country.addProperty("phone_code", text(f, "phone_code"));
                countries.add(country);
                send(ex, 0, "", country);
            } else {
                JsonArray list = new JsonArray();
                countries.forEach(list::add);
                send(ex, 0, "", list);
            }
            return true;
        }
        if (path.equals("api/district")) {
            int id = num(f, "id");
            if ("POST".equals(method)) states.computeIfAbsent(id, k -> new ArrayList<>()).add(text(f, "name"));
            JsonArray list = new JsonArray();
            for (String s : states.getOrDefault(id, new ArrayList<>())) list.add(s);
            send(ex, 0, "", list);
            return true;
        }
        if (!path.equals("api/userAddress") && !path.startsWith("api/userAddress/")) return false;
        int me = caller(ex);
        int id = path.equals("api/userAddress") ? 0 : num(path.substring("api/userAddress/".length()));
        JsonObject kept = addresses.get(id);
        boolean mine = kept != null && num(kept, "owner") == me;
        switch (method) {
            case "POST":
                if (id != 0) return false;
                id = nextId++;
                clearDefault(me, f);
                addresses.put(id, fields(id, me, f));
                send(ex, 0, "", new JsonObject());
                return true;
            case "PUT":
                if (!mine) {
                    send(ex, 404, "no such address", null);
                    return true;
                }
                clearDefault(me, f);
                addresses.put(id, fields(id, me, f));
                send(ex, 0, "", new JsonObject());
                return true;
            case "DELETE":
                if (!mine) {
                    send(ex, 404, "no such address", null);
                    return true;
                }
                addresses.remove(id);
                send(ex, 0, "", new JsonObject());
                return true;
            default:
                JsonArray list = new JsonArray();
                for (JsonObject a : addresses.values()) if (num(a, "owner") == me) list.add(bean(a));
                send(ex, 0, "", list);
                return true;
        }
    }

    /** An address sent as default (is_default 1) leaves the owner's others not default. */
    private static void clearDefault(int owner, JsonObject f) {
        if (num(f, "is_default") != 1) return;
        for (JsonObject a : addresses.values()) if (num(a, "owner") == owner) a.addProperty("is_default", 0);
    }

    private static JsonObject fields(int id, int owner, JsonObject f) {
        JsonObject a = f.deepCopy();
        a.addProperty("id", id);
        a.addProperty("owner", owner);
        return a;
    }

    private static JsonObject bean(JsonObject a) {
        JsonObject b = new JsonObject();
        b.addProperty("id", num(a, "id"));
        b.addProperty("firstName", text(a, "name"));
        b.addProperty("lastName", text(a, "district"));
        b.addProperty("email", text(a, "town"));
        b.addProperty("phone", text(a, "telephone"));
        b.addProperty("country", text(a, "country"));
        b.addProperty("province", text(a, "province"));
        b.addProperty("city", text(a, "city"));
        b.addProperty("address", text(a, "street"));
        b.addProperty("addressTwo", text(a, "vat_no"));
        b.addProperty("zipCode", text(a, "postcode"));
        b.addProperty("state", num(a, "is_default"));
        return b;
    }

    private static void send(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("msg", new JsonPrimitive(msg));
        answer.add("data", data);
        Http.send(ex, answer.toString());
    }
}
