/*
 * Implements MakerDao over Room for the MAKER table. It inserts one maker or a list with
 * insert-or-replace, deletes every row, lists all makers sorted by English name, and finds the
 * maker for a WMI code through a join with the WMI table. Each write runs inside a transaction on
 * the shared RoomDatabase. Each read acquires a RoomSQLiteQuery, maps cursor rows to MakerEntity,
 * and closes the cursor and releases the query in finally. The insertion adapter and the delete
 * statement are built once in the constructor and reused on every call.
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

import com.evtavo.baisc.db.entity.MakerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MakerDao_Impl implements MakerDao {
  private final RoomDatabase db;

  // Built once and reused; it maps a MakerEntity's four properties onto the four placeholders of
  // the insert statement.
  private final EntityInsertionAdapter<MakerEntity> __insertionAdapterOfMakerEntity;

  // Acquired on each delete and released afterwards, so one compiled statement is reused across
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntity;

  public MakerDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMakerEntity = new EntityInsertionAdapter<MakerEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an _id of 0 as NULL, and any other _id as given. OR REPLACE removes
        // a row that conflicts on a unique key before inserting the new one.
        return "INSERT OR REPLACE INTO `MAKER` (`_id`,`makerCode`,`makerNameEn`,`makerUpdateTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MakerEntity value) {
        // Placeholder indexes are 1-based and follow the column list above; each nullable string
        // is bound as an explicit NULL when absent.
        stmt.bindLong(1, value.get_id());
        if (value.getMakerCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMakerCode());
        }
        if (value.getMakerNameEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMakerNameEn());
        }
        if (value.getMakerUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMakerUpdateTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAllEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MAKER";
        return _query;
      }
    };
  }

  @Override
  public void insertSerialEntity(final MakerEntity makerEntity) {
    db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    db.beginTransaction();
    try {
      __insertionAdapterOfMakerEntity.insert(makerEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertSerialListEntity(final List<MakerEntity> makerEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure on any element rolls back every row
      // from this call.
      __insertionAdapterOfMakerEntity.insert(makerEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllEntity() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, after
    // endTransaction, so it returns to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntity.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllEntity.release(_stmt);
    }
  }

  @Override
  public List<MakerEntity> getMakerNamesDesc() {
    // Rows come back in ascending makerNameEn order; SQLite sorts NULL names first in ascending
    // order.
    final String _sql = "select * from MAKER ORDER BY makerNameEn asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMakerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCode");
      final int _cursorIndexOfMakerNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "makerNameEn");
      final int _cursorIndexOfMakerUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "makerUpdateTime");
      // Sized to the row count so the list does not grow during the loop; an empty table yields an
      // empty list, not null.
      final List<MakerEntity> _result = new ArrayList<MakerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MakerEntity _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMakerCode;
        if (_cursor.isNull(_cursorIndexOfMakerCode)) {
          _tmpMakerCode = null;
        } else {
          _tmpMakerCode = _cursor.getString(_cursorIndexOfMakerCode);
        }
        final String _tmpMakerNameEn;
        if (_cursor.isNull(_cursorIndexOfMakerNameEn)) {
          _tmpMakerNameEn = null;
        } else {
          _tmpMakerNameEn = _cursor.getString(_cursorIndexOfMakerNameEn);
        }
        final String _tmpMakerUpdateTime;
        if (_cursor.isNull(_cursorIndexOfMakerUpdateTime)) {
          _tmpMakerUpdateTime = null;
        } else {
          _tmpMakerUpdateTime = _cursor.getString(_cursorIndexOfMakerUpdateTime);
        }
        _item = new MakerEntity(_tmp_id,_tmpMakerCode,_tmpMakerNameEn,_tmpMakerUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MakerEntity getWmiQueryMakerName(final String wmi) {
    // Maker codes are matched case-insensitively through UPPER on both sides. If several WMI rows
    // share the code, the one with the greatest wmiUpdateTime is kept, and LIMIT 1 returns only
    // its maker.
    final String _sql = "SELECT t1._id,t1.makerCode,t1.makerNameEn,t1.makerUpdateTime from MAKER t1, WMI t2 WHERE UPPER(t1.makerCode)=UPPER(t2.makerCode) And t2.wmiCode=? order by t2.wmiUpdateTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null wmi binds NULL, and wmiCode = NULL is never true in SQL, so the method then returns
    // null.
    if (wmi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wmi);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns follow the order of the SELECT list.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMakerCode = 1;
      final int _cursorIndexOfMakerNameEn = 2;
      final int _cursorIndexOfMakerUpdateTime = 3;
      final MakerEntity _result;
      // No matching row gives a null result rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMakerCode;
        if (_cursor.isNull(_cursorIndexOfMakerCode)) {
          _tmpMakerCode = null;
        } else {
          _tmpMakerCode = _cursor.getString(_cursorIndexOfMakerCode);
        }
        final String _tmpMakerNameEn;
        if (_cursor.isNull(_cursorIndexOfMakerNameEn)) {
          _tmpMakerNameEn = null;
        } else {
          _tmpMakerNameEn = _cursor.getString(_cursorIndexOfMakerNameEn);
        }
        final String _tmpMakerUpdateTime;
        if (_cursor.isNull(_cursorIndexOfMakerUpdateTime)) {
          _tmpMakerUpdateTime = null;
        } else {
          _tmpMakerUpdateTime = _cursor.getString(_cursorIndexOfMakerUpdateTime);
        }
        _result = new MakerEntity(_tmp_id,_tmpMakerCode,_tmpMakerNameEn,_tmpMakerUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
