/*
 * Declares the SPEED_CLOCK table access: find one row by onlineId, insert a row, page one user's
 * rows, list rows still at onlineId 0, and delete a row.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.SpeedClockEntity;

import java.util.List;

@Dao
public interface SpeedClockDao {
    /**
     * Returns null when no row matches. With onlineId 0 it returns one of the not-yet-uploaded
     * rows.
     */
    @Query("SELECT * FROM SPEED_CLOCK WHERE onlineId = :onlineId LIMIT 1")
    SpeedClockEntity getSpeedClockEntityByOnlineId(int onlineId);

    /** Returns the new row's id. */
    @Insert
    long insertSpeedClockEntity(SpeedClockEntity speedClockEntity);

    /** A page of the user's records, newest first. */
    @Query("SELECT * FROM SPEED_CLOCK WHERE userId = :userId ORDER BY time DESC LIMIT :limit OFFSET :offset")
    List<SpeedClockEntity> getSpeedClockEntityByUserId(String userId, int limit, int offset);

    /** Records not yet uploaded. */
    @Query("SELECT * FROM SPEED_CLOCK WHERE onlineId = 0")
    List<SpeedClockEntity> getOfflineSpeedClockEntitys();

    @Delete
    void deleteSpeedClockEntity(SpeedClockEntity speedClockEntity);
}
