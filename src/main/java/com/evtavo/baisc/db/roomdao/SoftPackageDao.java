package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evtavo.baisc.db.entity.SoftPackageEntity;

import java.util.List;

/** The software packages of the current device; the table holds one device's list at a time. */
@Dao
public interface SoftPackageDao {
    /** Clears the list before the packages of a (new) device are stored. */
    @Query("DELETE FROM SOFT_PACKAGE")
    void deleteUserVehicleBySn();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSoftPackageEntity(SoftPackageEntity softPackageEntity);

    @Query("SELECT * FROM SOFT_PACKAGE")
    List<SoftPackageEntity> getAllSofts();

    @Query("SELECT * FROM SOFT_PACKAGE WHERE softPackId = :softPackId LIMIT 1")
    SoftPackageEntity getSelectVehicleSoftInfo(String softPackId);

    @Query("SELECT * FROM SOFT_PACKAGE WHERE parentSoftPackId = :parentSoftPackId LIMIT 1")
    SoftPackageEntity getSelectVehiclePSoftInfo(String parentSoftPackId);

    /** Matches the id whatever its case. */
    @Query("SELECT * FROM SOFT_PACKAGE WHERE softPackId = :softPackId COLLATE NOCASE LIMIT 1")
    SoftPackageEntity getSelectVehicleSoftInfoBySoftId(String softPackId);

    @Update
    void updateSoft(SoftPackageEntity softPackageEntity);

    @Query("SELECT * FROM SOFT_PACKAGE WHERE download = 1")
    List<SoftPackageEntity> getIsDownloadSoftsForOnly();

    @Query("SELECT DISTINCT softPackId FROM SOFT_PACKAGE")
    List<String> getDistinctAllSoftPkgName();

    /** Marks every package of the vehicle software as downloaded, at this version and path. */
    @Query("UPDATE SOFT_PACKAGE SET download = 1, cur_version = :versionNo, path = :path WHERE parentSoftPackId = :parentSoftPackId")
    void setIsDownloadSoft(String parentSoftPackId, String versionNo, String path);
}
