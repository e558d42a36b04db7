package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.evtavo.baseres.R

/** The unzip failed: the dialog may be closed again and offers a retry. */
internal class TabHomeSceneUnzipErrorAction(
    private val dialog: DownLoadingDialog,
    private val scene: TabHomeScene,
) : () -> Unit {
    override fun invoke() {
        dialog.ivClose?.isClickable = true
        dialog.setVelocity("")
        dialog.isShowRetry(true)
        scene.showShortToast(R.string.fail)
    }
}
