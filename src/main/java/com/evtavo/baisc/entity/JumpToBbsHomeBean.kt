package com.evtavo.baisc.entity

import com.belrelix.dollarfix.basic.event.Event

/**
 * Subclasses Event; type is mutable and defaults to zero.
 */
data class JumpToBbsHomeBean(
    var type: Int = 0
): Event()
