/*
 * Declares the DASHBOARD_ITEM operations: counting a panel's gauges for one data item, listing a
 * panel's gauges in order, inserting or replacing a gauge and deleting a gauge by id.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.DashboardItemEntity;

import java.util.List;

@Dao
public interface DashboardItemDao {
    /** How many gauges of this panel show the data item (any sub item). */
    @Query("SELECT COUNT(*) FROM DASHBOARD_ITEM WHERE uid = :uid AND panelId = :panelId AND pid = :pid AND eidParent = :eidParent")
    int getDashboardItemEntitySize(long uid, long panelId, String pid, String eidParent);

    /**
     * Narrows the count to one sub item, so the result is never larger than the four-argument
     * count for the same user, panel and item.
     */
    @Query("SELECT COUNT(*) FROM DASHBOARD_ITEM WHERE uid = :uid AND panelId = :panelId AND pid = :pid AND eidParent = :eidParent AND eidSon = :eidSon")
    int getDashboardItemEntitySize(long uid, long panelId, String pid, String eidParent, String eidSon);

    /** The panel's gauges in display order. */
    @Query("SELECT * FROM DASHBOARD_ITEM WHERE panelId = :panelId ORDER BY `index`")
    List<DashboardItemEntity> getDashboardItemEntitys(long panelId);

    /**
     * A row that clashes on a unique key is replaced instead of rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDashboardItemEntity(DashboardItemEntity dashboardItemEntity);

    @Query("DELETE FROM DASHBOARD_ITEM WHERE id = :id")
    void deleteDashboardItem(long id);
}
