/*
 * Same shape as ChangeHomePageOneBean, but it is a separate Event subclass.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

data class ChangeHomePageOneBean1111111111(val type:String = "") :Event()
