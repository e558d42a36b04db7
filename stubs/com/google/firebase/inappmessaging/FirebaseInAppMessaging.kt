// Stand-in for firebase-inappmessaging (com.google.firebase.inappmessaging, not served by any
// registry): keeps the click listeners. No campaign server is reachable here, so no message is
// ever shown and the listeners are never called.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseInAppMessaging private constructor() {
    private val clickListeners = CopyOnWriteArrayList<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners += listener
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(message: InAppMessage, action: Action)
}
