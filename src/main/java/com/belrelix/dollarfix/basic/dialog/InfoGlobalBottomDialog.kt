package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * A bottom sheet holding the info layout (icon, close, four texts, two actions); init fills it
 * through an InfoGlobalUtil once its views exist. Made by InfoGlobalUtil.Builder.buildBottomDialog.
 */
class InfoGlobalBottomDialog(context: Context, private val init: (InfoGlobalUtil) -> Unit) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_info_global_bottom

    override fun onCreate() {
        super.onCreate()
        val util = InfoGlobalUtil(context, popupImplView)
        init(util)
        util.build()
    }
}
