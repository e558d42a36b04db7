package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/** The search terms kept in SPUtils ("SEARCH_HISTORY"), newest first. */
data class SearchHistory(val list: MutableList<String> = ArrayList())

/** A term searched elsewhere, to be added to the history. */
data class SearchHisBean(val str: String) : Event()
