package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;

/** Brands decoded from VINs. */
@Dao
public interface VinDecodeBrandDao {
}
