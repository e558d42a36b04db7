/*
 * Serializable data holder for a record's avatar, numeric id and name.
 */
package com.example.home_bbs_module.messenger

import kotlinx.serialization.Serializable

@Serializable
data class Record constructor(
    val avatar: String,
    val id: Int,
    val name: String
)
