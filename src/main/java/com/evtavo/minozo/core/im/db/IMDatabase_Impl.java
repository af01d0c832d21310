/*
 * Builds and checks the on-disk SQLite schema for chat data, using Room at schema version 3. It
 * has six tables: conversations, users, message history, failed messages, recalled messages and
 * service messages. createOpenHelper hands Room a delegate that can create, drop and validate
 * these tables, and that receives the opened database. The delegate must set mDatabase and start
 * change tracking before user callbacks run. createInvalidationTracker watches the same six
 * tables. clearAllTables empties them in one transaction. getMessageDao lazily builds a single DAO
 * that is shared by all callers of this instance.
 */
package com.evtavo.minozo.core.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import minozo.db.ChatDaoImpl;
import minozo.db.ImDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose table list must stay in step across createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables; adding a table to one and not
 * the others breaks creation, validation, change notification or clearing.
 */
public final class IMDatabase_Impl extends IMDatabase {
    /**
     * Cached DAO, created on first use by getMessageDao; volatile so a thread that reads it
     * outside the lock sees a fully constructed instance.
     */
    public volatile ImDao _imDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 passed to the delegate is the schema version. The first hash string after the
        // delegate is the one createAllTables writes to room_master_table; the second is accepted
        // as a legacy hash. Any change to the CREATE statements needs a new version and matching
        // hashes, or opening an existing file fails the check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // conversationId alone is the primary key, so each conversation has one row
                // whatever its uid or toId. Only serviceId, toAvatar, toName, lastTime,
                // lastMessage and messageType allow NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`uid` TEXT NOT NULL, `toId` TEXT NOT NULL, `serviceId` TEXT, `dialog_id` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `toAvatar` TEXT, `toName` TEXT, `unreadCount` INTEGER NOT NULL, `lastTime` TEXT, `lastMessage` TEXT, `messageType` INTEGER, `lastMessageStatus` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MinoZoUser` (`uid` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `isVip` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // Rows are keyed by the server-side logId, so two messages with the same logId
                // cannot coexist; every column is NOT NULL, so callers must supply empty values
                // rather than nulls.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageHistory` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `dialog_id` INTEGER NOT NULL, `isSender` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `body` BLOB NOT NULL, `localId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localFilePath` TEXT NOT NULL, `avatar` TEXT NOT NULL, PRIMARY KEY(`logId`))");
                // FailMessageHistory is also keyed by logId but has localPath and duration where
                // MessageHistory has localFilePath, dialog_id, isSender, isRead, status and
                // avatar.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FailMessageHistory` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `body` BLOB NOT NULL, `localId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`logId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecallMessage` (`conversationId` TEXT NOT NULL, `logId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, PRIMARY KEY(`logId`))");
                // ServiceMessage uses its TEXT content column as primary key, so two service
                // messages with identical content text map to the same row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceMessage` (`conversationId` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `avatar` TEXT NOT NULL, PRIMARY KEY(`content`))");
                // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites
                // it, so running createAllTables again never adds a second row. dropAllTables does
                // not drop this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '026f5d8cabeabab6b1eb1ab023587417')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room falls back to a destructive migration; all six chat tables and
                // their rows are lost.
                db.execSQL("DROP TABLE IF EXISTS `Conversation`");
                db.execSQL("DROP TABLE IF EXISTS `MinoZoUser`");
                db.execSQL("DROP TABLE IF EXISTS `MessageHistory`");
                db.execSQL("DROP TABLE IF EXISTS `FailMessageHistory`");
                db.execSQL("DROP TABLE IF EXISTS `RecallMessage`");
                db.execSQL("DROP TABLE IF EXISTS `ServiceMessage`");
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // the loop; each callback hears about the destructive migration after the tables
                // are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Called only when the file is first created, after createAllTables; callbacks get
                // the database with all six tables already present.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker prepared before user
                // callbacks run, so a callback that queries or observes tables here already sees a
                // working tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before a migration runs;
                // createInvalidationTracker declares no shadow tables, so no FTS tables are
                // declared here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is needed after migration, because onValidateSchema runs its checks
            // separately.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, SQL type, NOT NULL flag, primary-key position (0 means
                // not in the key, 1 means first key column) and default value (null here). The map
                // capacity of 12 matches the 12 columns of the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(12);
                _columnsConversation.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                _columnsConversation.put("toId", new TableInfo.Column("toId", "TEXT", true, 0, null, 1));
                _columnsConversation.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, 1));
                _columnsConversation.put("dialog_id", new TableInfo.Column("dialog_id", "INTEGER", true, 0, null, 1));
                // Position 1 marks conversationId as the sole key column, matching PRIMARY
                // KEY(`conversationId`) in createAllTables.
                _columnsConversation.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, 1));
                _columnsConversation.put("toAvatar", new TableInfo.Column("toAvatar", "TEXT", false, 0, null, 1));
                _columnsConversation.put("toName", new TableInfo.Column("toName", "TEXT", false, 0, null, 1));
                _columnsConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
                _columnsConversation.put("lastTime", new TableInfo.Column("lastTime", "TEXT", false, 0, null, 1));
                _columnsConversation.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1));
                _columnsConversation.put("messageType", new TableInfo.Column("messageType", "INTEGER", false, 0, null, 1));
                _columnsConversation.put("lastMessageStatus", new TableInfo.Column("lastMessageStatus", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConversation = new TableInfo("Conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
                // Reads the table's real shape from the open database, so a table missing or
                // altered by a faulty migration shows up as a different TableInfo.
                final TableInfo _existingConversation = TableInfo.read(db, "Conversation");
                // Equality covers table name, columns, foreign keys and indices; one differing NOT
                // NULL flag, type or key position on any column fails the check.
                if (!_infoConversation.equals(_existingConversation)) {
                    // The first mismatching table ends validation, and its message shows expected
                    // and found layouts so the bad column can be spotted; later tables are not
                    // checked.
                    return new RoomOpenHelper.ValidationResult(false, "Conversation(com.evtavo.minozo.core.im.db.Conversation).\n"
                            + " Expected:\n" + _infoConversation + "\n"
                            + " Found:\n" + _existingConversation);
                }
                final HashMap<String, TableInfo.Column> _columnsMinoZoUser = new HashMap<String, TableInfo.Column>(4);
                // uid is the only key column of MinoZoUser, and isVip is its only NOT NULL column
                // besides uid. The capacity of 4 equals the column count.
                _columnsMinoZoUser.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                _columnsMinoZoUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsMinoZoUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsMinoZoUser.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMinoZoUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMinoZoUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMinoZoUser = new TableInfo("MinoZoUser", _columnsMinoZoUser, _foreignKeysMinoZoUser, _indicesMinoZoUser);
                final TableInfo _existingMinoZoUser = TableInfo.read(db, "MinoZoUser");
                if (!_infoMinoZoUser.equals(_existingMinoZoUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "MinoZoUser(com.evtavo.minozo.core.im.bean.MinoZoUser).\n"
                            + " Expected:\n" + _infoMinoZoUser + "\n"
                            + " Found:\n" + _existingMinoZoUser);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageHistory = new HashMap<String, TableInfo.Column>(13);
                _columnsMessageHistory.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("logId", new TableInfo.Column("logId", "INTEGER", true, 1, null, 1));
                _columnsMessageHistory.put("dialog_id", new TableInfo.Column("dialog_id", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("isSender", new TableInfo.Column("isSender", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("body", new TableInfo.Column("body", "BLOB", true, 0, null, 1));
                _columnsMessageHistory.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsMessageHistory.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", true, 0, null, 1));
                _columnsMessageHistory.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageHistory = new TableInfo("MessageHistory", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);
                final TableInfo _existingMessageHistory = TableInfo.read(db, "MessageHistory");
                if (!_infoMessageHistory.equals(_existingMessageHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageHistory(com.evtavo.minozo.core.im.db.MessageHistory).\n"
                            + " Expected:\n" + _infoMessageHistory + "\n"
                            + " Found:\n" + _existingMessageHistory);
                }
                // Nine NOT NULL columns keyed by logId, matching the FailMessageHistory CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsFailMessageHistory = new HashMap<String, TableInfo.Column>(9);
                _columnsFailMessageHistory.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("logId", new TableInfo.Column("logId", "INTEGER", true, 1, null, 1));
                _columnsFailMessageHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("body", new TableInfo.Column("body", "BLOB", true, 0, null, 1));
                _columnsFailMessageHistory.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsFailMessageHistory.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
                _columnsFailMessageHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFailMessageHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFailMessageHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFailMessageHistory = new TableInfo("FailMessageHistory", _columnsFailMessageHistory, _foreignKeysFailMessageHistory, _indicesFailMessageHistory);
                final TableInfo _existingFailMessageHistory = TableInfo.read(db, "FailMessageHistory");
                if (!_infoFailMessageHistory.equals(_existingFailMessageHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "FailMessageHistory(com.evtavo.minozo.core.im.db.FailMessageHistory).\n"
                            + " Expected:\n" + _infoFailMessageHistory + "\n"
                            + " Found:\n" + _existingFailMessageHistory);
                }
                // Six NOT NULL columns keyed by logId; messageType here is NOT NULL, unlike the
                // nullable messageType in Conversation.
                final HashMap<String, TableInfo.Column> _columnsRecallMessage = new HashMap<String, TableInfo.Column>(6);
                _columnsRecallMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
                _columnsRecallMessage.put("logId", new TableInfo.Column("logId", "INTEGER", true, 1, null, 1));
                _columnsRecallMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsRecallMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsRecallMessage.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, 1));
                _columnsRecallMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecallMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecallMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecallMessage = new TableInfo("RecallMessage", _columnsRecallMessage, _foreignKeysRecallMessage, _indicesRecallMessage);
                final TableInfo _existingRecallMessage = TableInfo.read(db, "RecallMessage");
                if (!_infoRecallMessage.equals(_existingRecallMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecallMessage(com.evtavo.minozo.core.im.db.RecallMessage).\n"
                            + " Expected:\n" + _infoRecallMessage + "\n"
                            + " Found:\n" + _existingRecallMessage);
                }
                // content sits at key position 1, so validation expects the text column, not logId
                // or localId, to be the key.
                final HashMap<String, TableInfo.Column> _columnsServiceMessage = new HashMap<String, TableInfo.Column>(6);
                _columnsServiceMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
                _columnsServiceMessage.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, 1));
                _columnsServiceMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
                _columnsServiceMessage.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServiceMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesServiceMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoServiceMessage = new TableInfo("ServiceMessage", _columnsServiceMessage, _foreignKeysServiceMessage, _indicesServiceMessage);
                final TableInfo _existingServiceMessage = TableInfo.read(db, "ServiceMessage");
                if (!_infoServiceMessage.equals(_existingServiceMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServiceMessage(com.evtavo.minozo.core.im.db.ServiceMessage).\n"
                            + " Expected:\n" + _infoServiceMessage + "\n"
                            + " Found:\n" + _existingServiceMessage);
                }
                // Reached only when all six tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "026f5d8cabeabab6b1eb1ab023587417", "edad852c02de19c7b794a157f5540639");
        // The helper is built with the configured database name, so the file opened here is the
        // one Room was configured with; every open goes through _openCallback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the SQLite implementation can be swapped
        // without touching this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS shadow tables and no views; only
        // plain tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Writes to these six tables notify observers; a table left off this list would change
        // without observers being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Conversation","MinoZoUser","MessageHistory","FailMessageHistory","RecallMessage","ServiceMessage");
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so calling it on the main thread throws instead of
        // stalling the UI.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so an exception on any table rolls back every
            // delete and no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Conversation`");
            _db.execSQL("DELETE FROM `MinoZoUser`");
            _db.execSQL("DELETE FROM `MessageHistory`");
            _db.execSQL("DELETE FROM `FailMessageHistory`");
            _db.execSQL("DELETE FROM `RecallMessage`");
            _db.execSQL("DELETE FROM `ServiceMessage`");
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if setTransactionSuccessful was
            // reached, before running the checkpoint and VACUUM.
            super.endTransaction();
            // A full WAL checkpoint copies the write-ahead log back into the main file, so the
            // following VACUUM works on current pages; the cursor is closed straight away because
            // only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when an outer transaction is still
            // open on this connection the file is left unshrunk rather than failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists, per DAO class, the type converter classes that DAO needs; Room checks these
        // against the converters it was given when the database was built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ImDao's required converters are whatever ChatDaoImpl.emptyClassList returns.
        _typeConvertersMap.put(ImDao.class, ChatDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public ImDao getMessageDao() {
        // Fast path with no locking once the DAO exists; the volatile read makes the published
        // instance visible.
        if (_imDao != null) {
            return _imDao;
        } else {
            // Locking on this instance lets only one thread build the DAO when several call at
            // once before it exists.
            synchronized(this) {
                // Checked again inside the lock because another thread may have created the DAO
                // while this one waited; without the check two ChatDaoImpl instances could be
                // built and one lost.
                if(_imDao == null) {
                    _imDao = new ChatDaoImpl(this);
                }
                return _imDao;
            }
        }
    }
}
