package com.belrelix.dollarfix.elm327.util.resolver

/** Reading what the adapter says about itself. */
object ResolverUtil {
    object Helper {
        /** True when the device description (AT@1) names the maker's DND device. */
        fun isDNDDevice(description: String?): Boolean = description?.contains("DND", ignoreCase = true) == true
    }
}
