package com.belrelix.dollarfix.elm327.bean

import java.io.Serializable

/** Data-stream items handed to another screen (e.g. the combined graph). */
class PIDVsBean : Serializable {
    val dataList = ArrayList<PIDV>()
}
