/*
 * Orders search results by top descending, so greater top values sort first.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 搜索结果列表 是否置顶排序
 */
object AutoSearchSoftListTop : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.top - o1.top
    }

}
