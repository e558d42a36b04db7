package com.evtavo.baisc.entity

import com.belrelix.dollarfix.basic.event.Event

/** Asks the community home to open the rankings tab at the list of [type]. */
data class AppMessagesJumpToRankingBean(var type: Int = 0) : Event()
