package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One gauge on a dashboard panel: the PID and data item it shows, its style and position. */
@Entity(tableName = "DASHBOARD_ITEM")
data class DashboardItemEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var uid: Long = 0,
    var panelId: Long = 0,
    var pid: String? = null,
    var eidParent: String? = null,
    var eidSon: String? = null,
    var style: Int = 0,
    var index: Int = 0,
)
