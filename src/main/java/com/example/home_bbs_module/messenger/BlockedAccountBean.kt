package com.example.home_bbs_module.messenger

import kotlinx.serialization.Serializable

/**
 * Blocked-account page: records is empty when the queried user is not blocked.
 */
@Serializable
data class BlockedAccountBean(val records: List<Record> = ArrayList(), val pages: Int = 0)
