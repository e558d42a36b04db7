/*
 * Runs the STATISTICS_INFO statements on a RoomDatabase. The insertion adapter and both shared
 * DELETE statements are built once in the constructor. insertVinEntity, clear and deleteUpTo each
 * run in their own transaction. getAll reads every row in id order into StatisticsInfoEntity
 * objects through their full constructor. Calling getAll and then deleteUpTo with the largest id
 * read removes the rows read and keeps rows added later with higher ids.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.db.entity.StatisticsInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDao_Impl implements StatisticsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<StatisticsInfoEntity> __insertionAdapterOfStatisticsInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpTo;

  public StatisticsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfStatisticsInfoEntity = new EntityInsertionAdapter<StatisticsInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns one higher than the largest id
        // present.
        return "INSERT OR ABORT INTO `STATISTICS_INFO` (`id`,`eventKey`,`eventType`,`sessionId`,`sessionStart`,`sessionEnd`,`currentTime`,`eventContent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsInfoEntity value) {
        stmt.bindLong(1, value.getId());
        // The four text fields are bound with bindString and no null check, so the entity must
        // hold non-null values for them.
        stmt.bindString(2, value.getEventKey());
        stmt.bindString(3, value.getEventType());
        stmt.bindString(4, value.getSessionId());
        stmt.bindLong(5, value.getSessionStart());
        stmt.bindLong(6, value.getSessionEnd());
        stmt.bindLong(7, value.getCurrentTime());
        stmt.bindString(8, value.getEventContent());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM STATISTICS_INFO";
      }
    };
    this.__preparedStmtOfDeleteUpTo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM STATISTICS_INFO WHERE id <= ?";
      }
    };
  }

  @Override
  public void insertVinEntity(final StatisticsInfoEntity statisticsInfoEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Uses insert rather than insertAndReturnId, so the new id is not returned. A conflicting
      // explicit id aborts, and the transaction rolls back.
      __insertionAdapterOfStatisticsInfoEntity.insert(statisticsInfoEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<StatisticsInfoEntity> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM STATISTICS_INFO ORDER BY id", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // An empty table yields an empty list, never null.
      final List<StatisticsInfoEntity> _result = new ArrayList<StatisticsInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row goes straight into the eight-argument constructor, in the same column order
        // that the insert binds.
        _result.add(new StatisticsInfoEntity(
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "eventType")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStart")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "eventContent"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // The compiled DELETE is acquired before the transaction and released in finally, so a later
    // call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteUpTo(final long lastId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpTo.acquire();
    // Example: if getAll returned ids 1 to 5 and a row with id 6 was inserted afterwards,
    // deleteUpTo(5) removes ids 1 to 5 and keeps id 6.
    _stmt.bindLong(1, lastId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUpTo.release(_stmt);
    }
  }

  // No column needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
