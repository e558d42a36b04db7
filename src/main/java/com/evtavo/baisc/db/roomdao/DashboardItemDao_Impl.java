/*
 * Runs the DASHBOARD_ITEM statements declared by DashboardItemDao against one RoomDatabase. Both
 * count overloads share __count, which binds the user and panel ids and then any number of text
 * arguments. The list query maps rows to DashboardItemEntity objects. Inserts and deletes run
 * inside a transaction, through an insertion adapter and a shared statement that the constructor
 * builds once. Each read closes its cursor and releases its pooled query in a finally block.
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

import com.evtavo.baisc.db.entity.DashboardItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardItemDao_Impl implements DashboardItemDao {
  private final RoomDatabase db;

  // Holds the INSERT OR REPLACE SQL and the binding of one entity to it.
  private final EntityInsertionAdapter<DashboardItemEntity> __insertionAdapterOfDashboardItemEntity;

  // One compiled delete statement, reused across calls. Each acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDashboardItem;

  public DashboardItemDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDashboardItemEntity = new EntityInsertionAdapter<DashboardItemEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a new entity with id 0 is not written with a
        // literal 0 key. An id such as 7 is written as 7, and OR REPLACE then replaces any row it
        // clashes with on a unique key.
        return "INSERT OR REPLACE INTO `DASHBOARD_ITEM` (`id`,`uid`,`panelId`,`pid`,`eidParent`,`eidSon`,`style`,`index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getPanelId());
        // The three text columns are bound in a loop so that nulls become SQL NULL. pid goes to
        // position 4, eidParent to 5 and eidSon to 6.
        final String[] _texts = {value.getPid(), value.getEidParent(), value.getEidSon()};
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(4 + _i);
          } else {
            stmt.bindString(4 + _i, _texts[_i]);
          }
        }
        // Placeholders 7 and 8 follow the column list: style, then index.
        stmt.bindLong(7, value.getStyle());
        stmt.bindLong(8, value.getIndex());
      }
    };
    this.__preparedStmtOfDeleteDashboardItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DASHBOARD_ITEM WHERE id = ?";
      }
    };
  }

  @Override
  public int getDashboardItemEntitySize(final long uid, final long panelId, final String pid, final String eidParent) {
    // Four placeholders: uid, panelId, then pid and eidParent from the text list.
    return __count("SELECT COUNT(*) FROM DASHBOARD_ITEM WHERE uid = ? AND panelId = ? AND pid = ? AND eidParent = ?", uid, panelId, pid, eidParent);
  }

  @Override
  public int getDashboardItemEntitySize(final long uid, final long panelId, final String pid, final String eidParent, final String eidSon) {
    // Five placeholders. eidSon is the third text and lands at position 5.
    return __count("SELECT COUNT(*) FROM DASHBOARD_ITEM WHERE uid = ? AND panelId = ? AND pid = ? AND eidParent = ? AND eidSon = ?", uid, panelId, pid, eidParent, eidSon);
  }

  // Binds uid at 1 and panelId at 2, then each text from 3 upward, so the SQL has to list its
  // conditions in that order. Example: the five-argument overload passes three texts, acquires a
  // statement sized 2 + 3 = 5, and binds the texts at 3, 4 and 5.
  private int __count(final String _sql, final long uid, final long panelId, final String... _texts) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _texts.length);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, panelId);
    for (int _i = 0; _i < _texts.length; _i++) {
      // A null text binds NULL, which equals nothing, so the count comes out 0.
      if (_texts[_i] == null) {
        _statement.bindNull(3 + _i);
      } else {
        _statement.bindString(3 + _i, _texts[_i]);
      }
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // COUNT(*) yields one row even when nothing matches. The fallback of 0 covers only an empty
      // cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DashboardItemEntity> getDashboardItemEntitys(final long panelId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DASHBOARD_ITEM WHERE panelId = ? ORDER BY `index`", 1);
    _statement.bindLong(1, panelId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // These three indexes are looked up once because the loop reads each of them twice, once for
      // the null test and once for the value.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfEidParent = CursorUtil.getColumnIndexOrThrow(_cursor, "eidParent");
      final int _cursorIndexOfEidSon = CursorUtil.getColumnIndexOrThrow(_cursor, "eidSon");
      final List<DashboardItemEntity> _result = new ArrayList<DashboardItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DashboardItemEntity _item = new DashboardItemEntity();
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setUid(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
        _item.setPanelId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "panelId")));
        // A null text column stays null in the entity instead of going through getString.
        _item.setPid(_cursor.isNull(_cursorIndexOfPid) ? null : _cursor.getString(_cursorIndexOfPid));
        _item.setEidParent(_cursor.isNull(_cursorIndexOfEidParent) ? null : _cursor.getString(_cursorIndexOfEidParent));
        _item.setEidSon(_cursor.isNull(_cursorIndexOfEidSon) ? null : _cursor.getString(_cursorIndexOfEidSon));
        _item.setStyle(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "style")));
        // Rows arrive sorted by index, so the list is in display order. Rows with equal index come
        // in no set order.
        _item.setIndex(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "index")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertDashboardItemEntity(final DashboardItemEntity dashboardItemEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfDashboardItemEntity.insert(dashboardItemEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteDashboardItem(final long id) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it returns to the shared slot on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashboardItem.acquire();
    _stmt.bindLong(1, id);
    db.beginTransaction();
    try {
      // Deleting an id that is not stored changes nothing.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteDashboardItem.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
