package com.evtavo.baisc.base.core.scene

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.bytedance.scene.ui.SceneActivity

/**
 * The app's scene host. The window draws edge to edge with transparent system bars; each
 * BaseScene keeps its content clear of the bars with its status and navigation bar holders.
 */
abstract class BaseSceneActivity : SceneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
    }
}
