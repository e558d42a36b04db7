package com.evtavo.baisc.utils.lang

/** A diagnostic language: its numeric id, its name, its code and an alternate code. */
data class LangInfo(
    val langId: String,
    val name: String,
    val code: String,
    val code1: String = "",
)
