package com.evtavo.baisc.base.core.scene

import android.view.View
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.bytedance.scene.ui.SceneActivity

/**
 * The app's scene host: the content draws edge to edge, and viewFitUtil hands the system bar
 * insets to the scenes that ask for them.
 */
abstract class BaseSceneActivity : SceneActivity() {
    val viewFitUtil: ViewFitUtil by lazy {
        ViewFitUtil().init(window).fit(findViewById<View>(android.R.id.content))
    }
}
