package com.evtavo.diagnosebase.bean

import java.io.Serializable

/** The vehicle's on-board fuel consumption monitoring (OBFCM) figures, as the module's JSON gives them. */
class OBFCMInfo : Serializable {
    /** One figure: its name, value and unit. */
    class Item : Serializable {
        var name: String = ""
        var value: String = ""
        var unit: String = ""
    }

    var items: List<Item> = emptyList()
}
