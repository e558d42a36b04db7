package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/** A page of topics; a record with [Record.needCreateTopic] is typed by the user and not on the server yet. */
@Serializable
data class SearchTopicBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    @Serializable
    data class Record(
        val id: String = "",
        val joinNum: Int = 0,
        val topicName: String = "",
        val users: String = "",
        val views: Int = 0,
        val needCreateTopic: Boolean = false,
        val userRefCount: Int = 0
    ) : java.io.Serializable
}

/** A page of users found by nickname. */
@Serializable
data class SearchUserBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    @Serializable
    data class Record(val id: Int = 0, val nickName: String = "", val avatar: String = "") : java.io.Serializable {
        val userName get() = nickName
    }
}

/** The user's posting restrictions: "1" means no posting into communities. */
@Serializable
data class UserOperationCheckBean(val records: List<String> = emptyList())

/** The contribution ranking. */
@Serializable
data class IntegralBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    @Serializable
    data class Record(
        val id: Int = 0,
        val userName: String = "",
        val userImg: String = "",
        val strPoints: String = ""
    )
}
