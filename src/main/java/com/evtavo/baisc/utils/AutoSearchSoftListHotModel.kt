/*
 * Orders search results with the highest hotModel first; o1 5, o2 2 gives -3.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 搜索结果列表 热门车系 排序
 */
object AutoSearchSoftListHotModel : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.hotModel - o1.hotModel
    }

}
