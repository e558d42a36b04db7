/*
 * Starts a diagnosis session for a vehicle software package, or downloads and installs that
 * package first while showing progress. The public startDiagnose looks up the package by id
 * through CarIconUtils. If the package is already downloaded, it calls the private startDiagnose
 * directly. Otherwise it creates or reuses a DownLoadingDialog, shows it through showXpopup and
 * passes downloadListener to DownloadManagerEx.downSoft. The listener moves that shared dialog
 * through the download and install stages and closes it when unzipping ends. Both launch paths
 * reset DiagnoseConstants globals, fill a Bundle and push DiagMainScene onto the navigation stack
 * of the given scene.
 */
package com.evtavo.diagnosebase.utils

import android.os.Bundle
import android.text.format.Formatter
import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.navigation.NavigationScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.model.Progress
import com.lzy.okserver.DownloadManagerEx
import com.lzy.okserver.download.DownloadListener
import com.evtavo.DiagMainScene
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baseres.R
import java.io.File
import java.util.Locale

class AutoDiagDownloadUtils(var scene: Scene) {

    /**
     * Shared by startDiagnose and every listener callback; each callback does nothing while this
     * is null.
     */
    var downLoadingDialog: DownLoadingDialog? = null
    /**
     * Rebuilt before each download from the item's sn, versionDetailId and upper-cased softName.
     */
    var tag = ""

    /**
     * 监听下载过程
     */
    val downloadListener: DownloadListener = object : DownloadListener(tag) {

        override fun onStart(progress: Progress?) {

        }

        // The fraction becomes a truncated whole percentage, e.g. 0.427 gives 42. The speed is
        // formatted as a readable size string.
        override fun onProgress(progress: Progress) {
            downLoadingDialog?.let {
                val progressSize =
                    Formatter.formatFileSize(scene.activity, progress.speed)

                it.setProgressStr((progress.fraction * 100).toInt().toString())
                it.setProgress((progress.fraction * 100).toInt())
                it.setVelocity(progressSize)
            }
        }

        // Forces the bar to 100 even when the last progress event stopped short of it.
        override fun onFinish(t: File?, progress: Progress?) {
            downLoadingDialog?.let {
                it.setProgressStr((100).toInt().toString())
                it.setProgress((100).toInt())
            }
        }

        override fun onError(progress: Progress?) {

        }

        // Switches the dialog to the install stage: the close button stops taking clicks, the
        // title and color change, and the bar restarts at 0.
        override fun startUnZip(progress: Progress?) {
            downLoadingDialog?.let {
                it.ivClose?.isClickable = false
                it.setTitle(R.string.installing)
                it.setProgressStr(0.toString())
                it.setProgress(0)
                it.setProgressColor(R.color.bg_color_1CD6B1)
            }
        }

        override fun startProgress(progress: Progress?, step: Int, total: Int) {
            downLoadingDialog?.let {
                // Computed in Float so that a step below total isn't cut to 0 by integer division,
                // e.g. step 3 of 8 gives 37.5 and then 37.
                val currentPro = (step * 100.0f / total).toInt()

                it.setProgressStr(currentPro.toString())
                it.setProgress(currentPro)
                // Install steps have no transfer speed, so the speed text is cleared.
                it.setVelocity("")
            }
        }

        // Unzip success and unzip failure both end by closing the dialog.
        override fun zipFinish(progress: Progress?) {
            downLoadingDialog?.dismiss()
        }

        override fun zipFail(progress: Progress?) {
            downLoadingDialog?.dismiss()
        }

        override fun onRemove(progress: Progress?) {

        }
    }

    /**
     * Launches DiagMainScene for an installed package with diagnose set to false and diagMode 6,
     * after recording the link state and clearing the auto-search arguments.
     */
    private fun startDiagnose(
        path: String,
        pid: String,
        sn: String,
        name: String
    ) {
        DiagnoseConstants.driviceConnStatus = LinkManager.isStateConnected()
        DiagnoseConstants.DIAG_AutoSearchSetArgs = ""

        val bundle = Bundle()
        bundle.putString("sn", sn)
        bundle.putString("lan", LangManager.getLanguage().uppercase(Locale.getDefault()))
        bundle.putString("softName", name)
        bundle.putString("softPId", pid)
        bundle.putString("softPath", path)
        bundle.putBoolean("diagnose", false)
        bundle.putInt("diagMode", 6)
        LinkManager.exit327Mode()
        // SingleTaskPredicate removes any DiagMainScene already on the stack, so at most one
        // remains after the push.
        val options: PushOptions = PushOptions.Builder() //单顶模式
            .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
            .setTranslucent(true)
            .build()
        // If the scene has no navigation scene, the push is silently skipped.
        val navigationScene: NavigationScene? = scene.getNavigationScene()
        navigationScene?.push(DiagMainScene::class.java, bundle, options)
    }

    /**
     * isCancel controls both back-press and outside-touch dismissal; dragging is always disabled.
     */
    fun showXpopup(wheelDialog: BasePopupView, isCancel: Boolean) {
        XPopup.Builder(scene.activity).enableDrag(false).dismissOnBackPressed(isCancel)
            .dismissOnTouchOutside(isCancel).asCustom(wheelDialog).show()
    }

    /**
     * 以重置自动搜索模式启动诊断
     * @param path 诊断软件路径
     * @param softId 包id
     * @param sn 序列号
     * @param name 软件名称
     */
    fun startResetForAutoSearchDiagnose(
        path: String,
        softId: String,
        sn: String,
        name: String
    ) {

        DiagnoseConstants.driviceConnStatus = LinkManager.isStateConnected()
        DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
        // Unlike the plain launch, this sets the reset-auto-search flag and stores softId
        // globally; the bundle below then carries diagMode 5.
        DiagnoseConstants.START_RESET_AUTO_SEARCH = true
        DiagnoseConstants.RESET_SOFT_PACKAGE_ID = softId

        val bundle = Bundle()

        bundle.putString("sn", sn)
        bundle.putString("lan", LangManager.getLanguage().uppercase(Locale.getDefault()))
        bundle.putString("softName", name)
        bundle.putString("softPId", softId)
        bundle.putString("softPath", path)
        bundle.putBoolean("diagnose", false)
        bundle.putInt("diagMode", 5)
        LinkManager.exit327Mode()
        val options: PushOptions = PushOptions.Builder() //单顶模式
            .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
            .setTranslucent(true)
            .build()
        val navigationScene: NavigationScene? = scene.getNavigationScene()
        navigationScene?.push(DiagMainScene::class.java, bundle, options)
    }


    /**
     * 诊断入口
     * @param softId 包id
     * @param sn 序列号
     */
    fun startDiagnose(softId: String, sn: String) {
        // An unknown id yields null, and then nothing happens.
        val item = CarIconUtils.getInstance().diagGetCarBySoftId(softId)
        if (item != null) {
            //判断是否已经下载
            if (item.isDownload) {
                startDiagnose(item.path, item.softPackId, sn, item.softName)
            } else {

                // A dialog that is still showing is reused with its existing name and version.
                // Otherwise a new one is built, with "V" stripped from the version, e.g. "V1.02"
                // becomes "1.02".
                if (downLoadingDialog == null || downLoadingDialog?.isShow() != true) {
                    downLoadingDialog = DownLoadingDialog(
                        scene.requireActivity(),
                        item.softName,
                        item.versionNo.replace("V", ""),
                        scene.getString(R.string.downloading_dialog_tips)
                    )
                }
                // Download-stage bar color; startUnZip replaces it.
                downLoadingDialog?.setProgressColor(R.color.bg_color_ffcf24)
                downLoadingDialog?.setOnResultListener(DiagnoseResultListener(item, this))
                downLoadingDialog?.setOnDismissListener(DiagnoseDismissListener(softId, this))
                // Shown as non-cancelable, so back presses and outside taps can't close it during
                // the download.
                showXpopup(downLoadingDialog!!, false)

                // For example, sn "A1", versionDetailId 7 and softName "abc" give "A17ABC".
                tag =
                    item.sn + item.versionDetailId + item.softName.uppercase()

                DownloadManagerEx.downSoft(item, downloadListener)

            }
        }
    }

}
