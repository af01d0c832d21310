/*
 * Implements the statistics DAO on a RoomDatabase: one insertion adapter and one shared DELETE
 * statement are built in the constructor and reused, while getAllPoints prepares its query on each
 * call. Both writes run inside their own transaction that is ended in a finally block, and reads
 * map the uid, key and json columns back onto fresh StatisticsBean objects. Every method first
 * asserts it is not inside a suspending transaction.
 */
package com.evratix.baseproject.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evratix.baseproject.statistics.StatisticsBean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class PointDao_Impl implements PointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StatisticsBean> __insertionAdapterOfStatisticsBean;

  private final SharedSQLiteStatement __preparedStmtOfClears;

  public PointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsBean = new EntityInsertionAdapter<StatisticsBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL so SQLite assigns a new autoincrement key; for
        // example a bean with uid 0 gets the next id, while uid 7 replaces the existing row 7.
        return "INSERT OR REPLACE INTO `Statistics` (`uid`,`key`,`json`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsBean value) {
        stmt.bindLong(1, value.getUid());
        // Key and json columns are nullable, so a null field is bound as SQL NULL rather than as a
        // string.
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
      }
    };
    // Compiled once and handed out through acquire/release, so clears() has to release it after
    // each use for the next call to reuse it.
    this.__preparedStmtOfClears = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM STATISTICS";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final StatisticsBean staticsBean) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic; ending it in finally without
    // setTransactionSuccessful rolls it back if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticsBean.insert(staticsBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clears() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins so the finally block can release it even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClears.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, returning the statement for the next clears()
      // call.
      __preparedStmtOfClears.release(_stmt);
    }
  }

  @Override
  public List<StatisticsBean> getAllPoints() {
    final String _sql = "SELECT * FROM STATISTICS";
    // Zero bind arguments; the pooled query object is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before the loop; a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<StatisticsBean> _result = new ArrayList<StatisticsBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticsBean _item;
        _item = new StatisticsBean();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpKey;
        // NULL cells map to null fields on the bean rather than to a string value.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item.setJson(_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
