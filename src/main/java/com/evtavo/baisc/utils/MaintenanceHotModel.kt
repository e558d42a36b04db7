/*
 * Orders maintenance packages with the highest hotModel first, since o2 minus o1 reverses the
 * order.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 维修联保 热门车系 排序
 */
object MaintenanceHotModel : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.hotModel - o1.hotModel
    }

}
