/*
 * Declares storing a decoded VIN in DATA_VIN and reading back every decode stored for one VIN.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtavo.baisc.entity.DataVinBean;

import java.util.List;

@Dao
public interface DataVinDao {
    /**
     * A clash on a unique key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVinEntity(DataVinBean dataVinBean);

    /** The decodes stored for this VIN, newest first. */
    @Query("SELECT * FROM DATA_VIN WHERE vin = :vin ORDER BY id DESC")
    List<DataVinBean> getDataByVin(String vin);
}
