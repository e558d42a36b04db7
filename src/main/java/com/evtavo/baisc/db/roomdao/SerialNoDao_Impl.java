/*
 * Deletes every SERIAL_INFO row of one user inside a transaction. It uses one compiled statement
 * that the constructor builds and each call reuses through acquire and release.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SerialNoDao_Impl implements SerialNoDao {
  private final RoomDatabase db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSerialEntityByUserId;

  public SerialNoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__preparedStmtOfDeleteAllSerialEntityByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SERIAL_INFO WHERE userId = ?";
      }
    };
  }

  @Override
  public void deleteAllSerialEntityByUserId(final String userId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSerialEntityByUserId.acquire();
    // A null user id binds NULL and deletes nothing.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release runs on every path after the transaction ends, so the shared statement is free for
      // the next call.
      __preparedStmtOfDeleteAllSerialEntityByUserId.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
