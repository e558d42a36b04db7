package com.evtavo.diagnosebase.module.conditionData

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.cnlaunch.diagnosemodule.bean.BasicSaveAndQueryWithConditionBean
import com.evtavo.diagnosebase.listenter.DiagnoseCallback

/**
 * Keeps data the module saves under a condition and gives it back when asked (without a page):
 * a bean with data saves it, one without asks for it.
 */
class ConditionDataUtils(private val context: Context?, private val listener: DiagnoseCallback?) {
    fun dealNoUILogic(bean: BasicSaveAndQueryWithConditionBean) {
        val sp = SPUtils.getInstance("diag_condition_data")
        val key = bean.condition.orEmpty()
        val data = bean.data
        if (!data.isNullOrEmpty()) {
            sp.put(key, data)
            listener?.SendByteDataFeedbackMessage("82", byteArrayOf(1))
        } else {
            val saved = sp.getString(key, "")
            listener?.SendByteDataFeedbackMessage("82", byteArrayOf(if (saved.isEmpty()) 0 else 1) + saved.toByteArray(Charsets.UTF_8))
        }
    }
}
