package standin;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push service of Google Play services, which Firebase Messaging asks for the app's
 * push token and topic subscriptions (Robolectric shadow of com.google.android.gms.cloudmessaging.Rpc,
 * registered in robolectric.properties): no Play services run here. It keeps each registration (the
 * app's installation id and sender) with the token it handed out and the topics subscribed on it, and
 * answers from them: a registration gets its token (a new one the first time), a topic is added to it.
 */
@Implements(className = "com.google.android.gms.cloudmessaging.Rpc", isInAndroidSdk = false)
public class PushService {

    /** The token of each registration ("appid/sender"). */
    static final Map<String, String> tokens = new HashMap<>();
    /** The topics subscribed on each token. */
    static final Map<String, Set<String>> topics = new HashMap<>();

    @Implementation
    public Task<Bundle> send(Bundle request) {
        Bundle answer = new Bundle();
        synchronized (tokens) {
            String registration = request.getString("appid") + "/" + request.getString("sender");
            String token = tokens.computeIfAbsent(registration, k -> request.getString("appid") + ":push" + (tokens.size() + 1));
            String topic = request.getString("gcm.topic");
            if (topic != null) topics.computeIfAbsent(token, k -> new HashSet<>()).add(topic);
            answer.putString("registration_id", token);
        }
        return Tasks.forResult(answer);
    }
}
