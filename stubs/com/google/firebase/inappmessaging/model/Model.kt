// Stand-in for firebase-inappmessaging (com.google.firebase.inappmessaging, not served by any
// registry): a message and the action that the user clicked in it.
package com.google.firebase.inappmessaging.model

class InAppMessage(val campaignId: String?, val data: Map<String, String>?)

class Action(val actionUrl: String?)
