// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): which units the
// layouts use.
package me.jessyan.autosize.unit

enum class Subunits { NONE, PT, IN, MM }

class UnitsManager {
    private var dp = true
    private var sp = true
    var supportSubunits = Subunits.NONE

    fun isSupportDP() = dp

    fun isSupportSP() = sp

    fun setSupportDP(support: Boolean) = apply { dp = support }

    fun setSupportSP(support: Boolean) = apply { sp = support }
}
