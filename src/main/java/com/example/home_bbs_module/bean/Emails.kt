/*
 * Serializable wrapper for a list of email strings, empty when the key is absent.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Emails(@SerialName("emails") var emails: ArrayList<String> = ArrayList())
