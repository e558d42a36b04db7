package com.evtavo.baisc.entity

import com.belrelix.dollarfix.basic.event.Event

/** Asks the main scene to open the publish entry. */
data class JumpToCreateDynamicBean(var type: Int = 0) : Event()
