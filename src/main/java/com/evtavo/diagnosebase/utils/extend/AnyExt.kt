/*
 * Cast helpers for untyped values. Because generics are erased, a cast to T is unchecked, so a
 * wrong element type fails later, where the value is used.
 */
package com.evtavo.diagnosebase.utils.extend

import java.util.ArrayList

@Throws(ClassCastException::class)
fun <T> Any.case_(): T? {
    return (this as T?)
}


@Throws(ClassCastException::class)
fun <T> Any?.caseNullable(): T? {
    return if (this == null) null else (this as T?)
}

@Throws(ClassCastException::class)
fun <T> Any?.caseArray(): ArrayList<T> {
    if (this == null) {
        return ArrayList()
    }
    try {
        // Only the ArrayList class is checked at runtime. Any other list type throws, is caught,
        // and yields an empty list.
        return this as ArrayList<T>
    } catch (e: Exception) {
        e.printStackTrace()
        return ArrayList<T>()
    }
}
