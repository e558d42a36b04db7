/*
 * Orders packages with the highest hotModel first.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 对全车系热门车系进行排序
 */
object AreaSoftwareHotModel : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        // o1 5, o2 2 gives -3, putting o1 first.
        return o2.hotModel - o1.hotModel
    }


}
