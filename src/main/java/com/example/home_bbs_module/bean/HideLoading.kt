/*
 * Carries one mutable string field that kotlinx.serialization can encode and decode.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class HideLoading (
    var s: String,
)
