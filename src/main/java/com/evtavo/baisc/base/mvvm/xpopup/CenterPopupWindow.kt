package com.evtavo.baisc.base.mvvm.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popup: an XPopup CenterPopupView whose content is getImplLayoutId(). */
abstract class CenterPopupWindow(context: Context) : CenterPopupView(context)
