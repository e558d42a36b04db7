/*
 * Runs the USER_INFO statements on a RoomDatabase. The constructor builds an insertion adapter
 * plus shared DELETE and UPDATE statements once. Each write acquires what it needs, runs in its
 * own transaction and releases it. getUserInfo maps every row through
 * __entityCursorConverter_UserInfoEntity, which is static and package-visible.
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

import com.evtavo.baisc.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserInfoEntity> __insertionAdapterOfUserInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetUserName;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound as given with no nullif, so the caller supplies it. OR REPLACE deletes any
        // row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `USER_INFO` (`id`,`user_id`,`name`,`email`,`avatar`,`bg`,`cc`,`access_token`,`goloToken`,`isLogin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        // Every text field is bound with bindString and no null check, so the entity must hold
        // non-null values.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getEmail());
        stmt.bindString(5, value.getAvatar());
        stmt.bindString(6, value.getBg());
        stmt.bindString(7, value.getCc());
        stmt.bindString(8, value.getAccess_token());
        stmt.bindString(9, value.getGoloToken());
        // isLogin is stored as 1 or 0, and the reader turns any nonzero value back into true.
        stmt.bindLong(10, value.isLogin() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteUserInfoEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM USER_INFO";
      }
    };
    this.__preparedStmtOfSetUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE USER_INFO SET name = ?";
      }
    };
  }

  @Override
  public List<UserInfoEntity> getUserInfo() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_INFO", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // An empty table gives an empty list. The query has no ORDER BY, so the rows come back in no
      // set order.
      final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_UserInfoEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSerialEntity(final UserInfoEntity userInfoEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insert discards the row id. On a clash the old row is replaced rather than aborting.
      __insertionAdapterOfUserInfoEntity.insert(userInfoEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteUserInfoEntity() {
    db.assertNotSuspendingTransaction();
    // The compiled DELETE is acquired outside the transaction and released in finally, so it stays
    // reusable after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfoEntity.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUserInfoEntity.release(_stmt);
    }
  }

  @Override
  public void deleteAllUserInfo() {
    // Delegates, so both delete methods run the same statement.
    deleteUserInfoEntity();
  }

  @Override
  public void setUserName(final String name) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserName.acquire();
    // A null name binds NULL, and with no WHERE that clears the name on every row.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfSetUserName.release(_stmt);
    }
  }

  // Reads columns by name, so a column missing from the cursor throws. A NULL text column leaves
  // its field null.
  static UserInfoEntity __entityCursorConverter_UserInfoEntity(Cursor cursor) {
    final UserInfoEntity _entity = new UserInfoEntity();
    _entity.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setUser_id(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
    _entity.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")));
    _entity.setEmail(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email")));
    _entity.setAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "avatar")));
    _entity.setBg(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bg")));
    _entity.setCc(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cc")));
    _entity.setAccess_token(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "access_token")));
    _entity.setGoloToken(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "goloToken")));
    _entity.setLogin(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLogin")) != 0);
    return _entity;
  }

  // No column needs a converter; the boolean is handled inline as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
