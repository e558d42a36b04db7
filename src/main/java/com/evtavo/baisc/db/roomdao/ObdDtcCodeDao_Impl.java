/*
 * Looks up the stored description of one OBD fault code with a single-column query. The cursor and
 * the pooled statement are freed in finally.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObdDtcCodeDao_Impl implements ObdDtcCodeDao {
  private final RoomDatabase db;

  public ObdDtcCodeDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public String getDescription(final String code) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT description FROM OBD_DTC_CODE WHERE code = ? LIMIT 1", 1);
    // A null code binds NULL and matches no row.
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Returns null when no row matches or the stored description is NULL. Column 0 is
      // description, the only column selected.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
