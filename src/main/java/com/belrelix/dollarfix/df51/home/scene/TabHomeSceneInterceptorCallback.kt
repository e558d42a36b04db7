package com.belrelix.dollarfix.df51.home.scene

import android.view.View
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.interceptor.InterceptorCallback
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil

/** Tells the user that the adapter cannot reach the vehicle (no DPN), once at a time. */
internal class TabHomeSceneInterceptorCallback(
    private val scene: TabHomeScene,
) : InterceptorCallback {
    var dpnUnknownDlg: InfoGlobalBottomDialog? = null

    override fun onDpnUnknown(v: View?) {
        if (dpnUnknownDlg?.isShow == true) return
        dpnUnknownDlg = InfoGlobalUtil.Builder.buildBottomDialog(scene.requireActivity(), TabHomeSceneDpnUnknownAction(scene, this))
        dpnUnknownDlg?.let { scene.showXpopup(it) }
    }
}
