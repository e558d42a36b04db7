/*
 * Carries an in-app message bean as an event.
 */
package com.belrelix.dollarfix.basic.event

import com.evtavo.baisc.entity.InAppMessageBean

class AppMessageEvent(val bean: InAppMessageBean) : Event() {
}
