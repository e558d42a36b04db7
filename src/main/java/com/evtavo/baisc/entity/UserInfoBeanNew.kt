/*
 * Holds a user profile's avatar, email, name and id for kotlinx serialization.
 */
package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails when it is absent.
 */
@Serializable
data class UserInfoBeanNew(
    val avatar: String="",

    val email: String="",

    val name: String="",

    val id: Int,

    )
