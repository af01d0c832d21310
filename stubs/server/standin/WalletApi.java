package standin;

import static standin.Http.account;
import static standin.Http.longNum;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wallet endpoints of the user API stand-in (WalletClient through BillRepository and
 * RewardRepository): the wallet's balance and bills, recharge orders and withdrawals; the
 * integration (points) settings, sum, orders and withdrawals; rewards given to news, posts, answers,
 * group posts and users. Plain JSON answers; a refusal is HTTP 422 with {"message"}.
 * One wallet and one points account (the stand-in's account): PUT api/v2/plus-pay/wallet {balance}
 * and PUT api/v2/currency {sum, rule, ratio} set them, as the server's back office would.
 * A recharge order is kept unpaid (status 0): no payment is ever made here, so the balance or the
 * points never grow from it. A withdrawal takes the amount off at once and is kept as waiting
 * (status 0, under review); more than there is is refused. A reward is paid from the points.
 * Lists answer newest first; bills and points records page by "after" (the last id shown), rewards by
 * "offset"; "limit" caps a page.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class WalletApi {

    private static final Pattern REWARD = Pattern.compile(
            "api/v2/(news|feeds|question-answers|plus-group/group-posts|user)/(\\d+)/(new-rewards|rewards|rewarders)");

    private static int nextId = 1;
    static long balance;
    static long sum;
    static String rule = "";
    static int ratio = 1;
    /** The wallet's bills and the points records, newest last. */
    static final List<JsonObject> bills = new ArrayList<>();
    static final List<JsonObject> pointsRecords = new ArrayList<>();
    /** Rewards per source ("feeds/3", "news/5", ...), newest last. */
    static final Map<String, List<JsonObject>> rewards = new LinkedHashMap<>();

    private WalletApi() {
    }

    /** The points left. */
    public static synchronized long points() {
        return sum;
    }

    /** The wallet's balance. */
    public static synchronized long balance() {
        return balance;
    }

    /** The bills kept, oldest first. */
    public static synchronized List<JsonObject> bills() {
        return new ArrayList<>(bills);
    }

    /** The points records kept, oldest first. */
    public static synchronized List<JsonObject> pointsRecords() {
        return new ArrayList<>(pointsRecords);
    }

    /** True when the request was one of these endpoints and has been answered. */
    static synchronized boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        switch (path) {
            case "api/v2/plus-pay/wallet":
                if ("PUT".equals(method) || "POST".equals(method)) balance = longNum(f, "balance");
                send(ex, 200, wallet().toString());
                return true;
            case "api/v2/plus-pay/orders":
                send(ex, 200, page(bills, f).toString());
                return true;
            case "api/v2/plus-pay/recharge":
                if (!"POST".equals(method)) return false;
                order(ex, bills, longNum(f, "amount"), text(f, "type"), "Recharge");
                return true;
            case "api/v2/plus-pay/cashes":
                if (!"POST".equals(method)) return false;
                long value = longNum(f, "value");
                if (value <= 0 || value > balance) {
                    refuse(ex, "balance not enough");
                    return true;
                }
                balance -= value;
                bills.add(record(-1, value, "Withdraw", "to " + text(f, "account"), text(f, "type"), 0));
                send(ex, 200, message("withdrawal under review"));
                return true;
            case "api/v2/currency":
                if ("PUT".equals(method) || "POST".equals(method)) {
                    if (f.has("sum")) sum = longNum(f, "sum");
                    if (f.has("rule")) rule = text(f, "rule");
                    if (f.has("ratio")) ratio = (int) longNum(f, "ratio");
                }
                send(ex, 200, currency().toString());
                return true;
            case "api/v2/currency/orders":
                send(ex, 200, page(pointsRecords, f).toString());
                return true;
            case "api/v2/currency/recharge":
                if (!"POST".equals(method)) return false;
                order(ex, pointsRecords, longNum(f, "amount"), text(f, "type"), "Points recharge");
                return true;
            case "api/v2/currency/cash":
                if (!"POST".equals(method)) return false;
                long amount = longNum(f, "amount");
                if (amount <= 0 || amount > sum) {
                    refuse(ex, "points not enough");
                    return true;
                }
                sum -= amount;
                pointsRecords.add(record(-1, amount, "Points withdrawal", "", "", 0));
                send(ex, 200, message("withdrawal under review"));
                return true;
            default:
        }
        Matcher m = REWARD.matcher(path);
        if (!m.matches()) return false;
        String key = m.group(1) + "/" + m.group(2);
        List<JsonObject> list = rewards.computeIfAbsent(key, k -> new ArrayList<>());
        if ("new-rewards".equals(m.group(3))) {
            if (!"POST".equals(method)) return false;
            long amount = longNum(f, "amount");
            if (amount <= 0 || amount > sum) {
                refuse(ex, "points not enough");
                return true;
            }
            sum -= amount;
            pointsRecords.add(record(-1, amount, "Reward", key, m.group(1), 1));
            JsonObject reward = new JsonObject();
            reward.addProperty("id", nextId++);
            reward.addProperty("amount", amount);
            reward.addProperty("created_at", now());
            JsonObject user = caller(ex);
            reward.addProperty("user_id", user.get("user_id").getAsLong());
            // The rewarder as the user API shows a user (with the follow counts, no password).
            reward.add("user", Http.loginName(ex) == null ? user : UserAccountApi.publicUser(Http.loginName(ex)));
            list.add(reward);
            send(ex, 201, message("rewarded"));
            return true;
        }
        JsonArray out = new JsonArray();
        int offset = (int) longNum(f, "offset");
        int limit = f.has("limit") ? (int) longNum(f, "limit") : 20;
        for (int i = list.size() - 1 - offset; i >= 0 && out.size() < limit; i--) out.add(list.get(i));
        send(ex, 200, out.toString());
        return true;
    }

    /** Opens an unpaid order and answers it. */
    private static void order(HttpExchange ex, List<JsonObject> into, long amount, String type, String subject) throws IOException {
        if (amount <= 0) {
            refuse(ex, "amount needed");
            return;
        }
        JsonObject order = record(1, amount, subject, "", type, 0);
        into.add(order);
        send(ex, 201, order.toString());
    }

    /** A bill or points record; body says more (the account withdrawn to, the source rewarded). */
    private static JsonObject record(int action, long amount, String subject, String body, String channel, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("action", action);
        o.addProperty("amount", amount);
        o.addProperty("subject", subject);
        o.addProperty("body", body.isEmpty() ? subject : subject + " " + body);
        o.addProperty("channel", channel);
        o.addProperty("status", status);
        o.addProperty("created_at", now());
        return o;
    }

    private static JsonArray page(List<JsonObject> list, JsonObject f) {
        long after = longNum(f, "after");
        int limit = f.has("limit") ? (int) longNum(f, "limit") : 20;
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject o = list.get(i);
            if (after == 0 || o.get("id").getAsLong() < after) out.add(o);
        }
        return out;
    }

    private static JsonObject wallet() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("balance", balance);
        return o;
    }

    private static JsonObject currency() {
        JsonObject settings = new JsonObject();
        settings.addProperty("rule", rule);
        settings.addProperty("ratio", ratio);
        JsonObject o = new JsonObject();
        o.add("settings", settings);
        o.addProperty("sum", sum);
        return o;
    }

    /** The account of the bearer token, or the guest (id 0) without one. */
    private static JsonObject caller(HttpExchange ex) {
        JsonObject account = account(ex);
        if (account != null) return account;
        JsonObject guest = new JsonObject();
        guest.addProperty("user_id", 0);
        guest.addProperty("name", "guest");
        return guest;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }

    private static void refuse(HttpExchange ex, String text) throws IOException {
        send(ex, 422, message(text));
    }
}
