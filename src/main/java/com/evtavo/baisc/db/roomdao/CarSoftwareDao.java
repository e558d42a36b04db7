/*
 * Declares the one update that writes a CarSoftwareBean to its stored CAR_SOFTWARE row.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Update;

import com.evtavo.baisc.api.user.bean.CarSoftwareBean;

@Dao
public interface CarSoftwareDao {
    @Update
    void upDataCarSoftware(CarSoftwareBean carSoftwareBean);
}
