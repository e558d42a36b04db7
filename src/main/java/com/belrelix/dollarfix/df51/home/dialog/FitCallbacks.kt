package com.belrelix.dollarfix.df51.home.dialog

import android.view.View
import com.belrelix.dollarfix.basic.dialog.AddInnerContentFitCallback

/** The bottom sheets of the diagnosis tab keep their content above the navigation bar. */
class AddInnerContentCallback(view: View?) : AddInnerContentFitCallback(view)

class WheelFitCallback(view: View?) : AddInnerContentFitCallback(view)

class ContentFitCallback(view: View?) : AddInnerContentFitCallback(view)
