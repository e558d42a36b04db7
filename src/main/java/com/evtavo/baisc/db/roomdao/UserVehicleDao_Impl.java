/*
 * Runs the USER_VEHICLE statements on a RoomDatabase. The constructor builds an insertion adapter
 * and three shared statements once. The two VIN statements go through __executeWithVin, and the
 * three whole-table delete methods all end in deleteUserVehicleEntity. The two single-row lookups
 * share __queryOne, and every read maps rows through __entityCursorConverter_UserVehicleEntity.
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

import com.evtavo.baisc.db.entity.UserVehicleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserVehicleDao_Impl implements UserVehicleDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserVehicleEntity> __insertionAdapterOfUserVehicleEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetUserVehicleCheckByVin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVehicleEntityByVin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserVehicleDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserVehicleEntity = new EntityInsertionAdapter<UserVehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound last and as given, with no nullif, so an id of 0 is stored as 0. OR REPLACE
        // removes any row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `USER_VEHICLE` (`vin`,`vehicleName`,`year`,`manufacturer`,`vehicleModel`,`vehicleType`,`isSelect`,`isChange`,`isOnline`,`softPackageId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserVehicleEntity value) {
        // The text fields go through bindString with no null check, so the entity must hold
        // non-null values for them.
        stmt.bindString(1, value.getVin());
        stmt.bindString(2, value.getVehicleName());
        stmt.bindString(3, value.getYear());
        stmt.bindString(4, value.getManufacturer());
        stmt.bindString(5, value.getVehicleModel());
        stmt.bindString(6, value.getVehicleType());
        stmt.bindLong(7, value.isSelect() ? 1 : 0);
        stmt.bindLong(8, value.isChange() ? 1 : 0);
        stmt.bindLong(9, value.isOnline() ? 1 : 0);
        stmt.bindString(10, value.getSoftPackageId());
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfSetUserVehicleCheckByVin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with rows for VINs A and B, passing B sets isSelect to 0 for A and 1 for B. An
        // unknown VIN sets every row to 0. A null VIN sets every row to NULL, which the mapper
        // reads back as false.
        return "UPDATE USER_VEHICLE SET isSelect = (vin = ?)";
      }
    };
    this.__preparedStmtOfDeleteUserVehicleEntityByVin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM USER_VEHICLE WHERE vin = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM USER_VEHICLE";
      }
    };
  }

  @Override
  public List<UserVehicleEntity> getAllVehicle() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_VEHICLE", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<UserVehicleEntity> _result = new ArrayList<UserVehicleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_UserVehicleEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserVehicleEntity getSelectVehicle() {
    // If more than one row has isSelect 1, LIMIT 1 returns whichever row SQLite yields first. If
    // none does, the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_VEHICLE WHERE isSelect = 1 LIMIT 1", 0);
    return __queryOne(_statement);
  }

  @Override
  public UserVehicleEntity getVehicleForVin(final String vin) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_VEHICLE WHERE vin = ? LIMIT 1", 1);
    // A null VIN binds NULL, which vin = NULL never matches, so the result is null.
    if (vin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vin);
    }
    return __queryOne(_statement);
  }

  private UserVehicleEntity __queryOne(final RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // moveToFirst is false on an empty result, so null means no matching row; only the first row
      // is mapped.
      return _cursor.moveToFirst() ? __entityCursorConverter_UserVehicleEntity(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertUserVehicleEntity(final UserVehicleEntity userVehicleEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A row clashing on a unique key is replaced instead of aborting, and the new id is not
      // returned.
      __insertionAdapterOfUserVehicleEntity.insert(userVehicleEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void setUserVehicleCheckByVin(final String vin) {
    // Shares the bind-and-run path with the VIN delete, since both statements take one VIN
    // argument.
    __executeWithVin(__preparedStmtOfSetUserVehicleCheckByVin, vin);
  }

  @Override
  public void deleteUserVehicleEntityByVin(final String vin) {
    // Removes the matching row; a null or unknown VIN removes nothing.
    __executeWithVin(__preparedStmtOfDeleteUserVehicleEntityByVin, vin);
  }

  @Override
  public void deleteUserVehicleEntity() {
    db.assertNotSuspendingTransaction();
    // The compiled DELETE is acquired before the transaction and released in finally, so it stays
    // reusable after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllVehicle() {
    // deleteAllVehicle and deleteAll both delegate here, so all three methods run the one shared
    // DELETE.
    deleteUserVehicleEntity();
  }

  @Override
  public void deleteAll() {
    deleteUserVehicleEntity();
  }

  // Binds the single VIN placeholder, or NULL for a null VIN. It then runs the statement in its
  // own transaction and releases it in finally, even when the update throws.
  private void __executeWithVin(final SharedSQLiteStatement _shared, final String vin) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _shared.acquire();
    if (vin == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, vin);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      _shared.release(_stmt);
    }
  }

  // Reads columns by name, so a column missing from the cursor throws. The three flags become true
  // for any nonzero value, and id is read as an int.
  static UserVehicleEntity __entityCursorConverter_UserVehicleEntity(Cursor cursor) {
    final UserVehicleEntity _entity = new UserVehicleEntity();
    _entity.setVin(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "vin")));
    _entity.setVehicleName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "vehicleName")));
    _entity.setYear(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "year")));
    _entity.setManufacturer(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer")));
    _entity.setVehicleModel(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "vehicleModel")));
    _entity.setVehicleType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "vehicleType")));
    _entity.setSelect(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSelect")) != 0);
    _entity.setChange(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isChange")) != 0);
    _entity.setOnline(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isOnline")) != 0);
    _entity.setSoftPackageId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "softPackageId")));
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    return _entity;
  }

  // No column needs a converter; booleans are stored as integers inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
