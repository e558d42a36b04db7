package com.evtavo

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil

/** Pads a scene's root view by the system bars, so its content stays clear of them. */
class OnCreateViewFitCallback(view: View?) : ViewFitUtil.FitCallback(view)

/**
 * The fit of the diagnosis: [DiagMainScene]'s status and navigation bar holders take the bars'
 * heights, and its root view is left unpadded.
 */
internal fun DiagMainScene.onCreateViewFitCallback(root: View?): ViewFitUtil.FitCallback =
    object : ViewFitUtil.FitCallback(null) {
        override fun callback(left: Int, top: Int, right: Int, bottom: Int) {
            ViewFitUtil.Helper.fitHolderHeight(sbholder, top)
            ViewFitUtil.Helper.fitHolderHeight(nbholder, bottom)
        }
    }
