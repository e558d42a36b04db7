/*
 * Comparator that orders packages by isDownload descending, by negating the natural comparison.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

object AreaSoftwareDownload : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return -o1.isDownload.compareTo(o2.isDownload)
    }
}
