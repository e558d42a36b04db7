package com.evtavo.thinkim.im

import com.blankj.utilcode.util.AppUtils
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.listener.ThinkNotificationListener

/** A message that arrives while the app is in the background brings the app to the front. */
class NotificationListener : ThinkNotificationListener {
    override fun onNotify(message: ThinkRawMessage) {
        AppUtils.launchApp(AppUtils.getAppPackageName())
    }
}
