package com.example.home_bbs_module.bean

/** A board or tag picked for a community: its name, id and kind. */
data class TagData(val classifyName: String, val id: Int, val type: Int)
