package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.DemoItemList
import com.belrelix.dollarfix.df51.mine.scene.message.DemoRequest1Message
import com.belrelix.dollarfix.df51.mine.scene.message.DemoRequest2Message
import com.belrelix.dollarfix.df51.mine.scene.message.DemoResponse1Message
import com.evtavo.baisc.base.mvvm.common.MviDispatcher

/** The demo page's messenger: a request's text comes back as the greeting, or as a one-row list. */
class DemoMessenger : MviDispatcher<Any>() {
    override fun onHandle(intent: Any) {
        when (intent) {
            is DemoRequest1Message -> sendResult(DemoResponse1Message(intent.value))
            is DemoRequest2Message -> sendResult(DemoItemList(listOf(intent.value)))
        }
    }
}
