/*
 * Orders maintenance packages by top descending; o1 4, o2 1 gives -3, putting o1 first.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 维修联保 降序 top
 */
object MaintenanceTop : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.top - o1.top
    }

}
