package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Community endpoints of the user API stand-in (CommunityClient through
 * CommunityRepository): posts, comments and replies, likes, follows (also those of the user API's
 * api/v2/user/followings/{id}, PUT and DELETE), labels and topics, and the
 * caller's interactions (comments and replies on what the caller wrote), kept here and
 * answered from what was sent, in the {"code","msg","data"} envelope (code 0 for success).
 * The caller is the account of the bearer token in the Authorization header; a request without one
 * (the shared Retrofit client sends none) acts as the guest account, id 0.
 * Posts and comments share one id sequence, so a like's data_id names either. Lists page by last_id:
 * the items after the one with that id, 10 at a time. Labels are the server's own list: a POST to
 * api/v2/labels (name, type) adds one; the app only reads them. A shield (api/posts/shield) given twice is
 * lifted; api/user/shields lists the users the caller has shielded (the blocked-accounts page).
 *
 * Files (the photos of a report, a post's pictures, video and cover) are sent as multipart to
 * api/publicUpload: the file part is kept and answered with the url it is served at (GET uploads/N/name);
 * while {@link #storing} is false (the file store is full) an upload is refused, code 500.
 *
 * Hooks: StandInServer.handle calls {@link #handleUpload} before it reads the body (the upload is binary)
 * and {@link #handle} with the request's fields before its own routes.
 */
public final class CommunityApi {

    private static final int PAGE = 10;

    private static int nextId = 1;
    /** Posts by id; each keeps its own fields plus "likers" (caller ids) and "comment_ids". */
    static final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    /** Comments and replies by id; a reply has "top_id", the comment it is listed under. */
    static final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    /** The ids each user follows. */
    static final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    /** Posts ("1:id") and users ("2:id") each user has shielded. */
    static final Map<Integer, Set<String>> shielded = new LinkedHashMap<>();
    static final List<JsonObject> labels = new ArrayList<>();
    static final List<JsonObject> topics = new ArrayList<>();
    static final List<JsonObject> reports = new ArrayList<>();

    /** The uploaded files, by the path they are served at ("uploads/N/name"). */
    static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** False while the file store is full: an upload is answered code 500 and nothing is kept. */
    public static volatile boolean storing = true;

    private CommunityApi() {
    }

    /** Keeps a multipart upload's file part, or answers a kept file; true when the request was one of these. */
    static boolean handleUpload(HttpExchange ex, String path, String method) throws IOException {
        if ("GET".equals(method) && uploads.containsKey(path)) {
            byte[] file = uploads.get(path);
            ex.sendResponseHeaders(200, file.length);
            try (java.io.OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return true;
        }
        if (!"POST".equals(method) || !"api/publicUpload".equals(path)) return false;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject answer = new JsonObject();
        if (!storing) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", "the file store is full");
            send(ex, answer.toString());
            return true;
        }
        int start = type == null || !type.contains("boundary=") ? -1 : body.indexOf("filename=\"");
        if (start < 0) {
            answer.addProperty("code", 422);
            answer.addProperty("msg", "no file");
            send(ex, answer.toString());
            return true;
        }
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String name = body.substring(start + 10, body.indexOf('"', start + 10));
        int from = body.indexOf("\r\n\r\n", start) + 4;
        byte[] file = body.substring(from, body.indexOf(boundary, from)).getBytes(StandardCharsets.ISO_8859_1);
        String kept;
        synchronized (StandInServer.class) {
            kept = "uploads/" + (uploads.size() + 1) + "/" + name;
            uploads.put(kept, file);
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_name", name);
        data.addProperty("url", StandInServer.baseUrl() + kept);
        data.addProperty("size", file.length);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        send(ex, answer.toString());
        return true;
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        int me = caller(ex);
        if (path.startsWith("api/v2/user/followings/") && ("PUT".equals(method) || "DELETE".equals(method))) {
            // The user API's follow (PUT) and unfollow (DELETE) of the user in the path, in the same follows.
            Set<Integer> mine = follows.computeIfAbsent(me, k -> new HashSet<>());
            int target = num(path.substring("api/v2/user/followings/".length()));
            if ("PUT".equals(method)) mine.add(target); else mine.remove(target);
            send(ex, "PUT".equals(method) ? 201 : 204, "PUT".equals(method) ? "{\"message\":\"followed\"}" : "");
            return true;
        }
        JsonElement data;
        switch (path) {
            case "api/v2/topics/list":
                data = postList(me, f);
                break;
            case "api/v2/posts/create":
                if (!"POST".equals(method)) return false;
                data = createPost(me, f);
                break;
            case "api/v2/posts/info":
            case "api/v2/case/info":
                data = postInfo(me, num(f, "id"));
                break;
            case "api/v2/labels":
                data = "POST".equals(method) ? addLabel(f) : labelsOfType(num(f, "type"));
                break;
            case "api/v2/topics":
                data = page(matching(topics, text(f, "name")), num(f, "last_id")).getAsJsonArray("list");
                break;
            case "api/v2/topics/create":
                if (!"POST".equals(method)) return false;
                data = createTopic(text(f, "topic_name"));
                break;
            case "api/common/thumb":
                data = like(me, num(f, "data_id"), num(f, "type"));
                break;
            case "api/common/comment/list":
                data = commentList(me, num(f, "data_id"), num(f, "last_id"));
                break;
            case "api/common/comment":
                if (!"POST".equals(method)) return false;
                data = comment(me, f);
                break;
            case "api/v2/follow/user":
                if (!"POST".equals(method)) return false;
                data = follow(me, num(f, "target_user_id"));
                break;
            case "api/v2/community/info":
                data = userInfo(me, num(f, "user_id"));
                break;
            case "api/v2/follow/list":
                data = followList(me, num(f, "user_id"), num(f, "type"), num(f, "last_id"));
                break;
            case "api/v2/user/list":
                data = userSearch(me, text(f, "search"), num(f, "last_id"));
                break;
            case "api/posts/shield":
                // The report screen POSTs its reports here too; those are kept as StandInServer keeps any
                // document. A shield is a GET naming what to hide.
                if (!"GET".equals(method) || !f.has("data_id")) return false;
                // The same call lifts a shield again (the blocked-accounts page unblocks with it).
                Set<String> mine = shielded.computeIfAbsent(me, k -> new HashSet<>());
                String what = num(f, "type") + ":" + num(f, "data_id");
                if (!mine.remove(what)) mine.add(what);
                data = new JsonObject();
                break;
            case "api/common/report":
                // The reports of posts, comments and users (reason, words, photo urls); a GET lists them.
                if ("POST".equals(method)) reports.add(f);
                data = new JsonObject();
                if (!"POST".equals(method)) {
                    JsonArray list = new JsonArray();
                    reports.forEach(list::add);
                    data.getAsJsonObject().add("list", list);
                }
                break;
            case "api/user/shields":
                // The users the caller has shielded, from after last_id, size a page (the blocked-accounts page).
                data = shieldedUsers(me, num(f, "last_id"), num(f, "size"));
                break;
            case "api/common/delete":
                data = delete(num(f, "data_id"));
                break;
            case "api/v2/comment/log":
                data = commentLog(me, num(f, "type"), num(f, "last_id"));
                break;
            default:
                return false;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data == null ? 404 : 0);
        answer.addProperty("msg", data == null ? "not found" : "");
        if (data != null) answer.add("data", data);
        send(ex, answer.toString());
        return true;
    }

    // ---- posts

    private static JsonElement createPost(int me, JsonObject f) {
        String content = text(f, "content");
        if (content.isEmpty()) return null;
        JsonObject post = new JsonObject();
        int id = nextId++;
        post.addProperty("id", id);
        post.addProperty("user_id", me);
        post.addProperty("content", content);
        post.addProperty("title", text(f, "title"));
        post.addProperty("time", System.currentTimeMillis() / 1000);
        for (String key : new String[]{"forward_id", "from", "report_id"}) post.addProperty(key, num(f, key));
        post.addProperty("report_url", text(f, "report_url"));
        post.addProperty("preview_url", text(f, "preview_url"));
        post.add("labels", byIds(labels, text(f, "labels")));
        post.add("topics", byIds(topics, text(f, "topics")));
        // The files sent ({type, url}) as the post lists them: {id, fileable_id, file_type, url}.
        JsonArray files = new JsonArray();
        boolean hasFile = false;
        if (f.has("files") && f.get("files").isJsonArray()) {
            for (JsonElement sent : f.getAsJsonArray("files")) {
                JsonObject file = new JsonObject();
                file.addProperty("id", files.size() + 1);
                file.addProperty("fileable_id", id);
                file.addProperty("file_type", num(sent.getAsJsonObject(), "type"));
                file.addProperty("url", text(sent.getAsJsonObject(), "url"));
                hasFile |= num(file, "file_type") == 3;
                files.add(file);
            }
        }
        post.add("post_file", files);
        // The kind of post: 5 a repost, 4 a report, 3 a file, 1 images or text only; the app reads a
        // post with files by its first file's type (2 a video).
        post.addProperty("type", num(f, "forward_id") > 0 ? 5 : num(f, "report_id") > 0 ? 4 : hasFile ? 3 : 1);
        post.add("likers", new JsonArray());
        post.add("comment_ids", new JsonArray());
        post.addProperty("view_count", 0);
        JsonObject forwarded = posts.get(num(f, "forward_id"));
        if (forwarded != null) {
            forwarded.addProperty("forward_count", num(forwarded, "forward_count") + 1);
        }
        posts.put(id, post);
        for (JsonElement topic : post.getAsJsonArray("topics")) {
            JsonObject t = topic.getAsJsonObject();
            t.addProperty("posts_count", num(t, "posts_count") + 1);
        }
        return new JsonPrimitive(true);
    }

    private static JsonObject postList(int me, JsonObject f) {
        String type = text(f, "type");
        String search = text(f, "search");
        int topicId = num(f, "topic_id");
        int userId = num(f, "user_id");
        Set<String> hidden = shielded.getOrDefault(me, new HashSet<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            int author = num(post, "user_id");
            if (hidden.contains("1:" + num(post, "id")) || hidden.contains("2:" + author)) continue;
            if (!search.isEmpty() && !text(post, "content").contains(search)) continue;
            if (userId != 0 && author != userId) continue;
            if (topicId != 0 && !hasId(post.getAsJsonArray("topics"), topicId)) continue;
            if ("follow".equals(type) && !follows.getOrDefault(me, new HashSet<>()).contains(author)) continue;
            if ("report".equals(type) && num(post, "report_id") <= 0) continue;
            if ("case".equals(type) && num(post, "from") != 2) continue;
            list.add(0, post);
        }
        if ("hot".equals(type)) {
            list.removeIf(p -> p.getAsJsonArray("likers").size() + p.getAsJsonArray("comment_ids").size() == 0);
            list.sort(Comparator.comparingInt((JsonObject p) ->
                    p.getAsJsonArray("likers").size() + p.getAsJsonArray("comment_ids").size()).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonElement post : page(list, num(f, "last_id")).getAsJsonArray("list")) {
            out.add(postView(me, post.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", out);
        for (JsonObject t : topics) if (num(t, "id") == topicId) answer.add("topicInfo", t);
        return answer;
    }

    /** The post as the caller sees it; a post that is gone is an empty object (id 0). */
    private static JsonObject postInfo(int me, int id) {
        JsonObject post = posts.get(id);
        if (post == null) return new JsonObject();
        post.addProperty("view_count", num(post, "view_count") + 1);
        return postView(me, post);
    }

    private static JsonObject postView(int me, JsonObject post) {
        JsonObject view = post.deepCopy();
        JsonArray likers = view.getAsJsonArray("likers");
        JsonArray ids = view.getAsJsonArray("comment_ids");
        view.remove("likers");
        view.remove("comment_ids");
        int author = num(post, "user_id");
        view.add("user", userInfo(me, author));
        view.addProperty("thumb_count", likers.size());
        view.addProperty("is_thumbed", hasId(likers, me));
        view.addProperty("comment_count", ids.size());
        view.addProperty("followed", follows.getOrDefault(me, new HashSet<>()).contains(author));
        JsonArray recent = new JsonArray();
        for (int i = 0; i < ids.size() && i < 2; i++) recent.add(commentView(me, comments.get(ids.get(i).getAsInt())));
        view.add("comments", recent);
        JsonObject forwarded = posts.get(num(post, "forward_id"));
        if (forwarded != null) view.add("forward", postView(me, forwarded));
        return view;
    }

    private static JsonObject delete(int id) {
        if (posts.remove(id) != null) return new JsonObject();
        JsonObject c = comments.remove(id);
        if (c == null) return null;
        JsonObject post = posts.get(num(c, "commentable_id"));
        if (post != null) removeId(post.getAsJsonArray("comment_ids"), id);
        JsonObject top = comments.get(num(c, "top_id"));
        if (top != null) removeId(top.getAsJsonArray("reply_ids"), id);
        return new JsonObject();
    }

    // ---- comments and likes

    /** A comment on a post (data_id a post) or a reply to a comment (data_id a comment). */
    private static JsonObject comment(int me, JsonObject f) {
        String content = text(f, "content");
        int dataId = num(f, "data_id");
        JsonObject post = posts.get(dataId);
        JsonObject target = comments.get(dataId);
        if (content.isEmpty() || (post == null && target == null)) return null;
        JsonObject c = new JsonObject();
        int id = nextId++;
        c.addProperty("id", id);
        c.addProperty("user_id", me);
        c.addProperty("content", content);
        c.addProperty("img", text(f, "img"));
        c.addProperty("time", System.currentTimeMillis() / 1000);
        c.add("likers", new JsonArray());
        c.add("reply_ids", new JsonArray());
        if (post != null) {
            c.addProperty("commentable_id", dataId);
            post.getAsJsonArray("comment_ids").add(id);
        } else {
            int topId = target.has("top_id") ? num(target, "top_id") : dataId;
            c.addProperty("commentable_id", num(target, "commentable_id"));
            c.addProperty("top_id", topId);
            c.addProperty("parent_user_id", num(target, "user_id"));
            c.addProperty("reply_to", dataId);
            comments.get(topId).getAsJsonArray("reply_ids").add(id);
        }
        comments.put(id, c);
        return commentView(me, c);
    }

    /** The comments of a post, or the replies of a comment. */
    private static JsonObject commentList(int me, int dataId, int lastId) {
        JsonObject post = posts.get(dataId);
        JsonObject top = comments.get(dataId);
        if (post == null && top == null) return null;
        JsonArray ids = post != null ? post.getAsJsonArray("comment_ids") : top.getAsJsonArray("reply_ids");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) list.add(comments.get(id.getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonElement c : page(list, lastId).getAsJsonArray("list")) out.add(commentView(me, c.getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.add("list", out);
        return answer;
    }

    private static JsonObject commentView(int me, JsonObject c) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "user_id", "content", "img", "time", "commentable_id"}) view.add(key, c.get(key));
        JsonArray likers = c.getAsJsonArray("likers");
        view.addProperty("thumb_count", likers.size());
        view.addProperty("is_thumbed", hasId(likers, me));
        view.add("user", userInfo(me, num(c, "user_id")));
        if (c.has("parent_user_id")) view.add("parent", userInfo(me, num(c, "parent_user_id")));
        JsonArray replies = new JsonArray();
        JsonArray replyIds = c.getAsJsonArray("reply_ids");
        if (replyIds != null && replyIds.size() > 0) replies.add(commentView(me, comments.get(replyIds.get(0).getAsInt())));
        view.add("replies", replies);
        view.addProperty("comment_count", replyIds == null ? 0 : replyIds.size());
        return view;
    }

    /** Likes the post or comment data_id for the caller, or takes the like back. */
    private static JsonObject like(int me, int dataId, int type) {
        JsonObject target = posts.containsKey(dataId) ? posts.get(dataId) : comments.get(dataId);
        if (target == null) return null;
        JsonArray likers = target.getAsJsonArray("likers");
        boolean liked = hasId(likers, me);
        if (liked) removeId(likers, me); else likers.add(me);
        JsonObject answer = new JsonObject();
        answer.addProperty("data_id", dataId);
        answer.addProperty("type", type);
        answer.addProperty("is_thumb", liked ? 0 : 1);
        answer.addProperty("thumb_count", likers.size());
        answer.add("user", userInfo(me, me));
        return answer;
    }

    /**
     * The caller's interactions: comments others made on the caller's posts and replies to the
     * caller's comments, newest first; type 1 those the caller has not replied to, type 2 those the
     * caller has (with the caller's reply).
     */
    private static JsonObject commentLog(int me, int type, int lastId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (num(c, "user_id") == me) continue;
            JsonObject target = c.has("reply_to") ? comments.get(num(c, "reply_to")) : posts.get(num(c, "commentable_id"));
            if (target == null || num(target, "user_id") != me) continue;
            JsonObject reply = null;
            for (JsonObject r : comments.values()) {
                if (num(r, "user_id") == me && num(r, "reply_to") == num(c, "id")) reply = r;
            }
            if ((type == 2) != (reply != null)) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "user_id", "content", "time"}) item.add(key, c.get(key));
            item.addProperty("type", type);
            item.addProperty("comment_id", num(c, "reply_to"));
            item.addProperty("top_id", num(c, "commentable_id"));
            item.addProperty("thumb_count", c.getAsJsonArray("likers").size());
            // A commenter whose account is gone is answered as no user.
            item.add("user", user(num(c, "user_id")) == null ? JsonNull.INSTANCE : userInfo(me, num(c, "user_id")));
            JsonObject parent = new JsonObject();
            parent.add("id", target.get("id"));
            parent.addProperty("user_id", me);
            parent.add("content", target.get("content"));
            parent.addProperty("top_id", num(c, "commentable_id"));
            parent.addProperty("comment_type", 1);
            item.add("parent", parent);
            if (reply != null) {
                item.addProperty("reply_id", num(reply, "id"));
                item.add("reply_user", userInfo(me, me));
                JsonObject mine = new JsonObject();
                for (String key : new String[]{"id", "user_id", "content", "time"}) mine.add(key, reply.get(key));
                item.add("reply_comments", mine);
            }
            list.add(0, item);
        }
        return page(list, lastId);
    }

    // ---- users and follows

    /** Follows the user, or unfollows one the caller already follows. */
    private static JsonObject follow(int me, int target) {
        if (target == me || (target != 0 && user(target) == null)) return null;
        Set<Integer> mine = follows.computeIfAbsent(me, k -> new HashSet<>());
        if (!mine.remove(target)) mine.add(target);
        JsonObject answer = new JsonObject();
        answer.addProperty("followed", mine.contains(target));
        return answer;
    }

    private static JsonObject userInfo(int me, int id) {
        JsonObject account = user(id);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("name", account == null ? "guest" : text(account, "name"));
        if (account != null && account.has("avatar")) u.add("avatar", account.get("avatar"));
        u.addProperty("register_time", account != null && account.has("register_time") ? num(account, "register_time") : 0);
        u.addProperty("follow", follows.getOrDefault(id, new HashSet<>()).size());
        int followers = 0;
        for (Set<Integer> s : follows.values()) if (s.contains(id)) followers++;
        u.addProperty("be_followed", followers);
        u.addProperty("followed", follows.getOrDefault(me, new HashSet<>()).contains(id));
        u.addProperty("is_vip", false);
        u.addProperty("is_official", false);
        return u;
    }

    /** type 1: whom user_id follows; type 2: who follows user_id. */
    private static JsonObject followList(int me, int userId, int type, int lastId) {
        List<Integer> ids = new ArrayList<>();
        if (type == 2) {
            for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) if (e.getValue().contains(userId)) ids.add(e.getKey());
        } else {
            ids.addAll(follows.getOrDefault(userId, new HashSet<>()));
        }
        return followBean(me, ids, lastId);
    }

    private static JsonObject userSearch(int me, String search, int lastId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject account : StandInServer.users.values()) {
            if (text(account, "name").contains(search)) ids.add(num(account, "user_id"));
        }
        return followBean(me, ids, lastId);
    }

    private static JsonObject followBean(int me, List<Integer> ids, int lastId) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = userInfo(me, id);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("target_user_id", id);
            item.add("name", u.get("name"));
            if (u.has("avatar")) item.add("avatar", u.get("avatar"));
            item.add("is_followed", u.get("followed"));
            item.add("register_time", u.get("register_time"));
            list.add(item);
        }
        return page(list, lastId);
    }

    // ---- labels and topics

    private static JsonObject addLabel(JsonObject f) {
        JsonObject label = new JsonObject();
        label.addProperty("id", labels.size() + 1);
        label.addProperty("name", text(f, "name"));
        label.addProperty("type", num(f, "type"));
        labels.add(label);
        return label;
    }

    private static JsonArray labelsOfType(int type) {
        JsonArray out = new JsonArray();
        for (JsonObject label : labels) if (num(label, "type") == type) out.add(label);
        return out;
    }

    /** The topic of that name, made if there is none yet. */
    private static JsonObject createTopic(String name) {
        if (name.isEmpty()) return null;
        for (JsonObject t : topics) if (text(t, "name").equals(name)) return t;
        JsonObject topic = new JsonObject();
        topic.addProperty("id", topics.size() + 1);
        topic.addProperty("name", name);
        // Posts list their topics (and the topic page its head) under topic_name.
        topic.addProperty("topic_name", name);
        topic.addProperty("posts_count", 0);
        topic.addProperty("view_count", 0);
        topics.add(topic);
        return topic;
    }

    private static List<JsonObject> matching(List<JsonObject> items, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) if (text(item, "name").contains(name)) out.add(item);
        return out;
    }

    private static JsonArray byIds(List<JsonObject> items, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonObject item : items) if (String.valueOf(num(item, "id")).equals(id.trim())) out.add(item);
        }
        return out;
    }

    // ---- helpers

    /** The items after the one with id lastId (all when 0), at most PAGE of them, as {"list": [...]}. */
    private static JsonObject page(List<JsonObject> items, int lastId) {
        int from = 0;
        if (lastId != 0) {
            for (int i = 0; i < items.size(); i++) if (num(items.get(i), "id") == lastId) from = i + 1;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < items.size() && out.size() < PAGE; i++) out.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.add("list", out);
        return answer;
    }

    private static JsonObject shieldedUsers(int me, int lastId, int size) {
        java.util.TreeSet<Integer> ids = new java.util.TreeSet<>();
        for (String what : shielded.getOrDefault(me, new HashSet<>())) {
            if (what.startsWith("2:")) ids.add(Integer.parseInt(what.substring(2)));
        }
        JsonArray list = new JsonArray();
        for (int id : ids.tailSet(lastId, false)) {
            if (size > 0 && list.size() >= size) break;
            JsonObject account = user(id);
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("name", account == null ? "guest" : text(account, "name"));
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("user", u);
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    private static JsonObject user(int id) {
        for (JsonObject account : StandInServer.users.values()) if (num(account, "user_id") == id) return account;
        return null;
    }

    private static boolean hasId(JsonArray ids, int id) {
        if (ids == null) return false;
        for (JsonElement e : ids) {
            JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get("id") : e;
            if (v.getAsInt() == id) return true;
        }
        return false;
    }

    private static void removeId(JsonArray ids, int id) {
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsInt() == id) ids.remove(i);
    }
}
