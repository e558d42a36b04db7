package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface ObdDtcCodeDao {
    /** The text of the fault code, or null when it is not stored. */
    @Query("SELECT description FROM OBD_DTC_CODE WHERE code = :code LIMIT 1")
    String getDescription(String code);
}
