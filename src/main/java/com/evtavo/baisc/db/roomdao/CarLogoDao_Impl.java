/*
 * Reads CAR_LOGO rows that match one serial number, one ADAS flag and one language, and turns each
 * row into a CarLogoEntity. The single query takes a pooled statement and binds the three
 * arguments. It then walks the cursor and, in a finally block, closes the cursor and releases the
 * statement, so both are freed even when mapping throws.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtavo.baisc.db.entity.CarLogoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarLogoDao_Impl implements CarLogoDao {
  private final RoomDatabase db;

  public CarLogoDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public List<CarLogoEntity> getADASData(final String serialNo, final boolean isAdas, final String language) {
    // The 3 is the number of placeholders, and each one is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CAR_LOGO WHERE serialNo = ? AND isAdas = ? AND language = ?", 3);
    // A null serial binds SQL NULL, and serialNo = NULL is never true, so the list comes back
    // empty. A null language behaves the same way.
    if (serialNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serialNo);
    }
    // The flag is stored as an integer, so true matches rows holding 1 and false matches rows
    // holding 0.
    _statement.bindLong(2, isAdas ? 1 : 0);
    if (language == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, language);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<CarLogoEntity> _result = new ArrayList<CarLogoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CarLogoEntity _item = new CarLogoEntity();
        // Columns are found by name, so the column order of SELECT * does not matter, but a
        // missing column throws.
        _item.setSerialNo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo")));
        _item.setCarId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "carId")));
        _item.setLanguage(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")));
        // Any non-zero stored value reads back as true.
        _item.setAdas(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAdas")) != 0);
        _item.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
        _item.setVersionNo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "versionNo")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
