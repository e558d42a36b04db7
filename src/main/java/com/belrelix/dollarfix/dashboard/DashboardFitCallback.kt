package com.belrelix.dollarfix.dashboard

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil

/**
 * Keeps a dashboard sheet clear of the system bars: the bottom one in portrait, the sides and the
 * bottom in landscape, where the navigation bar may stand at a side.
 */
class DashboardFitCallback(isLand: Boolean, view: View) :
    ViewFitUtil.FitCallback(view, setLeft = isLand, setTop = false, setRight = isLand, setBottom = true)
