/*
 * An Event that carries a single mutable id string, which is empty by default.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

data class RefreshDynamicDetailBean(
    var id: String = ""
) : Event()
