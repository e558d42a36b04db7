/*
 * Implements WmiDao by keeping the RoomDatabase it is built with, and reports through
 * getRequiredConverters that it needs no type converters.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WmiDao_Impl implements WmiDao {
  private final RoomDatabase db;

  public WmiDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
