package com.example.home_bbs_module

import com.evtavo.baisc.utils.statistics.StatisticsUtils

/* A helper the community screens call. */

/** The base parameters of a statistics event (a new map each time). */
val StatisticsUtils.dataJsonBaseParams: HashMap<String, String> get() = getDataJsonBaseParams()
