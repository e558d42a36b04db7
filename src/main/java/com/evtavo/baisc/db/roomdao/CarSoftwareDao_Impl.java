/*
 * Writes a CarSoftwareBean back to its CAR_SOFTWARE row inside a transaction. The constructor
 * builds an update adapter that holds the SQL and binds the bean's fields. upDataCarSoftware wraps
 * that adapter, so the change is committed only when the adapter returns without error.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtavo.baisc.api.user.bean.CarSoftwareBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarSoftwareDao_Impl implements CarSoftwareDao {
  private final RoomDatabase db;

  private final EntityDeletionOrUpdateAdapter<CarSoftwareBean> __updateAdapterOfCarSoftwareBean;

  public CarSoftwareDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__updateAdapterOfCarSoftwareBean = new EntityDeletionOrUpdateAdapter<CarSoftwareBean>(__db) {
      @Override
      public String createQuery() {
        // The row is picked by vehiclePath, and the same path is written back. This can rewrite
        // name, versions and upgrade, but it leaves the path as it was.
        return "UPDATE OR ABORT `CAR_SOFTWARE` SET `name` = ?,`versionNo` = ?,`maxversion` = ?,`vehiclePath` = ?,`upgrade` = ? WHERE `vehiclePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarSoftwareBean value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getVersionNo());
        stmt.bindString(3, value.getMaxversion());
        stmt.bindString(4, value.getVehiclePath());
        // upgrade is stored as an integer. Positions 1 to 5 follow the SET list, and position 6
        // feeds the WHERE clause.
        stmt.bindLong(5, value.getUpgrade());
        stmt.bindString(6, value.getVehiclePath());
      }
    };
  }

  @Override
  public void upDataCarSoftware(final CarSoftwareBean carSoftwareBean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Matches the row by vehiclePath; a bean with no stored row changes nothing.
      __updateAdapterOfCarSoftwareBean.handle(carSoftwareBean);
      // Without this mark, endTransaction rolls the update back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
