/*
 * Stores and reads DATA_VIN rows for DataVinDao. insertVinEntity binds a DataVinBean through the
 * insertion adapter inside a transaction. getDataByVin queries by VIN and maps each row to a new
 * DataVinBean, then closes the cursor and releases the pooled statement in finally.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.entity.DataVinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataVinDao_Impl implements DataVinDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DataVinBean> __insertionAdapterOfDataVinBean;

  public DataVinDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDataVinBean = new EntityInsertionAdapter<DataVinBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a bean without an id is not stored with a
        // literal 0 key. Other ids are written as given.
        return "INSERT OR REPLACE INTO `DATA_VIN` (`id`,`vin`,`car_brand`,`auto_code`,`car_model`,`year`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataVinBean value) {
        // Positions follow the column list: id, vin, brand, auto code, model, year.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getVin());
        stmt.bindString(3, value.getCar_brand());
        stmt.bindString(4, value.getAuto_code());
        stmt.bindString(5, value.getCar_model());
        stmt.bindString(6, value.getYear());
      }
    };
  }

  @Override
  public void insertVinEntity(final DataVinBean dataVinBean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDataVinBean.insert(dataVinBean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<DataVinBean> getDataByVin(final String vin) {
    // ORDER BY id DESC puts the highest id first. For example, rows with ids 3, 8 and 5 come back
    // as 8, 5, 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DATA_VIN WHERE vin = ? ORDER BY id DESC", 1);
    // A null VIN binds NULL and matches no row.
    if (vin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vin);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getCount sizes the list once. No matching rows gives an empty list, not null.
      final List<DataVinBean> _result = new ArrayList<DataVinBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataVinBean _item = new DataVinBean();
        // Each column is found by name, so a missing column throws instead of shifting values.
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setVin(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "vin")));
        _item.setCar_brand(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "car_brand")));
        _item.setAuto_code(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "auto_code")));
        _item.setCar_model(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "car_model")));
        _item.setYear(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "year")));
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
