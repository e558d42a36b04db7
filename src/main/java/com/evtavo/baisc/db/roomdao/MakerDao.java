/*
 * Declares MAKER writes, a full clear, an alphabetical listing and a lookup of a make through the
 * WMI table.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.MakerEntity;

import java.util.List;

@Dao
public interface MakerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSerialEntity(MakerEntity makerEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSerialListEntity(List<MakerEntity> makerEntity);

    @Query("DELETE FROM MAKER")
    void deleteAllEntity();

    /**
     * Sorted A to Z by English name.
     */
    @Query("select * from MAKER ORDER BY makerNameEn asc")
    List<MakerEntity> getMakerNamesDesc();

    /**
     * Matches makerCode ignoring case and takes the match with the greatest wmiUpdateTime,
     * compared as text. Returns null when nothing matches.
     */
    @Query("SELECT t1._id,t1.makerCode,t1.makerNameEn,t1.makerUpdateTime from MAKER t1, WMI t2 WHERE UPPER(t1.makerCode)=UPPER(t2.makerCode) And t2.wmiCode=:wmi order by t2.wmiUpdateTime desc limit 1")
    MakerEntity getWmiQueryMakerName(String wmi);
}
