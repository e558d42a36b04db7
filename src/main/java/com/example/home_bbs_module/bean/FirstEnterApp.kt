/*
 * Event subclass carrying one mutable flag, isFirst, which defaults to true.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/**
 * Data-class equality and hashCode compare only isFirst.
 */
data class FirstEnterApp (
    var isFirst:Boolean= true
):Event()
