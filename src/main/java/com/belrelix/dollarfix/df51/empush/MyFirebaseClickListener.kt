package com.belrelix.dollarfix.df51.empush

import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.utils.startWebForUrl
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

/** A tapped in-app message opens its action's URL as a web page over the home scene. */
class MyFirebaseClickListener : FirebaseInAppMessagingClickListener {
    override fun messageClicked(message: InAppMessage, action: Action) {
        val url = action.actionUrl ?: return
        BaseApplication.getInstance().mainScene?.startWebForUrl(url)
    }
}
