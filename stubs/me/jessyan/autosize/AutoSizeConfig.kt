// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): holds the unit
// settings. This stand-in does not rescale the screen density to a design size.
package me.jessyan.autosize

import me.jessyan.autosize.unit.UnitsManager

class AutoSizeConfig private constructor() {
    val unitsManager = UnitsManager()

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
