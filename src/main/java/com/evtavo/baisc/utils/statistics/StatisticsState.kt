package com.evtavo.baisc.utils.statistics

/**
 * Each value maps to a fixed Chinese type label in saveStatistics, and that label is what gets
 * stored, not the enum name.
 */
enum class StatisticsState {
    //点击事件
    CLICK_TYPE,

    //系统事件
    SYSTEM_TYPE,

    //服务器事件
    SERVICE_TYPE,

    //曝光事件
    EXPOSURE_TYPE,

    //报错事件
    ERROR
}
