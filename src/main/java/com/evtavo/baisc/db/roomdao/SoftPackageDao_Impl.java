/*
 * Implements SoftPackageDao on one RoomDatabase. Insert and update share __bind, which writes the
 * 23 SOFT_PACKAGE columns in the order of __columns; the update adds the softPackId key as a 24th
 * argument. Reads go through __query, which maps each row to a SoftPackageEntity. __queryOne binds
 * one text argument and keeps the first row or null. The clear and the bulk download mark use
 * shared statements that the constructor builds once, and each write runs in its own transaction.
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

import com.evtavo.baisc.db.entity.SoftPackageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SoftPackageDao_Impl implements SoftPackageDao {
  // The column order here matches the placeholder positions in __bind: softPackId is 1 and area is
  // 23. Adding or moving a column means changing __columns, the placeholder count, the UPDATE SET
  // list and __bind together.
  private static final String __columns = "`softPackId`,`parentSoftPackId`,`sonSoftPackId`,`softName`,`packageSoftName`,`sn`,`sku`,`link`,`downloadLink`,`versionNo`,`versionDetailId`,`cur_version`,`path`,`languageList`,`freeUseEndTime`,`purchased`,`download`,`isExpired`,`hotModel`,`itemSelect`,`size`,`price`,`area`";

  private final RoomDatabase db;

  private final EntityInsertionAdapter<SoftPackageEntity> __insertionAdapterOfSoftPackageEntity;

  private final EntityDeletionOrUpdateAdapter<SoftPackageEntity> __updateAdapterOfSoftPackageEntity;

  // Clears the whole table. The statement takes no argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVehicleBySn;

  private final SharedSQLiteStatement __preparedStmtOfSetIsDownloadSoft;

  public SoftPackageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSoftPackageEntity = new EntityInsertionAdapter<SoftPackageEntity>(__db) {
      @Override
      public String createQuery() {
        // 23 placeholders, one for each column in __columns.
        return "INSERT OR REPLACE INTO `SOFT_PACKAGE` (" + __columns + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoftPackageEntity value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfSoftPackageEntity = new EntityDeletionOrUpdateAdapter<SoftPackageEntity>(__db) {
      @Override
      public String createQuery() {
        // SET lists the same 23 columns in the same order, so __bind fills it. The WHERE key takes
        // position 24, so an entity whose softPackId is not stored updates nothing.
        return "UPDATE OR ABORT `SOFT_PACKAGE` SET `softPackId` = ?,`parentSoftPackId` = ?,`sonSoftPackId` = ?,`softName` = ?,`packageSoftName` = ?,`sn` = ?,`sku` = ?,`link` = ?,`downloadLink` = ?,`versionNo` = ?,`versionDetailId` = ?,`cur_version` = ?,`path` = ?,`languageList` = ?,`freeUseEndTime` = ?,`purchased` = ?,`download` = ?,`isExpired` = ?,`hotModel` = ?,`itemSelect` = ?,`size` = ?,`price` = ?,`area` = ? WHERE `softPackId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoftPackageEntity value) {
        __bind(stmt, value);
        // Position 24 is the WHERE key, after the 23 SET values.
        stmt.bindString(24, value.getSoftPackId());
      }
    };
    this.__preparedStmtOfDeleteUserVehicleBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SOFT_PACKAGE";
      }
    };
    this.__preparedStmtOfSetIsDownloadSoft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE SOFT_PACKAGE SET download = 1, cur_version = ?, path = ? WHERE parentSoftPackId = ?";
      }
    };
  }

  private static void __bind(SupportSQLiteStatement stmt, SoftPackageEntity value) {
    stmt.bindString(1, value.getSoftPackId());
    stmt.bindString(2, value.getParentSoftPackId());
    stmt.bindString(3, value.getSonSoftPackId());
    stmt.bindString(4, value.getSoftName());
    // packageSoftNameValue supplies the packageSoftName column. __query reads the column back
    // through packageSoftNameValue called with an argument.
    stmt.bindString(5, value.packageSoftNameValue());
    stmt.bindString(6, value.getSn());
    stmt.bindString(7, value.getSku());
    stmt.bindString(8, value.getLink());
    stmt.bindString(9, value.getDownloadLink());
    stmt.bindString(10, value.getVersionNo());
    stmt.bindString(11, value.getVersionDetailId());
    stmt.bindString(12, value.getCur_version());
    stmt.bindString(13, value.getPath());
    stmt.bindString(14, value.getLanguageList());
    stmt.bindString(15, value.getFreeUseEndTime());
    stmt.bindString(16, value.getPurchased());
    // Booleans are stored as 1 or 0. hotModel and itemSelect are written as integers.
    stmt.bindLong(17, value.getDownload() ? 1 : 0);
    stmt.bindLong(18, value.isExpired() ? 1 : 0);
    stmt.bindLong(19, value.getHotModel());
    stmt.bindLong(20, value.getItemSelect());
    stmt.bindString(21, value.getSize());
    stmt.bindString(22, value.getPrice());
    stmt.bindString(23, value.getArea());
  }

  @Override
  public void deleteUserVehicleBySn() {
    db.assertNotSuspendingTransaction();
    // No placeholders, so the acquired statement runs as it is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserVehicleBySn.acquire();
    db.beginTransaction();
    try {
      // Removes every row. The deleted count is not returned.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUserVehicleBySn.release(_stmt);
    }
  }

  @Override
  public void insertSoftPackageEntity(final SoftPackageEntity softPackageEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful, so endTransaction rolls
      // it back.
      __insertionAdapterOfSoftPackageEntity.insert(softPackageEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<SoftPackageEntity> getAllSofts() {
    // Without ORDER BY, the row order is left to SQLite.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SOFT_PACKAGE", 0));
  }

  @Override
  public SoftPackageEntity getSelectVehicleSoftInfo(final String softPackId) {
    // Returns the first row with this softPackId, or null.
    return __queryOne("SELECT * FROM SOFT_PACKAGE WHERE softPackId = ? LIMIT 1", softPackId);
  }

  @Override
  public SoftPackageEntity getSelectVehiclePSoftInfo(final String parentSoftPackId) {
    // Returns the first package under this parent, or null. When several match, which one comes
    // back follows no set order.
    return __queryOne("SELECT * FROM SOFT_PACKAGE WHERE parentSoftPackId = ? LIMIT 1", parentSoftPackId);
  }

  @Override
  public SoftPackageEntity getSelectVehicleSoftInfoBySoftId(final String softPackId) {
    // NOCASE folds ASCII letters, so an id stored as ABC is found by abc.
    return __queryOne("SELECT * FROM SOFT_PACKAGE WHERE softPackId = ? COLLATE NOCASE LIMIT 1", softPackId);
  }

  @Override
  public void updateSoft(final SoftPackageEntity softPackageEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The row count it returns is not passed on.
      __updateAdapterOfSoftPackageEntity.handle(softPackageEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<SoftPackageEntity> getIsDownloadSoftsForOnly() {
    // __bind stores download as 1 or 0, so this picks the packages stored as downloaded.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SOFT_PACKAGE WHERE download = 1", 0));
  }

  @Override
  public List<String> getDistinctAllSoftPkgName() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT softPackId FROM SOFT_PACKAGE", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // DISTINCT keeps one entry per id. Rows with a null id give a single null entry.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setIsDownloadSoft(final String parentSoftPackId, final String versionNo, final String path) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsDownloadSoft.acquire();
    // The argument order follows the SQL: versionNo at 1 for cur_version, path at 2, and
    // parentSoftPackId at 3 in the WHERE clause.
    final String[] _args = {versionNo, path, parentSoftPackId};
    for (int _i = 0; _i < _args.length; _i++) {
      // A null parent id matches no row, so nothing is marked. A null version or path is written
      // as NULL.
      if (_args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else {
        _stmt.bindString(_i + 1, _args[_i]);
      }
    }
    db.beginTransaction();
    try {
      // Marks every package under the parent, so one call can change many rows or none.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfSetIsDownloadSoft.release(_stmt);
    }
  }

  // Serves the three single-row lookups, so their SQL has exactly one placeholder. Returns null
  // when no row comes back.
  private SoftPackageEntity __queryOne(final String _sql, final String _arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (_arg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _arg);
    }
    final List<SoftPackageEntity> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  private List<SoftPackageEntity> __query(final RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<SoftPackageEntity> _result = new ArrayList<SoftPackageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SoftPackageEntity _item = new SoftPackageEntity();
        // Each field is read by column name through __text, so the column order of SELECT * does
        // not matter.
        _item.setSoftPackId(__text(_cursor, "softPackId"));
        // parentSoftPackIdValue is the member that receives the parentSoftPackId column.
        _item.parentSoftPackIdValue(__text(_cursor, "parentSoftPackId"));
        _item.setSonSoftPackId(__text(_cursor, "sonSoftPackId"));
        _item.setSoftName(__text(_cursor, "softName"));
        _item.packageSoftNameValue(__text(_cursor, "packageSoftName"));
        _item.setSn(__text(_cursor, "sn"));
        _item.setSku(__text(_cursor, "sku"));
        _item.setLink(__text(_cursor, "link"));
        _item.setDownloadLink(__text(_cursor, "downloadLink"));
        _item.setVersionNo(__text(_cursor, "versionNo"));
        _item.setVersionDetailId(__text(_cursor, "versionDetailId"));
        _item.setCur_version(__text(_cursor, "cur_version"));
        _item.setPath(__text(_cursor, "path"));
        _item.setLanguageList(__text(_cursor, "languageList"));
        _item.setFreeUseEndTime(__text(_cursor, "freeUseEndTime"));
        _item.setPurchased(__text(_cursor, "purchased"));
        // Any non-zero value reads back as true.
        _item.setDownload(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "download")) != 0);
        _item.setExpired(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired")) != 0);
        _item.setHotModel(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hotModel")));
        _item.setItemSelect(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelect")));
        _item.setSize(__text(_cursor, "size"));
        _item.setPrice(__text(_cursor, "price"));
        _item.setArea(__text(_cursor, "area"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Throws if the column is missing from the cursor.
  private static String __text(final Cursor _cursor, final String _column) {
    return _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  // Returns an empty list, since none of these columns use a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
