/*
 * Event payload with a read-only String type, empty by default.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

data class ChangeHomePageOneBean(val type:String = "") :Event()
