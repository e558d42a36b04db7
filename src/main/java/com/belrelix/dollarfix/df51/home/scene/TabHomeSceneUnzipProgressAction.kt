package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog

/** Shows how far the unzip of the vehicle software got, in percent. */
internal class TabHomeSceneUnzipProgressAction(
    private val step: Int,
    private val total: Int,
    private val dialog: DownLoadingDialog,
) : () -> Unit {
    override fun invoke() {
        val percent = if (total > 0) step * 100 / total else 0
        dialog.setProgressStr(percent.toString())
        dialog.setProgress(percent)
    }
}
