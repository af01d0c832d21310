/*
 * Room data-access interface for the local chat store: it writes, updates, looks up and deletes
 * rows of Conversation, MessageHistory, ServiceMessage, FailMessageHistory, RecallMessage and
 * MinoZoUser, and Room builds the implementation from the SQL in each annotation. Several
 * Conversation queries also match a uid column, while message rows are read per conversationId and
 * paged either by logId or by timestamp with an offset. The nested DaoDefaults helpers sit in
 * front of the paged queries. They swap in default page sizes and page numbers, chosen by bits of
 * a mask, before delegating to the same receiver.
 */
package minozo.db;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Update;

import com.evtavo.minozo.core.im.bean.MinoZoUser;
import com.evtavo.minozo.core.im.db.Conversation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ImDao {

    /**
     * onConflict = 1 is Room's REPLACE strategy, so inserting a conversation whose primary key is
     * already stored deletes the old row and writes this one instead of failing.
     */
    @Insert(onConflict = 1)
    void insertConversation(@NotNull Conversation conversation);

    /**
     * With the same REPLACE strategy, a history row with an existing primary key overwrites the
     * stored one.
     */
    @Insert(onConflict = 1)
    void insertHistory(@NotNull MessageHistory history);

    @Update(onConflict = 1)
    void replaceHistory(@NotNull MessageHistory history);

    /**
     * Updates by primary key as replaceHistory does, so a conversation not yet stored is not
     * created here and needs insertConversation.
     */
    @Update(onConflict = 1)
    void replaceConversation(@NotNull Conversation conversation);

    /**
     * Matches on conversationId alone, so rows with that id are removed under every uid.
     */
    @Query("DELETE FROM Conversation WHERE conversationId =:conversationId")
    void deleteConversation(@NotNull String conversationId);

    /**
     * Clears the whole table with no filter; conversations and the other tables are left as they
     * are.
     */
    @Query("DELETE  FROM MessageHistory")
    void deleteAllHistory();

    @Query("DELETE  FROM Conversation")
    void deleteAllConversations();

    /**
     * Deletes by localId across all conversations; deleteHistoryByLocalId runs the same statement.
     */
    @Query("DELETE FROM MessageHistory WHERE localId=:localId")
    void deleteHistory(long localId);

    /**
     * Only rows still at isRead 0 are touched, so rows already holding another value keep it; for
     * example, isRead 1 turns every 0 row of the conversation into 1.
     */
    @Query("UPDATE MessageHistory set isRead=:isRead WHERE conversationId=:conversationId AND isRead == 0")
    void markHistoryRead(@NotNull String conversationId, int isRead);

    /**
     * Both conversationId and uid must match, so the count changes only in that user's row, and a
     * missing row leaves the table unchanged.
     */
    @Query("UPDATE Conversation set unreadCount =:unreadCount where conversationId =:conversationId AND uid=:uid")
    void updateUnreadCount(@NotNull String conversationId, @NotNull String uid, int unreadCount);

    /**
     * Both columns change together in one statement for the row matching conversationId and uid;
     * lastTime is stored as the given string.
     */
    @Query("UPDATE Conversation set lastMessage =:lastMessage , lastTime =:lastTime where conversationId =:conversationId AND uid=:uid")
    void updateConversationLastMessage(@NotNull String lastMessage, @NotNull String lastTime, @NotNull String conversationId, @NotNull String uid);

    /**
     * Ignores uid, so when several rows share the conversationId Room returns only the first;
     * returns null when none match.
     */
    @Query("SELECT * FROM Conversation WHERE conversationId=:conversationId")
    @Nullable
    Conversation findConversationById(@NotNull String conversationId);

    @Query("SELECT * FROM Conversation WHERE conversationId=:conversationId AND uid=:uid")
    @Nullable
    Conversation findConversation(@NotNull String conversationId, @NotNull String uid);

    /**
     * Returns an empty list, not null, when the user has no conversations; without ORDER BY the
     * row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM Conversation WHERE uid=:uid")
    @NotNull
    List<Conversation> getConversations(@NotNull String uid);

    /**
     * The aggregate covers only this conversation's rows, so logIds of other conversations never
     * affect the result.
     */
    @Query("SELECT MAX(logId) FROM MessageHistory WHERE conversationId=:conversationId")
    long getMaxLogId(@NotNull String conversationId);

    /**
     * Has no conversationId filter, so if several conversations share a logId only the first
     * matching row is returned; findHistoryByLogId issues the same query.
     */
    @Query("SELECT * FROM MessageHistory WHERE logId=:logId")
    @Nullable
    MessageHistory findHistory(long logId);

    @Query("SELECT * FROM MessageHistory WHERE logId=:logId")
    @Nullable
    MessageHistory findHistoryByLogId(long logId);

    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND localId=:localId")
    @Nullable
    MessageHistory findHistoryByLocalId(@NotNull String conversationId, long localId);

    /**
     * Exact match on timestamp within the conversation; if two messages share a timestamp, only
     * the first row is returned.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND timestamp=:timestamp")
    @Nullable
    MessageHistory findHistoryByTimestamp(@NotNull String conversationId, long timestamp);

    /**
     * Rows are sorted by logId descending, so pageSize 10 returns the ten highest logIds with the
     * highest at index 0.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId ORDER BY logId DESC LIMIT :pageSize")
    @NotNull
    List<MessageHistory> queryLatestHistories(@NotNull String conversationId, int pageSize);

    /**
     * Uses the same ordering as queryLatestHistories with a fixed limit of one; returns null for a
     * conversation with no rows.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId ORDER BY logId DESC LIMIT 1")
    @Nullable
    MessageHistory findLatestHistory(@NotNull String conversationId);

    /**
     * Returns rows strictly older than logId, newest first. Passing the smallest logId of the
     * current page fetches the next older page without repeats: with logIds 91 to 100 shown, logId
     * 91 and pageSize 10 return 90 down to 81.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND logId <:logId ORDER BY logId DESC LIMIT :pageSize")
    @NotNull
    List<MessageHistory> queryHistoriesBefore(@NotNull String conversationId, int pageSize, long logId);

    /**
     * Unlike queryHistoriesBefore, the lower bound is logId minus 5 and the sort is ascending, so
     * rows at and just below logId come back too: logId 100 with pageSize 10 returns logIds 96 to
     * 105 if all exist.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND logId >:logId - 5 ORDER BY logId ASC LIMIT :pageSize")
    @NotNull
    List<MessageHistory> queryHistoriesAfter(@NotNull String conversationId, int pageSize, long logId);

    /**
     * Substring match through LIKE with the text wrapped in %, so empty content matches every row
     * and any % or _ in it act as wildcards. Page is zero-based: page 2 with pageSize 20 skips 40
     * rows and returns rows 41 to 60 by newest timestamp.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND content like '%' || :content || '%' ORDER BY timestamp DESC LIMIT :pageSize OFFSET :page*:pageSize")
    @NotNull
    List<MessageHistory> queryHistoriesByContent(@NotNull String conversationId, @NotNull String content, int pageSize, int page);

    /**
     * Pages by timestamp with the same zero-based offset arithmetic as queryHistoriesByContent,
     * limited to one message type.
     */
    @Query("SELECT * FROM MessageHistory WHERE conversationId=:conversationId AND type=:messageType ORDER BY timestamp DESC LIMIT :pageSize OFFSET :page*:pageSize")
    @NotNull
    List<MessageHistory> queryHistoriesByMessageType(@NotNull String conversationId, int messageType, int pageSize, int page);


    @Insert(onConflict = 1)
    void insertServiceMessage(@NotNull ServiceMessage serviceMessage);

    @Query("SELECT * FROM ServiceMessage WHERE conversationId=:conversationId")
    @NotNull
    List<ServiceMessage> getServiceMessages(@NotNull String conversationId);

    /**
     * Uses the REPLACE strategy, so a failed message with an existing primary key overwrites the
     * stored row rather than adding a second.
     */
    @Insert(onConflict = 1)
    void replaceFailMessage(@NotNull FailMessageHistory failMessageHistory);

    @Query("SELECT * FROM FailMessageHistory")
    @NotNull
    List<FailMessageHistory> getAllFailMessages();

    @Query("SELECT * FROM FailMessageHistory WHERE conversationId=:conversationId")
    @NotNull
    List<FailMessageHistory> getFailMessages(@NotNull String conversationId);

    /**
     * Searches by localId only, with no conversation filter.
     */
    @Query("SELECT * FROM FailMessageHistory WHERE localId=:localId")
    @Nullable
    FailMessageHistory findFailMessage(long localId);

    @Query("SELECT * FROM ServiceMessage WHERE conversationId=:conversationId AND localId=:localId")
    @Nullable
    ServiceMessage findServiceMessage(@NotNull String conversationId, long localId);

    @Query("DELETE FROM ServiceMessage WHERE localId=:localId")
    void deleteServiceMessage(long localId);

    @Query("DELETE FROM ServiceMessage")
    void deleteAllServiceMessages();

    @Query("DELETE FROM FailMessageHistory WHERE localId=:localId")
    void deleteFailMessageByLocalId(long localId);

    @Query("DELETE FROM MessageHistory WHERE localId=:localId")
    void deleteHistoryByLocalId(long localId);

    @Query("DELETE FROM FailMessageHistory")
    void deleteAllFailMessages();


    /**
     * With REPLACE, recording a recall whose primary key is already stored leaves a single row.
     */
    @Insert(onConflict = 1)
    void replaceRecallMessage(@NotNull RecallMessage recallMessage);

    /**
     * Requires both conversationId and logId, so a logId reused in another conversation does not
     * match.
     */
    @Query("SELECT * FROM RecallMessage WHERE conversationId=:conversationId AND logId=:logId")
    @Nullable
    RecallMessage findRecallMessage(@NotNull String conversationId, long logId);

    @Query("SELECT * FROM RecallMessage WHERE conversationId=:conversationId")
    @NotNull
    List<RecallMessage> getRecallMessages(@NotNull String conversationId);

    /**
     * Insert with REPLACE overwrites a stored user with the same primary key, so it also refreshes
     * an existing row.
     */
    @Insert(onConflict = 1)
    void insertUser(@NotNull MinoZoUser user);

    @Update(onConflict = 1)
    void replaceUser(@NotNull MinoZoUser user);

    @Query("SELECT * FROM MinoZoUser WHERE uid=:uid")
    @Nullable
    MinoZoUser findUser(@NotNull String uid);

    /**
     * Takes no parameter and deletes every history row whose conversationId equals the literal in
     * the query; other conversations are untouched.
     */
    @Query("DELETE FROM MessageHistory WHERE conversationId=10086")
    void clearSystemHistory();

    @Query("DELETE FROM RecallMessage WHERE localId=:localId")
    void deleteRecallMessage(long localId);

    @Query("DELETE FROM RecallMessage")
    void deleteAllRecallMessages();

    /**
     * 默认参数的调用入口：mask 中置位的参数改用默认值，marker 非空时不支持
     */
    final class DaoDefaults {

        /**
         * A non-null marker throws UnsupportedOperationException before any query runs. Otherwise
         * pageSize becomes 10 when bit value 2 is set in mask, so mask 2 with pageSize 50 queries
         * 10 rows and mask 0 queries 50.
         */
        public static List<MessageHistory> queryLatestHistoriesDefault(ImDao receiver,
                                                                       String conversationId,
                                                                       int pageSize,
                                                                       int mask,
                                                                       Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistories");
            }
            int effectivePageSize = (mask & 2) != 0 ? 10 : pageSize;
            return receiver.queryLatestHistories(conversationId,
                    effectivePageSize);
        }

        /**
         * Follows the same mask rule as queryLatestHistoriesDefault, where bit 2 forces pageSize
         * 10; conversationId and logId always pass through unchanged.
         */
        public static List<MessageHistory> queryHistoriesBeforeDefault(ImDao receiver,
                                                                       String conversationId,
                                                                       int pageSize,
                                                                       long logId,
                                                                       int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistories");
            }
            int effectivePageSize = (mask & 2) != 0 ? 10 : pageSize;
            return receiver.queryHistoriesBefore(conversationId, effectivePageSize, logId);
        }

        /**
         * Bit 2 again selects pageSize 10, and the logId minus 5 lower bound of
         * queryHistoriesAfter still applies to the delegated call.
         */
        public static List<MessageHistory> queryHistoriesAfterDefault(ImDao receiver,
                                                                      String conversationId,
                                                                      int pageSize,
                                                                      long logId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoriesAfter");
            }
            int effectivePageSize = (mask & 2) != 0 ? 10 : pageSize;
            return receiver.queryHistoriesAfter(conversationId, effectivePageSize, logId);
        }

        /**
         * Two independent bits apply: 4 replaces pageSize with 20 and 8 replaces page with 0. Mask
         * 12 with pageSize 5 and page 3 queries the first 20 matches, while mask 8 queries the
         * first 5.
         */
        public static List<MessageHistory> queryHistoriesByContentDefault(ImDao receiver,
                                                                          String conversationId,
                                                                          String content,
                                                                          int pageSize,
                                                                          int page,
                                                                          int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoriesByContent");
            }
            int effectivePageSize = (mask & 4) != 0 ? 20 : pageSize;
            int effectivePage = (mask & 8) != 0 ? 0 : page;
            return receiver.queryHistoriesByContent(conversationId, content, effectivePageSize, effectivePage);
        }

        /**
         * Uses the same bits as queryHistoriesByContentDefault, 4 for pageSize 20 and 8 for page
         * 0, so mask 4 with page 2 skips 40 rows.
         */
        public static List<MessageHistory> queryHistoriesByMessageTypeDefault(ImDao receiver,
                                                                              String conversationId,
                                                                              int messageType,
                                                                              int pageSize,
                                                                              int page,
                                                                              int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoriesByMessageType");
            }
            int effectivePageSize = (mask & 4) != 0 ? 20 : pageSize;
            int effectivePage = (mask & 8) != 0 ? 0 : page;
            return receiver.queryHistoriesByMessageType(conversationId, messageType, effectivePageSize, effectivePage);
        }
    }
}
