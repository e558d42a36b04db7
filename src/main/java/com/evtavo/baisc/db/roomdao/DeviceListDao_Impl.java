/*
 * Implements DeviceListDao on one RoomDatabase. Writes go through adapters and shared statements
 * that the constructor builds once, and each write runs in its own transaction. The insert and
 * update adapters share __bind for the six column values. Reads go through __query, which maps
 * each row to a DeviceListEntity and frees the cursor and pooled statement in finally. Single-row
 * lookups take the first element or null, and defDeviceListEntity and getDefDevice share one
 * query.
 */
package com.evtavo.baisc.db.roomdao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.db.entity.DeviceListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceListDao_Impl implements DeviceListDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DeviceListEntity> __insertionAdapterOfDeviceListEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceListEntity> __updateAdapterOfDeviceListEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSerialEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSerialEntityBySn;

  public DeviceListDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDeviceListEntity = new EntityInsertionAdapter<DeviceListEntity>(__db) {
      @Override
      public String createQuery() {
        // id is written exactly as the entity holds it, with no nullif, so an entity with id 0 is
        // stored with 0.
        return "INSERT OR REPLACE INTO `DEVICE_LIST` (`deviceSn`,`deviceName`,`id`,`address`,`softList`,`isSelect`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceListEntity value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfDeviceListEntity = new EntityDeletionOrUpdateAdapter<DeviceListEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the entity's own serial, so a serial that is not stored updates
        // nothing. OR ABORT undoes the statement if a new value breaks a constraint.
        return "UPDATE OR ABORT `DEVICE_LIST` SET `deviceSn` = ?,`deviceName` = ?,`id` = ?,`address` = ?,`softList` = ?,`isSelect` = ? WHERE `deviceSn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceListEntity value) {
        __bind(stmt, value);
        // Position 7 is the WHERE serial. It comes after the six SET values that __bind fills.
        stmt.bindString(7, value.getDeviceSn());
      }
    };
    this.__preparedStmtOfDeleteAllSerialEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DEVICE_LIST";
      }
    };
    this.__preparedStmtOfDeleteSerialEntityBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DEVICE_LIST WHERE deviceSn = ?";
      }
    };
  }

  // Positions 1 to 6 match the column order of both the INSERT and the UPDATE SET list. isSelect
  // is stored as 1 or 0.
  private static void __bind(SupportSQLiteStatement stmt, DeviceListEntity value) {
    stmt.bindString(1, value.getDeviceSn());
    stmt.bindString(2, value.getDeviceName());
    stmt.bindLong(3, value.getId());
    stmt.bindString(4, value.getAddress());
    stmt.bindString(5, value.getSoftList());
    stmt.bindLong(6, value.isSelect() ? 1 : 0);
  }

  @Override
  public DeviceListEntity getEntityByDeviceSn(final String deviceSn) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DEVICE_LIST WHERE deviceSn = ? LIMIT 1", 1);
    if (deviceSn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceSn);
    }
    // The SQL has LIMIT 1, so the list holds at most one device.
    final List<DeviceListEntity> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public void insertSerialEntity(final DeviceListEntity deviceListEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDeviceListEntity.insert(deviceListEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<DeviceListEntity> getDeviceListEntityById() {
    // The 0 is the argument count, since this query has nothing to bind.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM DEVICE_LIST ORDER BY id", 0));
  }

  @Override
  public List<DeviceListEntity> getAllSerialNo() {
    // Without ORDER BY, the row order is left to SQLite.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM DEVICE_LIST", 0));
  }

  @Override
  public void deleteAllSerialEntity() {
    db.assertNotSuspendingTransaction();
    // The shared statement has no placeholders, so nothing is bound between acquire and execute.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSerialEntity.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllSerialEntity.release(_stmt);
    }
  }

  @Override
  public void deleteSerialEntityBySn(final String deviceSn) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSerialEntityBySn.acquire();
    // A null serial binds NULL, which matches no row, so nothing is deleted.
    if (deviceSn == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, deviceSn);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteSerialEntityBySn.release(_stmt);
    }
  }

  @Override
  public DeviceListEntity getDefDevice() {
    // isSelect DESC puts selected rows (1) before unselected rows (0), and the lowest rowid wins a
    // tie. Example: with rowid 1 unselected and rowids 2 and 3 selected, the result is rowid 2.
    // With none selected it is rowid 1. With no rows it is null.
    final List<DeviceListEntity> _list = __query(RoomSQLiteQuery.acquire("SELECT * FROM DEVICE_LIST ORDER BY isSelect DESC, rowid LIMIT 1", 0));
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public DeviceListEntity defDeviceListEntity() {
    // Uses the same SQL as getDefDevice, so both return the same device.
    return getDefDevice();
  }

  @Override
  public void updateSelectStatus(final DeviceListEntity deviceListEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The row count it returns is not passed on.
      __updateAdapterOfDeviceListEntity.handle(deviceListEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private List<DeviceListEntity> __query(final RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<DeviceListEntity> _result = new ArrayList<DeviceListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceListEntity _item = new DeviceListEntity();
        _item.setDeviceSn(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn")));
        _item.setDeviceName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName")));
        _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address")));
        _item.setSoftList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "softList")));
        // Any non-zero isSelect reads back as selected.
        _item.setSelect(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor closes, so the pooled query is not handed out again while the cursor
      // is still open.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
