package com.evtavo.diagnosebase.utils

import android.os.Bundle
import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean

/** The arguments the diagnosis' screens are opened with. */
object FragmentBundleUtils {
    /** The systems' status page: the module's [type] and [dataType] and the systems read. */
    fun getSystemStatusBundle(type: String?, dataType: String, beanList: ArrayList<BasicSystemStatusBean>): Bundle =
        Bundle().apply {
            putString("SystemStatus_Type", type)
            putString("dataType", dataType)
            putSerializable("SystemStatus", beanList)
        }
}
