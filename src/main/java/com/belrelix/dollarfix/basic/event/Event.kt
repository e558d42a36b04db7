package com.belrelix.dollarfix.basic.event

import org.greenrobot.eventbus.EventBus

/** Base of the app's events: post() hands the event to the subscribers of its class (EventBus). */
abstract class Event {
    fun post() = EventBus.getDefault().post(this)
}
