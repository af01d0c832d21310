package data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The chat groups' member counts the home screen keeps, by conversation id: a join or leave adds
 * to or takes from a group's count.
 */
public class ChatGroupService {

    public final Map<String, Integer> memberCounts = new HashMap<>();

    @Inject
    public ChatGroupService() {
    }

    /**
     * Adds {@code countToAdd} (negative when members leave) to the group's count, which never
     * drops below 0. With {@code validateIds} the conversation id must be a number, as the
     * server's group ids are. Returns whether the count was changed.
     */
    public synchronized boolean updateMemberCount(String conversationId, int countToAdd, boolean validateIds) {
        if (TextUtils.isEmpty(conversationId)) return false;
        if (validateIds && !TextUtils.isDigitsOnly(conversationId)) return false;
        Integer current = memberCounts.get(conversationId);
        int previous = current == null ? 0 : current;
        int count = Math.max(0, previous + countToAdd);
        memberCounts.put(conversationId, count);
        return count != previous;
    }
}
