/*
 * Wraps a single mutable string field named times for kotlinx serialization.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class ShowLuckBean(
    var times:String
)
