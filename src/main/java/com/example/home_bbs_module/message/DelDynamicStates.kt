package com.example.home_bbs_module.message

import com.belrelix.dollarfix.basic.event.Event

import kotlinx.serialization.Serializable

//清空首页某个动态数据
@Serializable
class DelDynamicStates(
    var id: Long
) : Event()
