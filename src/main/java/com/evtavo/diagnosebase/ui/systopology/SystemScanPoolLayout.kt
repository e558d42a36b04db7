/*
 * Layout chooser that gives back its constructor layout for every call.
 */
package com.evtavo.diagnosebase.ui.systopology

class SystemScanPoolLayout(val layout: Int) : (Any,Int)->Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
