/*
 * Reads and empties THINK_REPORT on a RoomDatabase. One shared DELETE statement, built in the
 * constructor, serves both delete methods, each run in a transaction. getReportListByCompany maps
 * every row, unfiltered and in id order, to a ThinkReport and uses __text for the text columns.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.db.entity.ThinkReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThinkReportDao_Impl implements ThinkReportDao {
  private final RoomDatabase db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ThinkReportDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Only one prepared DELETE is kept because deleteAllReports calls deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM THINK_REPORT";
      }
    };
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Deletes every row. An already empty table changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllReports() {
    // Delegates, so both names run the identical statement and transaction.
    deleteAll();
  }

  @Override
  public List<ThinkReport> getReportListByCompany() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM THINK_REPORT ORDER BY id", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<ThinkReport> _result = new ArrayList<ThinkReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // id is the one numeric column. The remaining eighteen fields are text read by name, and a
        // NULL column leaves its field null.
        final ThinkReport _item = new ThinkReport();
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setReport_id(__text(_cursor, "report_id"));
        _item.setReport_type(__text(_cursor, "report_type"));
        _item.setReportTime(__text(_cursor, "reportTime"));
        _item.setDevice_sn(__text(_cursor, "device_sn"));
        _item.setVin(__text(_cursor, "vin"));
        _item.setCar_brand(__text(_cursor, "car_brand"));
        _item.setCar_style(__text(_cursor, "car_style"));
        _item.setCar_year(__text(_cursor, "car_year"));
        _item.setSoftPackageId(__text(_cursor, "softPackageId"));
        _item.setVersion(__text(_cursor, "version"));
        _item.setDataVersion(__text(_cursor, "dataVersion"));
        _item.setDisplacement(__text(_cursor, "displacement"));
        _item.setMileage(__text(_cursor, "mileage"));
        _item.setMileUnit(__text(_cursor, "mileUnit"));
        _item.setPlate(__text(_cursor, "plate"));
        _item.setTester(__text(_cursor, "tester"));
        _item.setCustomer(__text(_cursor, "customer"));
        _item.setDataJson(__text(_cursor, "dataJson"));
        _result.add(_item);
      }
      // An empty table yields an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves the column by name on every call, so a column missing from the cursor throws
  // IllegalArgumentException instead of reading the wrong field.
  private static String __text(final Cursor _cursor, final String _column) {
    return _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  // No type converters are needed because all columns are long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
