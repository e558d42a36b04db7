package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;

/** The WMI table, read by MakerDao's VIN lookup. */
@Dao
public interface WmiDao {
}
