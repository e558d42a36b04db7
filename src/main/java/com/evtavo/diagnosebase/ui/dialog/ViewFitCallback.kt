package com.evtavo.diagnosebase.ui.dialog

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil

/** Keeps a bottom popup's content above the navigation bar: it takes the side and bottom insets. */
class ViewFitCallback(view: View) : ViewFitUtil.FitCallback(view, setTop = false)
