/*
 * A Long callback that ignores its value and does nothing.
 */
package com.evtavo.baisc.x5web

internal object ContactUsInfoLongCallback : (Long) -> Unit {
	override fun invoke(longValue: Long) {
	}
}
