/*
 * Declares the DEVICE_LIST operations: look up, insert or replace, list, delete, pick the default
 * device and update a full row keyed by serial number.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evtavo.baisc.db.entity.DeviceListEntity;

import java.util.List;

@Dao
public interface DeviceListDao {
    /**
     * Returns null when no row has this serial.
     */
    @Query("SELECT * FROM DEVICE_LIST WHERE deviceSn = :deviceSn LIMIT 1")
    DeviceListEntity getEntityByDeviceSn(String deviceSn);

    /** A device whose serial number is already stored replaces the stored row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSerialEntity(DeviceListEntity deviceListEntity);

    /**
     * Sorted by id. getAllSerialNo below returns the same rows in no set order.
     */
    @Query("SELECT * FROM DEVICE_LIST ORDER BY id")
    List<DeviceListEntity> getDeviceListEntityById();

    @Query("SELECT * FROM DEVICE_LIST")
    List<DeviceListEntity> getAllSerialNo();

    /**
     * Removes every stored device.
     */
    @Query("DELETE FROM DEVICE_LIST")
    void deleteAllSerialEntity();

    @Query("DELETE FROM DEVICE_LIST WHERE deviceSn = :deviceSn")
    void deleteSerialEntityBySn(String deviceSn);

    /** The selected device, else the first one stored; null when there is none. */
    @Query("SELECT * FROM DEVICE_LIST ORDER BY isSelect DESC, rowid LIMIT 1")
    DeviceListEntity getDefDevice();

    @Query("SELECT * FROM DEVICE_LIST ORDER BY isSelect DESC, rowid LIMIT 1")
    DeviceListEntity defDeviceListEntity();

    /**
     * Writes every column of the stored row whose serial matches the entity's serial.
     */
    @Update
    void updateSelectStatus(DeviceListEntity deviceListEntity);
}
