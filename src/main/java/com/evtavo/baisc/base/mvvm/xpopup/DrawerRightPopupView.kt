package com.evtavo.baisc.base.mvvm.xpopup

import android.content.Context
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition

/** The app's drawer dialogs: full height at the right edge, whatever the builder said. */
abstract class DrawerRightPopupView(context: Context) : DrawerPopupView(context) {
    override fun addInnerContent() {
        popupInfo.popupPosition = PopupPosition.Right
        super.addInnerContent()
    }
}
