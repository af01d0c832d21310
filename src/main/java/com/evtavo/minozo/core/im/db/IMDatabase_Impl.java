package com.evtavo.minozo.core.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import e2.h_2;

import minozo.db.ChatDaoImpl;
import minozo.db.ImDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database wiring for six tables: creation, dropping, schema checks, change tracking, wiping and
 * access to the single DAO.
 */
public final class IMDatabase_Impl extends IMDatabase {
    public volatile ImDao _imDao;

    @Override
    public f2.c_2 createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version. Changing any table or column here means raising it and
        // updating both hash strings passed after the delegate, or opening an existing database
        // will not match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(f2.b_2 db) {
                // IF NOT EXISTS lets this run against a file that already has some of the tables
                // without failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`uid` TEXT NOT NULL, `toId` TEXT NOT NULL, `serviceId` TEXT, `dialog_id` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `toAvatar` TEXT, `toName` TEXT, `unreadCount` INTEGER NOT NULL, `lastTime` TEXT, `lastMessage` TEXT, `messageType` INTEGER, `lastMessageStatus` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MinoZoUser` (`uid` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `isVip` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // MessageHistory, FailMessageHistory and RecallMessage are all keyed by logId, so
                // each table holds at most one row per logId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageHistory` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `dialog_id` INTEGER NOT NULL, `isSender` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `body` BLOB NOT NULL, `localId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localFilePath` TEXT NOT NULL, `avatar` TEXT NOT NULL, PRIMARY KEY(`logId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FailMessageHistory` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `body` BLOB NOT NULL, `localId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`logId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecallMessage` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, PRIMARY KEY(`logId`))");
                // The primary key here is content, so two service messages with the same content
                // text share one key, whatever their conversation or timestamp.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceMessage` (`conversationId` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `avatar` TEXT NOT NULL, PRIMARY KEY(`content`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first string passed to RoomOpenHelper below.
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so recreating tables
                // overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '026f5d8cabeabab6b1eb1ab023587417')");
            }

            @Override
            public void dropAllTables(f2.b_2 db) {
                // Only the six entity tables are dropped. room_master_table survives and is
                // rewritten by createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `Conversation`");
                db.execSQL("DROP TABLE IF EXISTS `MinoZoUser`");
                db.execSQL("DROP TABLE IF EXISTS `MessageHistory`");
                db.execSQL("DROP TABLE IF EXISTS `FailMessageHistory`");
                db.execSQL("DROP TABLE IF EXISTS `RecallMessage`");
                db.execSQL("DROP TABLE IF EXISTS `ServiceMessage`");
                // mCallbacks may be null when no callbacks were registered. Otherwise each is
                // called with db in list order, after the drops.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(db);
                    }
                }
            }

            @Override
            public void onCreate(f2.b_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public void onOpen(f2.b_2 db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both see the opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(f2.b_2 db) {
                e2.c_2.b(db);
            }

            @Override
            public void onPostMigrate(f2.b_2 db) {
            }

            // Tables are checked in the same order they are created. The first mismatch returns at
            // once with the expected and found descriptions, and any later tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(f2.b_2 db) {
                final HashMap<String, h_2.a_2> _columnsConversation = new HashMap<String, h_2.a_2>(12);
                // These entries mirror the Conversation CREATE statement column for column. The
                // boolean is true exactly where the column is NOT NULL. The following int is 1
                // only for conversationId, the primary key. The map capacity of 12 equals the
                // column count.
                _columnsConversation.put("uid", new h_2.a_2("uid", "TEXT", true, 0, null, 1));
                _columnsConversation.put("toId", new h_2.a_2("toId", "TEXT", true, 0, null, 1));
                _columnsConversation.put("serviceId", new h_2.a_2("serviceId", "TEXT", false, 0, null, 1));
                _columnsConversation.put("dialog_id", new h_2.a_2("dialog_id", "INTEGER", true, 0, null, 1));
                _columnsConversation.put("conversationId", new h_2.a_2("conversationId", "TEXT", true, 1, null, 1));
                _columnsConversation.put("toAvatar", new h_2.a_2("toAvatar", "TEXT", false, 0, null, 1));
                _columnsConversation.put("toName", new h_2.a_2("toName", "TEXT", false, 0, null, 1));
                _columnsConversation.put("unreadCount", new h_2.a_2("unreadCount", "INTEGER", true, 0, null, 1));
                _columnsConversation.put("lastTime", new h_2.a_2("lastTime", "TEXT", false, 0, null, 1));
                _columnsConversation.put("lastMessage", new h_2.a_2("lastMessage", "TEXT", false, 0, null, 1));
                _columnsConversation.put("messageType", new h_2.a_2("messageType", "INTEGER", false, 0, null, 1));
                _columnsConversation.put("lastMessageStatus", new h_2.a_2("lastMessageStatus", "INTEGER", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysConversation = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesConversation = new HashSet<h_2.d_2>(0);
                final h_2 _infoConversation = new h_2("Conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
                final h_2 _existingConversation = h_2.a(db, "Conversation");
                if (!_infoConversation.equals(_existingConversation)) {
                    return new RoomOpenHelper.ValidationResult(false, "Conversation(com.evtavo.minozo.core.im.db.Conversation).\n"
                            + " Expected:\n" + _infoConversation + "\n"
                            + " Found:\n" + _existingConversation);
                }
                final HashMap<String, h_2.a_2> _columnsMinoZoUser = new HashMap<String, h_2.a_2>(4);
                // uid is the only key column of MinoZoUser, and isVip is its only NOT NULL column
                // besides uid. The capacity of 4 equals the column count.
                _columnsMinoZoUser.put("uid", new h_2.a_2("uid", "TEXT", true, 1, null, 1));
                _columnsMinoZoUser.put("name", new h_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsMinoZoUser.put("avatar", new h_2.a_2("avatar", "TEXT", false, 0, null, 1));
                _columnsMinoZoUser.put("isVip", new h_2.a_2("isVip", "INTEGER", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysMinoZoUser = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesMinoZoUser = new HashSet<h_2.d_2>(0);
                final h_2 _infoMinoZoUser = new h_2("MinoZoUser", _columnsMinoZoUser, _foreignKeysMinoZoUser, _indicesMinoZoUser);
                final h_2 _existingMinoZoUser = h_2.a(db, "MinoZoUser");
                if (!_infoMinoZoUser.equals(_existingMinoZoUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "MinoZoUser(com.evtavo.minozo.core.im.bean.MinoZoUser).\n"
                            + " Expected:\n" + _infoMinoZoUser + "\n"
                            + " Found:\n" + _existingMinoZoUser);
                }
                final HashMap<String, h_2.a_2> _columnsMessageHistory = new HashMap<String, h_2.a_2>(13);
                // All 13 MessageHistory columns are NOT NULL, so every boolean here is true. Only
                // logId carries the key flag.
                _columnsMessageHistory.put("conversationId", new h_2.a_2("conversationId", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("logId", new h_2.a_2("logId", "INTEGER", true, 1, null, 1));
                _columnsMessageHistory.put("dialog_id", new h_2.a_2("dialog_id", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("isSender", new h_2.a_2("isSender", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("content", new h_2.a_2("content", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("isRead", new h_2.a_2("isRead", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("body", new h_2.a_2("body", "BLOB", true, 0, null, 1));
                _columnsMessageHistory.put("localId", new h_2.a_2("localId", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("status", new h_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("localFilePath", new h_2.a_2("localFilePath", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("avatar", new h_2.a_2("avatar", "TEXT", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysMessageHistory = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesMessageHistory = new HashSet<h_2.d_2>(0);
                final h_2 _infoMessageHistory = new h_2("MessageHistory", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);
                final h_2 _existingMessageHistory = h_2.a(db, "MessageHistory");
                if (!_infoMessageHistory.equals(_existingMessageHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageHistory(com.evtavo.minozo.core.im.db.MessageHistory).\n"
                            + " Expected:\n" + _infoMessageHistory + "\n"
                            + " Found:\n" + _existingMessageHistory);
                }
                final HashMap<String, h_2.a_2> _columnsFailMessageHistory = new HashMap<String, h_2.a_2>(9);
                // The FailMessageHistory path column is named localPath, while MessageHistory uses
                // localFilePath. Keep each name as its own CREATE statement has it.
                _columnsFailMessageHistory.put("conversationId", new h_2.a_2("conversationId", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("logId", new h_2.a_2("logId", "INTEGER", true, 1, null, 1));
                _columnsFailMessageHistory.put("content", new h_2.a_2("content", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("body", new h_2.a_2("body", "BLOB", true, 0, null, 1));
                _columnsFailMessageHistory.put("localId", new h_2.a_2("localId", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("localPath", new h_2.a_2("localPath", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("duration", new h_2.a_2("duration", "INTEGER", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysFailMessageHistory = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesFailMessageHistory = new HashSet<h_2.d_2>(0);
                final h_2 _infoFailMessageHistory = new h_2("FailMessageHistory", _columnsFailMessageHistory, _foreignKeysFailMessageHistory, _indicesFailMessageHistory);
                final h_2 _existingFailMessageHistory = h_2.a(db, "FailMessageHistory");
                if (!_infoFailMessageHistory.equals(_existingFailMessageHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "FailMessageHistory(com.evtavo.minozo.core.im.db.FailMessageHistory).\n"
                            + " Expected:\n" + _infoFailMessageHistory + "\n"
                            + " Found:\n" + _existingFailMessageHistory);
                }
                final HashMap<String, h_2.a_2> _columnsRecallMessage = new HashMap<String, h_2.a_2>(6);
                _columnsRecallMessage.put("conversationId", new h_2.a_2("conversationId", "TEXT", true, 0, null, 1));
                _columnsRecallMessage.put("logId", new h_2.a_2("logId", "INTEGER", true, 1, null, 1));
                _columnsRecallMessage.put("content", new h_2.a_2("content", "TEXT", true, 0, null, 1));
                _columnsRecallMessage.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsRecallMessage.put("localId", new h_2.a_2("localId", "INTEGER", true, 0, null, 1));
                _columnsRecallMessage.put("messageType", new h_2.a_2("messageType", "INTEGER", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysRecallMessage = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesRecallMessage = new HashSet<h_2.d_2>(0);
                final h_2 _infoRecallMessage = new h_2("RecallMessage", _columnsRecallMessage, _foreignKeysRecallMessage, _indicesRecallMessage);
                final h_2 _existingRecallMessage = h_2.a(db, "RecallMessage");
                if (!_infoRecallMessage.equals(_existingRecallMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecallMessage(com.evtavo.minozo.core.im.db.RecallMessage).\n"
                            + " Expected:\n" + _infoRecallMessage + "\n"
                            + " Found:\n" + _existingRecallMessage);
                }
                final HashMap<String, h_2.a_2> _columnsServiceMessage = new HashMap<String, h_2.a_2>(6);
                _columnsServiceMessage.put("conversationId", new h_2.a_2("conversationId", "TEXT", true, 0, null, 1));
                // For ServiceMessage, content is the key column instead of a log id.
                _columnsServiceMessage.put("content", new h_2.a_2("content", "TEXT", true, 1, null, 1));
                _columnsServiceMessage.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("localId", new h_2.a_2("localId", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("messageType", new h_2.a_2("messageType", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("avatar", new h_2.a_2("avatar", "TEXT", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysServiceMessage = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesServiceMessage = new HashSet<h_2.d_2>(0);
                final h_2 _infoServiceMessage = new h_2("ServiceMessage", _columnsServiceMessage, _foreignKeysServiceMessage, _indicesServiceMessage);
                final h_2 _existingServiceMessage = h_2.a(db, "ServiceMessage");
                if (!_infoServiceMessage.equals(_existingServiceMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServiceMessage(com.evtavo.minozo.core.im.db.ServiceMessage).\n"
                            + " Expected:\n" + _infoServiceMessage + "\n"
                            + " Found:\n" + _existingServiceMessage);
                }
                // All six tables matched, so no message is attached.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "026f5d8cabeabab6b1eb1ab023587417", "edad852c02de19c7b794a157f5540639");
        final f2.c_2.b_2 _sqliteConfig = f2.c_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        final f2.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names must match the six created tables. A table left out here would not
        // trigger invalidation for observers of it. No shadow tables or views exist, so both maps
        // are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Conversation","MinoZoUser","MessageHistory","FailMessageHistory","RecallMessage","ServiceMessage");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread, because six deletes plus a vacuum can block for long.
        super.assertNotMainThread();
        final f2.b_2 _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Conversation`");
            _db.execSQL("DELETE FROM `MinoZoUser`");
            _db.execSQL("DELETE FROM `MessageHistory`");
            _db.execSQL("DELETE FROM `FailMessageHistory`");
            _db.execSQL("DELETE FROM `RecallMessage`");
            _db.execSQL("DELETE FROM `ServiceMessage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint folds the write-ahead log back into the main file before VACUUM
            // rebuilds it. It runs in the finally block, so it runs even when a DELETE throws.
            _db.d2("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. If an outer caller still holds
            // one, the vacuum is skipped rather than failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ImDao.class, ChatDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public ImDao getMessageDao() {
        if (_imDao != null) {
            return _imDao;
        } else {
            synchronized(this) {
                if(_imDao == null) {
                    _imDao = new ChatDaoImpl(this);
                }
                return _imDao;
            }
        }
    }
}
