package com.evtavo.baisc.utils

/** List helpers. */
object ListUtils {
    /** The list without later elements that [compare] finds equal to an earlier one; order is kept. */
    @JvmStatic
    fun <T> duplicationElimination(list: List<T>, compare: (T?, T?) -> Boolean): MutableList<T> {
        val result = ArrayList<T>()
        for (item in list) {
            if (result.none { compare(it, item) }) result.add(item)
        }
        return result
    }
}
