package com.belrelix.dollarfix.elm327.bean

/** A way a gauge shows its value ([pointer] or [number]), named by the string resource resId. */
class DashboardStyleBean(val resId: Int, val style: Int) {
    companion object {
        /** A dial with a needle. */
        const val pointer = 0

        /** The value in large figures. */
        const val number = 1
    }
}
