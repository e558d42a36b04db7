package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event
import kotlinx.serialization.Serializable

/** The hashtags (community categories); "0" in [code] is success. */
data class CategorizedTagsBean(val code: String = "", val msg: String = "", val data: List<Tag> = emptyList()) {
    data class Tag(val id: Int = 0, val classifyName: String = "", val isCheck: Boolean = false, val type: Int = 0)
}

/** Posted when the user joins or leaves community [id]. */
data class ChangeCommunity(val id: String, val isJoin: Boolean) : Event()

/** The join at list position [dataPosition] went through. */
data class JoinData(var dataPosition: Int)

@Serializable
data class CommunalTaskListRecord(
    val id: Int = 0,
    val taskName: String = "",
    val count: Int = 0,
    val frequency: Int = 0,
    val showBtn: Boolean = true
)

@Serializable
data class CommunalTaskListBean(val records: MutableList<CommunalTaskListRecord> = ArrayList())

@Serializable
data class CommunityPersionnelRecord(
    val userId: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val fansTotal: Int = 0,
    val newsTotal: Int = 0
)

@Serializable
data class CommunityPersionnelBean(
    val records: MutableList<CommunityPersionnelRecord> = ArrayList(),
    val pages: Int = 0,
    val total: Int = 0
)
