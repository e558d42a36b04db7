/*
 * Record with text fields, counts and a join flag, serializable through both kotlinx.serialization
 * and java.io.Serializable.
 */
package com.example.home_bbs_module.bean

@kotlinx.serialization.Serializable
data class Record(
    val bgUrl: String = "",
    val brief: String = "",
    val iconUrl: String = "",
    val id: Int = 0,
    val name: String = "",
    var newsTotal: Int = 0,
    var userTotal: Int = 0,
    var join: Boolean = false,
    var createId: Int = 0,
) : java.io.Serializable {
    var isJoin: Boolean
        /**
         * isJoin only wraps join; JvmName is needed because its setter would otherwise also
         * compile to setJoin.
         */
        @JvmName("isJoinedCommunity") get() = join
        @JvmName("setJoinedCommunity")
        set(value) { join = value }
}
