/*
 * Implements HistoryDao against a RoomDatabase. The two list queries bind their arguments into
 * pooled RoomSQLiteQuery objects, read every row through a cursor, and close the cursor and
 * release the query in finally blocks. queryDTCByVID instead hands its open cursor to the caller.
 * The two deletes reuse SharedSQLiteStatement objects built once in the constructor, each run in
 * its own transaction, and removeVehicle wraps the interface's default method in an outer
 * transaction so both deletes commit or roll back together.
 */
package com.evtavo.diagnosebase.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase db;

  // Each SharedSQLiteStatement lets its DELETE be compiled once and reused across calls instead of
  // being prepared again each time; createQuery below supplies its SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDTCByVID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleInfo;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__preparedStmtOfDeleteDTCByVID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HISTORY_DTC WHERE vehicleId = ?";
      }
    };
    this.__preparedStmtOfDeleteVehicleInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM VEHICLE_INFO WHERE vehicleId = ?";
      }
    };
  }

  @Override
  public List<VehicleInfo> getVehicleInfoByDate(final String date, final String sn, final boolean newestFirst, final int recordType) {
    final String _sql = "SELECT * FROM VEHICLE_INFO WHERE serialNo = ? AND recordType = ? AND substr(timeStamp, 1, length(?)) = ? ORDER BY CASE WHEN ? THEN timeStamp END DESC, timeStamp ASC";
    // The query object comes from Room's pool sized for five arguments: date fills two places, so
    // the count is five although the method takes four parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // A null sn or date binds NULL, which matches no row.
    __bindNullable(_statement, 1, sn);
    _statement.bindLong(2, recordType);
    __bindNullable(_statement, 3, date);
    __bindNullable(_statement, 4, date);
    // When newestFirst is false the CASE is NULL for every row, so only the ascending key orders.
    _statement.bindLong(5, newestFirst ? 1 : 0);
    // Throws IllegalStateException when called inside a suspending transaction, where this
    // blocking query is not allowed.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, and a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfVehicleUID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleUID");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfMenuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "menuPath");
      final int _cursorIndexOfCharSet = CursorUtil.getColumnIndexOrThrow(_cursor, "charSet");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<VehicleInfo> _result = new ArrayList<VehicleInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Only vin and menuPath are tested with isNull before reading; the other columns are read
        // directly.
        _result.add(new VehicleInfo(_cursor.getLong(_cursorIndexOfVehicleId),
            _cursor.getString(_cursorIndexOfSerialNo),
            _cursor.getInt(_cursorIndexOfRecordType),
            _cursor.getString(_cursorIndexOfVehicleUID),
            _cursor.isNull(_cursorIndexOfVin) ? null : _cursor.getString(_cursorIndexOfVin),
            _cursor.isNull(_cursorIndexOfMenuPath) ? null : _cursor.getString(_cursorIndexOfMenuPath),
            _cursor.getString(_cursorIndexOfCharSet),
            _cursor.getString(_cursorIndexOfTimeStamp)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getOutlineOrderByMonth(final String sn) {
    final String _sql = "SELECT DISTINCT substr(timeStamp, 1, 7) AS month FROM VEHICLE_INFO WHERE serialNo = ? ORDER BY month DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindNullable(_statement, 1, sn);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // An sn with no sessions, or a null sn, returns an empty list rather than null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The query has a single column, the month text, so index 0 is read directly; a row whose
        // timeStamp is null yields a null month here.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryDTCByVID(final long vehicleId) {
    final String _sql = "SELECT id, vehicleId, code, description, status FROM HISTORY_DTC WHERE vehicleId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, vehicleId);
    // The caller closes the cursor; the query object is handed back to the pool right away, as
    // the cursor no longer needs it.
    final Cursor _cursor = db.query(_statement);
    _statement.release();
    return _cursor;
  }

  @Override
  public void deleteDTCByVID(final long vehicleId) {
    // Both single-table deletes share __delete and differ only in the prepared statement passed
    // in.
    __delete(__preparedStmtOfDeleteDTCByVID, vehicleId);
  }

  @Override
  public void deleteVehicleInfo(final long vehicleId) {
    __delete(__preparedStmtOfDeleteVehicleInfo, vehicleId);
  }

  @Override
  public void removeVehicle(final long vehicleId) {
    db.beginTransaction();
    try {
      // Both deletes commit together, so no DTC rows are left without their session.
      HistoryDao.super.removeVehicle(vehicleId);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Acquires the shared statement, binds vehicleId as its only argument and runs it in a
  // transaction. The finally block hands the statement back even when the delete throws. When
  // called from removeVehicle, this inner transaction nests in the outer one and commits only with
  // it.
  private void __delete(final SharedSQLiteStatement shared, final long vehicleId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    _stmt.bindLong(1, vehicleId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      shared.release(_stmt);
    }
  }

  // Chooses bindNull for a null value and bindString otherwise, so the nullable String parameters
  // can be passed straight through.
  private static void __bindNullable(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // No type converters are needed, as every bound and read value is a string, long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
