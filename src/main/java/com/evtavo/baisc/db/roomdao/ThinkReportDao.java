/*
 * Declares THINK_REPORT access: two methods that empty the table and one that returns every report
 * ordered by id.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.ThinkReport;

import java.util.List;

@Dao
public interface ThinkReportDao {
    @Query("DELETE FROM THINK_REPORT")
    void deleteAll();

    @Query("DELETE FROM THINK_REPORT")
    void deleteAllReports();

    /** All stored reports, oldest first. */
    @Query("SELECT * FROM THINK_REPORT ORDER BY id")
    List<ThinkReport> getReportListByCompany();
}
