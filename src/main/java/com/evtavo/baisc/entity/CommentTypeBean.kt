package com.evtavo.baisc.entity

import java.io.Serializable

/** The kind of a fault-code comment ("1", "2", "3"). */
data class CommentTypeBean(var id: String = "") : Serializable
