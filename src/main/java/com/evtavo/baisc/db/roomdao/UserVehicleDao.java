package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.UserVehicleEntity;

import java.util.List;

@Dao
public interface UserVehicleDao {
    @Query("SELECT * FROM USER_VEHICLE")
    List<UserVehicleEntity> getAllVehicle();

    /** The checked vehicle, or null when none is checked. */
    @Query("SELECT * FROM USER_VEHICLE WHERE isSelect = 1 LIMIT 1")
    UserVehicleEntity getSelectVehicle();

    @Query("SELECT * FROM USER_VEHICLE WHERE vin = :vin LIMIT 1")
    UserVehicleEntity getVehicleForVin(String vin);

    /** A vehicle whose VIN is already stored replaces the stored row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserVehicleEntity(UserVehicleEntity userVehicleEntity);

    /** Checks the vehicle with this VIN and unchecks all others. */
    @Query("UPDATE USER_VEHICLE SET isSelect = (vin = :vin)")
    void setUserVehicleCheckByVin(String vin);

    @Query("DELETE FROM USER_VEHICLE WHERE vin = :vin")
    void deleteUserVehicleEntityByVin(String vin);

    @Query("DELETE FROM USER_VEHICLE")
    void deleteUserVehicleEntity();

    @Query("DELETE FROM USER_VEHICLE")
    void deleteAllVehicle();

    @Query("DELETE FROM USER_VEHICLE")
    void deleteAll();
}
