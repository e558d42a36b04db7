/*
 * Declares STATISTICS_INFO access: insert an event row, read all rows in ascending id order, empty
 * the table, or delete every row with an id up to a given value.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.StatisticsInfoEntity;

import java.util.List;

@Dao
public interface StatisticsDao {
    @Insert
    void insertVinEntity(StatisticsInfoEntity statisticsInfoEntity);

    @Query("SELECT * FROM STATISTICS_INFO ORDER BY id")
    List<StatisticsInfoEntity> getAll();

    @Query("DELETE FROM STATISTICS_INFO")
    void clear();

    @Query("DELETE FROM STATISTICS_INFO WHERE id <= :lastId")
    void deleteUpTo(long lastId);
}
