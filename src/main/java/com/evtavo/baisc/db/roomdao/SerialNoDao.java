/*
 * Declares removing every SERIAL_INFO row that belongs to one user.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface SerialNoDao {
    @Query("DELETE FROM SERIAL_INFO WHERE userId = :userId")
    void deleteAllSerialEntityByUserId(String userId);
}
