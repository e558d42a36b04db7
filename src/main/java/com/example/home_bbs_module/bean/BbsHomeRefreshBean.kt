/*
 * Event payload with a mutable Int type that defaults to zero.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

data class BbsHomeRefreshBean(var type:Int = 0):Event()
