package com.example.home_bbs_module.message

/** isDynamic false asks for the community categories instead of the dynamic ones. */
data class GetDynamicTagList(val isDynamic: Boolean = true)
