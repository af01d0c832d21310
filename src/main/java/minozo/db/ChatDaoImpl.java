package minozo.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evtavo.minozo.core.im.bean.MinoZoUser;
import com.evtavo.minozo.core.im.db.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation of {@link ImDao}, written by hand in the generated form (no annotation
 * processor runs): each method runs the SQL of its annotation on the database's open helper.
 * onConflict = 1 is REPLACE.
 */
public final class ChatDaoImpl implements ImDao {
    private final RoomDatabase __db;

    public ChatDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    private void exec(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        db().execSQL(sql, args);
    }

    private interface Row<T> {
        T read(Cursor c);
    }

    private <T> List<T> list(Row<T> row, String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = db().query(sql, args);
        try {
            List<T> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) result.add(row.read(c));
            return result;
        } finally {
            c.close();
        }
    }

    private <T> T first(Row<T> row, String sql, Object... args) {
        List<T> rows = list(row, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        return c.isNull(i) ? null : c.getString(i);
    }

    private static long lng(Cursor c, String col) {
        return c.getLong(c.getColumnIndexOrThrow(col));
    }

    private static int num(Cursor c, String col) {
        return c.getInt(c.getColumnIndexOrThrow(col));
    }

    private static final Row<Conversation> CONVERSATION = c -> {
        int typeIndex = c.getColumnIndexOrThrow("messageType");
        return new Conversation(str(c, "uid"), str(c, "toId"), str(c, "serviceId"), num(c, "dialog_id"),
                str(c, "conversationId"), str(c, "toAvatar"), str(c, "toName"), num(c, "unreadCount"),
                str(c, "lastTime"), str(c, "lastMessage"), c.isNull(typeIndex) ? null : c.getInt(typeIndex),
                num(c, "lastMessageStatus"));
    };

    private static final Row<MessageHistory> HISTORY = c -> new MessageHistory(str(c, "conversationId"),
            lng(c, "logId"), num(c, "dialog_id"), num(c, "isSender") != 0, str(c, "content"), lng(c, "timestamp"),
            num(c, "isRead") != 0, c.getBlob(c.getColumnIndexOrThrow("body")), lng(c, "localId"), num(c, "status"),
            num(c, "type"), str(c, "localFilePath"), str(c, "avatar"));

    private static final Row<FailMessageHistory> FAIL = c -> new FailMessageHistory(str(c, "conversationId"),
            lng(c, "logId"), str(c, "content"), lng(c, "timestamp"), c.getBlob(c.getColumnIndexOrThrow("body")),
            lng(c, "localId"), num(c, "type"), str(c, "localPath"), num(c, "duration"));

    private static final Row<RecallMessage> RECALL = c -> new RecallMessage(str(c, "conversationId"),
            lng(c, "logId"), str(c, "content"), lng(c, "timestamp"), lng(c, "localId"), num(c, "messageType"));

    private static final Row<ServiceMessage> SERVICE = c -> new ServiceMessage(str(c, "conversationId"),
            str(c, "content"), lng(c, "timestamp"), lng(c, "localId"), num(c, "messageType"), str(c, "avatar"));

    private static final Row<MinoZoUser> USER = c -> {
        MinoZoUser user = new MinoZoUser(str(c, "uid"), str(c, "name"), str(c, "avatar"));
        user.setVip(num(c, "isVip") != 0);
        return user;
    };

    private static final String CONVERSATION_COLUMNS = "(`uid`,`toId`,`serviceId`,`dialog_id`,`conversationId`,`toAvatar`,`toName`,`unreadCount`,`lastTime`,`lastMessage`,`messageType`,`lastMessageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String HISTORY_COLUMNS = "(`conversationId`,`logId`,`dialog_id`,`isSender`,`content`,`timestamp`,`isRead`,`body`,`localId`,`status`,`type`,`localFilePath`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static Object[] args(Conversation c) {
        return new Object[]{c.getUid(), c.getToId(), c.getServiceId(), c.getDialog_id(), c.getConversationId(),
                c.getToAvatar(), c.getToName(), c.getUnreadCount(), c.getLastTime(), c.getLastMessage(),
                c.getMessageType(), c.getLastMessageStatus()};
    }

    private static Object[] args(MessageHistory h) {
        return new Object[]{h.getConversationId(), h.getLogId(), h.getDialog_id(), h.isSender() ? 1 : 0,
                h.getContent(), h.getTimestamp(), h.isRead() ? 1 : 0, h.getBody(), h.getLocalId(), h.getStatus(),
                h.getType(), h.getLocalFilePath(), h.getAvatar()};
    }

    @Override
    public void insertConversation(Conversation conversation) {
        exec("INSERT OR REPLACE INTO `Conversation` " + CONVERSATION_COLUMNS, args(conversation));
    }

    @Override
    public void insertHistory(MessageHistory history) {
        exec("INSERT OR REPLACE INTO `MessageHistory` " + HISTORY_COLUMNS, args(history));
    }

    @Override
    public void replaceHistory(MessageHistory h) {
        exec("UPDATE OR REPLACE `MessageHistory` SET `conversationId`=?,`logId`=?,`dialog_id`=?,`isSender`=?,`content`=?,`timestamp`=?,`isRead`=?,`body`=?,`localId`=?,`status`=?,`type`=?,`localFilePath`=?,`avatar`=? WHERE `logId`=?",
                append(args(h), h.getLogId()));
    }

    @Override
    public void replaceConversation(Conversation c) {
        exec("UPDATE OR REPLACE `Conversation` SET `uid`=?,`toId`=?,`serviceId`=?,`dialog_id`=?,`conversationId`=?,`toAvatar`=?,`toName`=?,`unreadCount`=?,`lastTime`=?,`lastMessage`=?,`messageType`=?,`lastMessageStatus`=? WHERE `conversationId`=?",
                append(args(c), c.getConversationId()));
    }

    private static Object[] append(Object[] a, Object last) {
        Object[] r = new Object[a.length + 1];
        System.arraycopy(a, 0, r, 0, a.length);
        r[a.length] = last;
        return r;
    }

    @Override
    public void deleteConversation(String conversationId) {
        exec("DELETE FROM Conversation WHERE conversationId =?", conversationId);
    }

    @Override
    public void deleteAllHistory() {
        exec("DELETE  FROM MessageHistory");
    }

    @Override
    public void deleteAllConversations() {
        exec("DELETE  FROM Conversation");
    }

    @Override
    public void deleteHistory(long localId) {
        exec("DELETE FROM MessageHistory WHERE localId=?", localId);
    }

    @Override
    public void markHistoryRead(String conversationId, int isRead) {
        exec("UPDATE MessageHistory set isRead=? WHERE conversationId=? AND isRead == 0", isRead, conversationId);
    }

    @Override
    public void updateUnreadCount(String conversationId, String uid, int unreadCount) {
        exec("UPDATE Conversation set unreadCount =? where conversationId =? AND uid=?", unreadCount, conversationId, uid);
    }

    @Override
    public void updateConversationLastMessage(String lastMessage, String lastTime, String conversationId, String uid) {
        exec("UPDATE Conversation set lastMessage =? , lastTime =? where conversationId =? AND uid=?", lastMessage, lastTime, conversationId, uid);
    }

    @Override
    public Conversation findConversationById(String conversationId) {
        return first(CONVERSATION, "SELECT * FROM Conversation WHERE conversationId=?", conversationId);
    }

    @Override
    public Conversation findConversation(String conversationId, String uid) {
        return first(CONVERSATION, "SELECT * FROM Conversation WHERE conversationId=? AND uid=?", conversationId, uid);
    }

    @Override
    public List<Conversation> getConversations(String uid) {
        return list(CONVERSATION, "SELECT * FROM Conversation WHERE uid=?", uid);
    }

    @Override
    public long getMaxLogId(String conversationId) {
        Long max = first(c -> c.isNull(0) ? 0L : c.getLong(0), "SELECT MAX(logId) FROM MessageHistory WHERE conversationId=?", conversationId);
        return max == null ? 0L : max;
    }

    @Override
    public MessageHistory findHistory(long logId) {
        return first(HISTORY, "SELECT * FROM MessageHistory WHERE logId=?", logId);
    }

    @Override
    public MessageHistory findHistoryByLogId(long logId) {
        return first(HISTORY, "SELECT * FROM MessageHistory WHERE logId=?", logId);
    }

    @Override
    public MessageHistory findHistoryByLocalId(String conversationId, long localId) {
        return first(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND localId=?", conversationId, localId);
    }

    @Override
    public MessageHistory findHistoryByTimestamp(String conversationId, long timestamp) {
        return first(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND timestamp=?", conversationId, timestamp);
    }

    @Override
    public List<MessageHistory> queryLatestHistories(String conversationId, int pageSize) {
        return list(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? ORDER BY logId DESC LIMIT ?", conversationId, pageSize);
    }

    @Override
    public MessageHistory findLatestHistory(String conversationId) {
        return first(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? ORDER BY logId DESC LIMIT 1", conversationId);
    }

    @Override
    public List<MessageHistory> queryHistoriesBefore(String conversationId, int pageSize, long logId) {
        return list(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND logId <? ORDER BY logId DESC LIMIT ?", conversationId, logId, pageSize);
    }

    @Override
    public List<MessageHistory> queryHistoriesAfter(String conversationId, int pageSize, long logId) {
        return list(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND logId >? - 5 ORDER BY logId ASC LIMIT ?", conversationId, logId, pageSize);
    }

    @Override
    public List<MessageHistory> queryHistoriesByContent(String conversationId, String content, int pageSize, int page) {
        return list(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND content like '%' || ? || '%' ORDER BY timestamp DESC LIMIT ? OFFSET ?*?", conversationId, content, pageSize, page, pageSize);
    }

    @Override
    public List<MessageHistory> queryHistoriesByMessageType(String conversationId, int messageType, int pageSize, int page) {
        return list(HISTORY, "SELECT * FROM MessageHistory WHERE conversationId=? AND type=? ORDER BY timestamp DESC LIMIT ? OFFSET ?*?", conversationId, messageType, pageSize, page, pageSize);
    }

    @Override
    public void insertServiceMessage(ServiceMessage m) {
        exec("INSERT OR REPLACE INTO `ServiceMessage` (`conversationId`,`content`,`timestamp`,`localId`,`messageType`,`avatar`) VALUES (?,?,?,?,?,?)",
                m.getConversationId(), m.getContent(), m.getTimestamp(), m.getLocalId(), m.getMessageType(), m.getAvatar());
    }

    @Override
    public List<ServiceMessage> getServiceMessages(String conversationId) {
        return list(SERVICE, "SELECT * FROM ServiceMessage WHERE conversationId=?", conversationId);
    }

    @Override
    public void replaceFailMessage(FailMessageHistory m) {
        exec("INSERT OR REPLACE INTO `FailMessageHistory` (`conversationId`,`logId`,`content`,`timestamp`,`body`,`localId`,`type`,`localPath`,`duration`) VALUES (?,?,?,?,?,?,?,?,?)",
                m.getConversationId(), m.getLogId(), m.getContent(), m.getTimestamp(), m.getBody(), m.getLocalId(), m.getType(), m.getLocalPath(), m.getDuration());
    }

    @Override
    public List<FailMessageHistory> getAllFailMessages() {
        return list(FAIL, "SELECT * FROM FailMessageHistory");
    }

    @Override
    public List<FailMessageHistory> getFailMessages(String conversationId) {
        return list(FAIL, "SELECT * FROM FailMessageHistory WHERE conversationId=?", conversationId);
    }

    @Override
    public FailMessageHistory findFailMessage(long localId) {
        return first(FAIL, "SELECT * FROM FailMessageHistory WHERE localId=?", localId);
    }

    @Override
    public ServiceMessage findServiceMessage(String conversationId, long localId) {
        return first(SERVICE, "SELECT * FROM ServiceMessage WHERE conversationId=? AND localId=?", conversationId, localId);
    }

    @Override
    public void deleteServiceMessage(long localId) {
        exec("DELETE FROM ServiceMessage WHERE localId=?", localId);
    }

    @Override
    public void deleteAllServiceMessages() {
        exec("DELETE FROM ServiceMessage");
    }

    @Override
    public void deleteFailMessageByLocalId(long localId) {
        exec("DELETE FROM FailMessageHistory WHERE localId=?", localId);
    }

    @Override
    public void deleteHistoryByLocalId(long localId) {
        exec("DELETE FROM MessageHistory WHERE localId=?", localId);
    }

    @Override
    public void deleteAllFailMessages() {
        exec("DELETE FROM FailMessageHistory");
    }

    @Override
    public void replaceRecallMessage(RecallMessage m) {
        exec("INSERT OR REPLACE INTO `RecallMessage` (`conversationId`,`logId`,`content`,`timestamp`,`localId`,`messageType`) VALUES (?,?,?,?,?,?)",
                m.getConversationId(), m.getLogId(), m.getContent(), m.getTimestamp(), m.getLocalId(), m.getMessageType());
    }

    @Override
    public RecallMessage findRecallMessage(String conversationId, long logId) {
        return first(RECALL, "SELECT * FROM RecallMessage WHERE conversationId=? AND logId=?", conversationId, logId);
    }

    @Override
    public List<RecallMessage> getRecallMessages(String conversationId) {
        return list(RECALL, "SELECT * FROM RecallMessage WHERE conversationId=?", conversationId);
    }

    @Override
    public void insertUser(MinoZoUser user) {
        exec("INSERT OR REPLACE INTO `MinoZoUser` (`uid`,`name`,`avatar`,`isVip`) VALUES (?,?,?,?)",
                user.getUid(), user.getName(), user.getAvatar(), user.isVip() ? 1 : 0);
    }

    @Override
    public void replaceUser(MinoZoUser user) {
        exec("UPDATE OR REPLACE `MinoZoUser` SET `uid`=?,`name`=?,`avatar`=?,`isVip`=? WHERE `uid`=?",
                user.getUid(), user.getName(), user.getAvatar(), user.isVip() ? 1 : 0, user.getUid());
    }

    @Override
    public MinoZoUser findUser(String uid) {
        return first(USER, "SELECT * FROM MinoZoUser WHERE uid=?", uid);
    }

    @Override
    public void clearSystemHistory() {
        exec("DELETE FROM MessageHistory WHERE conversationId=10086");
    }

    @Override
    public void deleteRecallMessage(long localId) {
        exec("DELETE FROM RecallMessage WHERE localId=?", localId);
    }

    @Override
    public void deleteAllRecallMessages() {
        exec("DELETE FROM RecallMessage");
    }
}
