package com.evtavo.baisc.entity

import java.io.Serializable

/** One FAQ entry. */
data class HelpData(
    var id: String = "",
    var title: String = "",
) : Serializable
