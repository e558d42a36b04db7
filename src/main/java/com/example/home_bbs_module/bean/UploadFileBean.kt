/*
 * Carries a list of string records that both kotlinx serialization and Java object serialization
 * can handle.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * Because records defaults to an empty list, kotlinx decoding still succeeds when that field is
 * missing from the input.
 */
@Serializable
data class UploadFileBean(
    val records: List<String> = emptyList()
):java.io.Serializable
