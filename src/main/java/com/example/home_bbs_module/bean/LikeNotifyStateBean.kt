package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/** Tells every list showing dynamic id that it was liked with thumbType, adding likeCount. */
data class LikeNotifyStateBean(val id: Long, val thumbType: Int, val likeCount: Int) : Event()
