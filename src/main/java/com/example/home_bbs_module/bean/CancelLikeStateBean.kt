package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/**
 * Result of taking a like back from the dynamic or comment id.
 */
data class CancelLikeStateBean(val suc: Boolean, val id: Long, val isComments: Boolean = false) : Event()
