package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/** Tells every list showing dynamic id that its like was taken back. */
data class CancelLikeNotifyStateBean(val id: Long) : Event()
