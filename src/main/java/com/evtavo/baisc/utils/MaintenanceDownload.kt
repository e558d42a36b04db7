/*
 * Orders maintenance packages by isDownload descending, comparing o2 against o1 so greater values
 * lead.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 维修联保 isDownload 排序
 */
object MaintenanceDownload : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.isDownload.compareTo(o1.isDownload)
    }

}
