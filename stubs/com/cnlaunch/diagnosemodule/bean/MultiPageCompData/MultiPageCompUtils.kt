// Stand-in for the diagnostic module of the device maker (not served by any registry): the pages
// of a multi-page screen and the answer the screen gives.
package com.cnlaunch.diagnosemodule.bean.MultiPageCompData

import android.content.Context
import android.util.Log

class MultiPageCompUtils private constructor() {
    private val arrPageBean = HashMap<Int, BasicPageBean>()
    private var context: Context? = null
    private var currPageSn = 0
    private var keyBack = false

    fun setmContext(context: Context?) {
        this.context = context
    }

    fun getArrPageBean(): HashMap<Int, BasicPageBean> = arrPageBean

    fun getCurrPageSn(): Int = currPageSn

    fun setCurrUIPageSn(sn: Int) {
        currPageSn = sn
    }

    fun setbKeyCode_BackOnclick(back: Boolean) {
        keyBack = back
    }

    /** Would pass the screen's answer to the running diagnosis; none is available. */
    fun setHtmlJsRet(answer: ByteArray?) {
        if (answer != null) Log.w("MultiPageCompUtils", "diagnosis not available, answer dropped")
    }

    fun clear() {
        arrPageBean.clear()
        currPageSn = 0
        keyBack = false
    }

    companion object {
        private val instance = MultiPageCompUtils()

        @JvmStatic
        fun getInstance(): MultiPageCompUtils = instance
    }
}
