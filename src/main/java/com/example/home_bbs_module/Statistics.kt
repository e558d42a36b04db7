package com.example.home_bbs_module

import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils

/** Records that the user took something back on a post ([what]: "unfollow", "delete_post", ...). */
fun statisticsClickTypeForCancelSomting(what: String) {
    val map = StatisticsUtils.getInstance().dataJsonBaseParams
    map["cancel_something"] = what
    StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", map, StatisticsState.CLICK_TYPE)
}
