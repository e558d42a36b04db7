/*
 * Turns an InfoGlobalUtil notice into a connection-failure warning. After reset, it sets a title
 * and a left-aligned message: the warning text followed by the enhanced-diagnostics label in
 * quotes. It also adds bottom padding and an OK button whose only job is dismissing the dialog.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.view.Gravity
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.evtavo.baseres.R

internal class TabHomeSceneDpnUnknownAction(
    private val scene: TabHomeScene,
    private val callback: TabHomeSceneInterceptorCallback,
) : (InfoGlobalUtil) -> Unit {
    override fun invoke(it: InfoGlobalUtil) {
        it.reset().setText(InfoGlobalUtil.Ids.tv2Id, R.string.fail_to_connect_obd)
            .setText(InfoGlobalUtil.Ids.tv3Id, "${
                scene.getString(R.string.obd_fail_warmmsg)
            } \"${
                scene.getString(R.string.string_enhanced_diagnostics)
            }\"")
            .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.LEFT)
            .setText(InfoGlobalUtil.Ids.actionId, R.string.ok)
            .setPaddingBottom(InfoGlobalUtil.Ids.root, R.dimen.dp_20).setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                // The dialog is held by the callback, not the scene, and ?. skips dismissal while
                // it is null.
                callback.dpnUnknownDlg?.dismiss()
            }
    }
}
