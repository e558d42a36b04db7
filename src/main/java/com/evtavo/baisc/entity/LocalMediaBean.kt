package com.evtavo.baisc.entity

/** A picture or video picked for feedback: its path and whether it is a video. */
data class LocalMediaBean(
    var path: String = "",
    var isVideo: Boolean = false,
)
