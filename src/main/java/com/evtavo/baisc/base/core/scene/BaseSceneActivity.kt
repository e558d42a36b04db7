package com.evtavo.baisc.base.core.scene

import android.os.Bundle
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.bytedance.scene.ui.SceneActivity

/**
 * The app's scene host. The window draws edge to edge with transparent system bars (ViewFitUtil);
 * each BaseScene keeps its content clear of the bars with its status and navigation bar holders.
 */
abstract class BaseSceneActivity : SceneActivity() {
    val viewFitUtil: ViewFitUtil by lazy { ViewFitUtil().init(window) }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewFitUtil
        super.onCreate(savedInstanceState)
    }
}
