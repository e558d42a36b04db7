package com.evtavo.diagnosebase.utils.extend

/** [value] as a list of T, or an empty list when it is null or no list. */
fun <T> caseArray(value: Any?): ArrayList<T> = value.caseArray()
