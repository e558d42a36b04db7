package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.CarLogoEntity;

import java.util.List;

@Dao
public interface CarLogoDao {
    /** The device's software entries in one language, ADAS ones or the others. */
    @Query("SELECT * FROM CAR_LOGO WHERE serialNo = :serialNo AND isAdas = :isAdas AND language = :language")
    List<CarLogoEntity> getADASData(String serialNo, boolean isAdas, String language);
}
