package com.evtavo.baisc.entity

import com.belrelix.dollarfix.basic.event.Event

/** Asks the community home to open its community tab. */
data class JumpToCommunityBean(var type: Int = 0) : Event()
