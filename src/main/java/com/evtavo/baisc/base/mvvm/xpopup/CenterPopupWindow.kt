package com.evtavo.baisc.base.mvvm.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The app's centre dialogs: their layout in the middle of the screen over a shadow. */
abstract class CenterPopupWindow(context: Context) : CenterPopupView(context)
