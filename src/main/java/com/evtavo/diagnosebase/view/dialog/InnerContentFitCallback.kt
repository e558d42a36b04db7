package com.evtavo.diagnosebase.view.dialog

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil

/** Keeps a bottom dialog's content clear of the navigation bar: it takes the side and bottom insets. */
class InnerContentFitCallback(view: View) : ViewFitUtil.FitCallback(view, setTop = false)
