/*
 * Holds one page of comments and their replies as immutable data classes with a default for every
 * property, so each type can be built with no arguments and missing values fall back to zero, an
 * empty string or an empty list. A page holds records, each record holds a badge and a list of
 * replies, and each reply holds its own badge of the same shape.
 */
package com.example.home_bbs_module.bean

data class DynamicDetailCommentBean1(
    val current: Int = 0,
    val pages: Int = 0,
    val records: List<Record> = listOf(),
    val size: Int = 0,
    val total: Int = 0
) {
    /**
     * replayTotals is stored as given and is not computed from replayList, so the two can differ.
     */
    data class Record(
        val avatar: String = "",
        val badge: Badge = Badge(),
        val commentContent: String = "",
        val createTime: Long = 0,
        val id: String = "",
        val liked: Int = 0,
        val likedCount: Int = 0,
        val newsFeedId: String = "",
        val replayList: List<Replay> = listOf(),
        val replayTotals: Int = 0,
        val type: Int = 0,
        val userId: Int = 0,
        val userName: String = ""
    ) {
        data class Badge(
            val carOwner: CarOwner = CarOwner(),
            val reputation: String = "",
            val social: Social = Social(),
            val technician: Technician = Technician(),
            val userId: Int = 0
        ) {
            data class CarOwner(
                val derive: Int = 0,
                val show: Int = 0
            )

            /**
             * Social has no properties and is not a data class, so its equals is identity; two
             * separately created Badge values compare unequal even when every other field matches.
             */
            class Social

            data class Technician(
                val derive: Int = 0,
                val show: Int = 0
            )
        }

        data class Replay(
            val avatar: String = "",
            val badge: Badge = Badge(),
            val commentContent: String = "",
            val createTime: Long = 0,
            val id: String = "",
            val liked: Int = 0,
            val likedCount: Int = 0,
            val newsFeedId: String = "",
            val type: Int = 0,
            val userId: Int = 0,
            val userName: String = ""
        ) {
            /**
             * This is a separate type from Record.Badge, so a record's badge cannot be assigned to
             * a reply without converting it.
             */
            data class Badge(
                val carOwner: CarOwner = CarOwner(),
                val reputation: String = "",
                val social: Social = Social(),
                val technician: Technician = Technician(),
                val userId: Int = 0
            ) {
                data class CarOwner(
                    val derive: Int = 0,
                    val show: Int = 0
                )

                class Social

                data class Technician(
                    val derive: Int = 0,
                    val show: Int = 0
                )
            }
        }
    }
}
