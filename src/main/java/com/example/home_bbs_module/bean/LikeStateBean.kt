package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/**
 * Result of a like: thumbType is the score given, likeCount what it adds to the like count.
 */
data class LikeStateBean(
    val suc: Boolean,
    val id: Long = 0,
    val thumbType: Int = 0,
    val likeCount: Int = 0,
    val position: Int = -1,
    val isComments: Boolean = false
) : Event()
