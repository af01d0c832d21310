package standin;

import static standin.Http.caller;
import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Q&A endpoints of the user API stand-in for the Q&A screen (QA_Fragment through QAClient):
 * questions and topics, kept here and answered from what was sent. Lists are plain JSON arrays,
 * as the screen reads them; a question list is newest first, "limit" items after "offset".
 * The asker is the account of the bearer token in the Authorization header, else the guest, id 0.
 * Topics are the server's own list: a POST to api/v2/question-topics (name) adds one; the app only
 * reads them.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class QuestionApi {

    private static int nextId = 1;
    /** Asked questions, oldest first. */
    static final List<JsonObject> questions = new ArrayList<>();
    static final List<JsonObject> topics = new ArrayList<>();

    private QuestionApi() {
    }

    /** True when the request was one of these endpoints and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        switch (path) {
            case "api/v2/questions":
                if (!"GET".equals(method)) return false;
                send(ex, 200, questionList(num(f, "offset"), f.has("limit") ? num(f, "limit") : 20).toString());
                return true;
            case "api/v2/currency-questions":
                if (!"POST".equals(method)) return false;
                if (text(f, "subject").isEmpty()) {
                    send(ex, 422, "{\"message\":[\"subject required\"]}");
                    return true;
                }
                JsonObject result = new JsonObject();
                result.add("question", ask(caller(ex), f));
                send(ex, 201, result.toString());
                return true;
            case "api/v2/question-topics":
                if ("POST".equals(method)) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("id", topics.size() + 1);
                    topic.addProperty("name", text(f, "name"));
                    topics.add(topic);
                    send(ex, 201, topic.toString());
                } else {
                    JsonArray all = new JsonArray();
                    topics.forEach(all::add);
                    send(ex, 200, all.toString());
                }
                return true;
            default:
                return false;
        }
    }

    private static JsonArray questionList(int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = questions.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            page.add(questions.get(i));
        }
        return page;
    }

    private static JsonObject ask(int userId, JsonObject f) {
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId++);
        q.addProperty("user_id", userId);
        q.addProperty("subject", text(f, "subject"));
        q.addProperty("body", text(f, "body"));
        q.addProperty("answers_count", 0);
        questions.add(q);
        return q;
    }
}
