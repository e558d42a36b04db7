package com.belrelix.dollarfix.basic.dialog

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil

/** Keeps a bottom sheet's content above the navigation bar: only its bottom padding follows the inset. */
open class AddInnerContentFitCallback(view: View?) :
    ViewFitUtil.FitCallback(view, setLeft = false, setTop = false, setRight = false)

class BTDisconnectedFitCallback(view: View?) : AddInnerContentFitCallback(view)

class BTFixFitCallback(view: View?) : AddInnerContentFitCallback(view)
