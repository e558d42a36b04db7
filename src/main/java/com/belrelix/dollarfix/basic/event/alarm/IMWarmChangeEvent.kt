package com.belrelix.dollarfix.basic.event.alarm

import com.belrelix.dollarfix.basic.event.Event

/** The vehicle alarm badge state (stored as DND_IM_WARM) changed. */
class IMWarmChangeEvent : Event()
