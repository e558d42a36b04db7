package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A software package of the current device, keyed by softPackId. parentSoftPackId is the package
 * the vehicle software is filed under; download, cur_version and path describe the local copy.
 */
@Serializable
@Entity(tableName = "SOFT_PACKAGE")
data class SoftPackageEntity(
    @PrimaryKey var softPackId: String = "",
    @get:JvmName("parentSoftPackIdValue") @set:JvmName("parentSoftPackIdValue")
    var parentSoftPackId: String = "",
    var sonSoftPackId: String = "",
    var softName: String = "",
    @get:JvmName("packageSoftNameValue") @set:JvmName("packageSoftNameValue")
    var packageSoftName: String = "",
    var sn: String = "",
    var sku: String = "",
    var link: String = "",
    var downloadLink: String = "",
    var versionNo: String = "",
    var versionDetailId: String = "",
    var cur_version: String = "",
    var path: String = "",
    var languageList: String = "",
    var freeUseEndTime: String = "",
    var purchased: String = "",
    var download: Boolean = false,
    var isExpired: Boolean = false,
    var hotModel: Int = 0,
    var itemSelect: Int = 0,
    var size: String = "",
    var price: String = "",
    var area: String = "",
) : java.io.Serializable {
    /** 1 when the server pins the package to the top of its lists (the *Top comparators sort by
     * it); not stored. */
    @Ignore
    var top: Int = 0

    /** The version of the package's online ("ZY") part, as the licence request names it; not stored. */
    @Ignore
    var zyVersion: String = ""

    /** download under its other name. */
    var isDownload: Boolean
        get() = download
        @JvmName("setIsDownload") set(value) {
            download = value
        }

    /** purchased under its other name: "1" bought, "0" not. */
    var isPurchased: String
        get() = purchased
        @JvmName("setIsPurchased") set(value) {
            purchased = value
        }

    fun getParentSoftPackId(): String = parentSoftPackId

    /** The package's own name, or the software name when the package has none. */
    fun getPackageSoftName(): String = packageSoftName.ifEmpty { softName }
}
