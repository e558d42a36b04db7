package com.evtavo.diagnosebase.ui.datastream.logic

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean

/** The samples of one data stream page: [list] from item [startIndex] on, of the kind [data_type]. */
class TcDataStreamManager(val list: ArrayList<BasicDataStreamBean>, var startIndex: Int) {
    var data_type = ""

    fun clear() = list.clear()

    fun reset() {
        startIndex = 0
    }
}
