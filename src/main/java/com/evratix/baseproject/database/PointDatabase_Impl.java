package com.evratix.baseproject.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import e2.c_2;
import e2.h_2;

import f2.b_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class PointDatabase_Impl extends PointDatabase {
  private volatile PointDao _pointDao;

  @Override
  public f2.c_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string is the same value createAllTables writes to room_master_table; keep
    // the two identical.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(b_2 _db) {
        // uid is AUTOINCREMENT, so an insert that binds NULL for it (nullif on 0) receives a fresh
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Statistics` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2970daa1b37eacda30ed878878613cb1')");
      }

      @Override
      public void dropAllTables(b_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Statistics`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b_2 _db) {
        // Assigned before tracker setup and the callbacks, so anything they trigger already sees
        // this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b_2 _db) {
        c_2.b(_db);
      }

      @Override
      public void onPostMigrate(b_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(b_2 _db) {
        final HashMap<String, h_2.a_2> _columnsStatistics = new HashMap<String, h_2.a_2>(3);
        // These specs must mirror the CREATE TABLE above. Any mismatch returns a failed result
        // whose message lists the Expected and Found table info.
        _columnsStatistics.put("uid", new h_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsStatistics.put("key", new h_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsStatistics.put("json", new h_2.a_2("json", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysStatistics = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesStatistics = new HashSet<h_2.d_2>(0);
        final h_2 _infoStatistics = new h_2("Statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final h_2 _existingStatistics = h_2.a(_db, "Statistics");
        if (! _infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "Statistics(com.evratix.baseproject.statistics.StatisticsBean).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2970daa1b37eacda30ed878878613cb1", "b3a208a3fd179677a101ba234931da64");
    final f2.c_2.b_2 _sqliteConfig = f2.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final f2.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Statistics");
  }

  @Override
  public void clearAllTables() {
    // Callers must invoke this off the main thread.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Statistics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even when the delete throws.
      _db.d2("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite allows VACUUM only outside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PointDao PointDao() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built DAO, and
    // the second check under the lock stops two threads from both creating one.
    if (_pointDao != null) {
      return _pointDao;
    } else {
      synchronized(this) {
        if(_pointDao == null) {
          _pointDao = new PointDao_Impl(this);
        }
        return _pointDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PointDao.class, PointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
