/*
 * Orders packages by top descending, so higher top values sort before lower ones.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

object AreaSoftwareTop : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.top - o1.top
    }

}
