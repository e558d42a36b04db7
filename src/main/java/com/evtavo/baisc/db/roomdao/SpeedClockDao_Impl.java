/*
 * Runs the SPEED_CLOCK statements on a RoomDatabase. The constructor builds one insertion adapter
 * and one deletion adapter, and insert and delete reuse them, each inside its own transaction.
 * Each read acquires a pooled query, binds its arguments in placeholder order and hands it to
 * __query. __query maps every cursor row to a SpeedClockEntity and then closes the cursor and
 * releases the query.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.db.entity.SpeedClockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpeedClockDao_Impl implements SpeedClockDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SpeedClockEntity> __insertionAdapterOfSpeedClockEntity;

  private final EntityDeletionOrUpdateAdapter<SpeedClockEntity> __deletionAdapterOfSpeedClockEntity;

  public SpeedClockDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSpeedClockEntity = new EntityInsertionAdapter<SpeedClockEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the id. A nonzero id is inserted as
        // given, and a clash with an existing id aborts with a constraint error.
        return "INSERT OR ABORT INTO `SPEED_CLOCK` (`id`,`onlineId`,`userId`,`data`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedClockEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOnlineId());
        stmt.bindString(3, value.getUserId());
        // data is the only field checked for null here; a null value is stored as SQL NULL.
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__deletionAdapterOfSpeedClockEntity = new EntityDeletionOrUpdateAdapter<SpeedClockEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed entity are ignored.
        return "DELETE FROM `SPEED_CLOCK` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedClockEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public SpeedClockEntity getSpeedClockEntityByOnlineId(final int onlineId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SPEED_CLOCK WHERE onlineId = ? LIMIT 1", 1);
    _statement.bindLong(1, onlineId);
    final List<SpeedClockEntity> _list = __query(_statement);
    // LIMIT 1 leaves at most one row, so an empty list maps to null.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public long insertSpeedClockEntity(final SpeedClockEntity speedClockEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insertAndReturnId yields the new row's id. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfSpeedClockEntity.insertAndReturnId(speedClockEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<SpeedClockEntity> getSpeedClockEntityByUserId(final String userId, final int limit, final int offset) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SPEED_CLOCK WHERE userId = ? ORDER BY time DESC LIMIT ? OFFSET ?", 3);
    // A null userId binds NULL, and userId = NULL is never true in SQL, so the page comes back
    // empty.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Example: limit 20 and offset 40 skip the 40 newest rows and return the next 20.
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    return __query(_statement);
  }

  @Override
  public List<SpeedClockEntity> getOfflineSpeedClockEntitys() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SPEED_CLOCK WHERE onlineId = 0", 0));
  }

  @Override
  public void deleteSpeedClockEntity(final SpeedClockEntity speedClockEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfSpeedClockEntity.handle(speedClockEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private List<SpeedClockEntity> __query(final RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Only data is nullable, so its index is found once before the loop for the isNull check.
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<SpeedClockEntity> _result = new ArrayList<SpeedClockEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SpeedClockEntity _item = new SpeedClockEntity();
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setOnlineId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId")));
        _item.setUserId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
        _item.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
        _item.setTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time")));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws. The query goes back to the pool, so it must not
      // be used after this call.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a long, int or String, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
