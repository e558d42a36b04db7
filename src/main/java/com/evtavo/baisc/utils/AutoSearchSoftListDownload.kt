/*
 * Orders search results by isDownload descending, comparing o2 against o1 so greater values come
 * first.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.entity.SoftPackageEntity

/**
 * 搜索结果列表 是否下载 排序
 */
object AutoSearchSoftListDownload : Comparator<SoftPackageEntity> {
    override fun compare(o1: SoftPackageEntity, o2: SoftPackageEntity): Int {
        return o2.isDownload.compareTo(o1.isDownload)
    }

}
