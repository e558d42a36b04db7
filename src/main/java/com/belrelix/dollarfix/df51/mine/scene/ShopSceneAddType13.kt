/*
 * Returns the layout value given at construction, ignoring both invocation arguments.
 */
package com.belrelix.dollarfix.df51.mine.scene

class ShopSceneAddType13(private val layout:Int):Function2<Any,Int,Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
