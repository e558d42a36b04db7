package com.example.home_bbs_module.messenger

import com.evtavo.baisc.utils.statistics.StatisticsUtils

/** The base parameters of a statistics event (a new map each time). */
internal val StatisticsUtils.dataJsonBaseParams: HashMap<String, String> get() = getDataJsonBaseParams()
