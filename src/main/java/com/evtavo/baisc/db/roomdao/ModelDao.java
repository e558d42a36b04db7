package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;

/** The MODEL table of vehicle models. */
@Dao
public interface ModelDao {
}
