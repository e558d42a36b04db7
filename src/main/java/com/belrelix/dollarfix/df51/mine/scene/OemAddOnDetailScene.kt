/*
 * Shows one add-on software package for the vehicle make passed in the arguments, and lets the
 * user get, pause, resume, retry or delete it. The package entity comes from the soft-package DAO
 * by make, and every screen state is worked out from that entity together with the status that
 * DownloadSoftTaskManager reports for its link. Click handlers start or toggle the task. The
 * listener registered in onResume repaints through updateUIData on download progress, unzip
 * progress, install finish and failure. When an unzip succeeds, updateUIData itself saves the
 * package as installed. onStop removes the listener and, unless told otherwise, also stops the
 * download.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.dao.AddonUpdateEvent
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.OemAddOnDetailSceneBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.MemorySizeUtils
import com.evtavo.baisc.utils.StringUtils
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DownloadSoftTaskListener
import com.evtavo.diagnosebase.utils.DownloadSoftTaskManager

/**
 * selectVehicleSoftInfo is the one piece of state every handler reads. Each handler returns early,
 * or does nothing, while it is null. No entity is kept for the task: its status is always looked
 * up again by link.
 */
class OemAddOnDetailScene : MvvmScene<OemAddOnDetailSceneBinding>() {

    @JvmField
    var selectVehicleSoftInfo: SoftPackageEntity?=null
    val softPackageDao = EvtaVoDBManager.db.softPackageDao
    val sn = SPUtils.getInstance().getString("letter_sn")
    private var softPackageId = ""
    private var make = ""
    /**
     * Only the exact string "false" keeps the download going after the scene stops. A missing
     * argument (null) or any other value means stop on exit.
     */
    private var stopDownWhenExit: String? = null

    override fun initViewModel() {

    }

    override fun initArguments(arg: Bundle) {
        super.initArguments(arg)

        // A missing make becomes the empty string. The same value is used for the DAO lookups and
        // shown as the name.
        make = arg.getString("make") ?: ""
        stopDownWhenExit = arg.getString("stopDownWhenExit")
        selectVehicleSoftInfo = softPackageDao.getSelectVehicleSoftInfo(make)
    }


    /**
     * Returns false when either version is empty, so a package with no installed version is never
     * offered as an upgrade. Otherwise the offered versionNo and the installed cur_version are
     * passed to StringUtils.compareVersion in that order.
     */
    private fun isSoftCanUpgrade(entity: SoftPackageEntity): Boolean {
        return if (TextUtils.isEmpty(entity.versionNo) || TextUtils.isEmpty(entity.cur_version)) {
            false
        } else StringUtils.compareVersion(entity.versionNo, entity.cur_version)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.oem_add_on_detail_scene)
    }

    private fun updateSoftVersionUI() {
        binding?.apply {
            selectVehicleSoftInfo?.apply {
                this.let {
                    // Shows the installed version when there is one, and the offered version
                    // otherwise. For example, cur_version "" and versionNo "2.1" give "Version
                    // V2.1".
                    val curVersion = if (this.cur_version.isNullOrEmpty()) this.versionNo else this.cur_version

                    tvSoftVersionSize.text =
                        "Version V${curVersion} | ${MemorySizeUtils.byte2FitMemorySizeUnit(size.toLong())}"
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Keeps the display awake while a long download runs. onDestroyView clears the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toolbar.setTitle(com.evtavo.baseres.R.string.oem_add_on)
        if (selectVehicleSoftInfo==null){
            // Runs only when the lookup in initArguments found nothing. It tries the second DAO
            // query as a fallback, and the entity may still be null afterwards.
            selectVehicleSoftInfo = softPackageDao.getSelectVehicleSoftInfo(make) ?: softPackageDao.getSelectVehiclePSoftInfo(make)
        }
        updateSoftVersionUI()

        binding?.apply {
            tvName.text = make

            btnGet.let {
                it.setOnClickListener {
                    val selectSoft = selectVehicleSoftInfo
                    if (selectSoft == null)
                        return@setOnClickListener
                    if (!CommonUtils.isNetworkConnected(requireActivity())) {
                        showShortToast(com.evtavo.tt.diagnosebases.R.string.diag_common_network_unavailable)
                        return@setOnClickListener
                    }
                    // The state icon is set right away and is not left for a callback to set.
                    // Level 4 is the level used during unzip and level 1 the one used while
                    // downloading, so an unzip already running for this link keeps its icon.
                    DownloadSoftTaskManager.load(selectSoft.link, selectSoft.softPackId)
                    if (DownloadSoftTaskManager.isUnzipRunning(selectSoft.link)) {
                        ivDownloadState.setImageLevel(4)
                    } else {
                        ivDownloadState.setImageLevel(1)
                    }
                    // Delete stays disabled while any task is active. The bar restarts at 0 until
                    // the first progress callback repaints it.
                    delete.isEnabled = false
                    progressBar.visibility = View.VISIBLE
                    btnGet.visibility = View.GONE
                    ivDownloadState.visibility = View.VISIBLE
                    progressBar.progress = 0
                }
            }

            ivDownloadState.let {
                it.setOnClickListener {
                    val selectSoft = selectVehicleSoftInfo
                    if (selectSoft == null)
                        return@setOnClickListener
                    if (DownloadSoftTaskManager.isUnzipRunning(selectSoft.link)) {
                        //正在解压缩,不能去暂停下载
                        return@setOnClickListener
                    }
                    if (!CommonUtils.isNetworkConnected(requireActivity())) {
                        showShortToast(com.evtavo.tt.diagnosebases.R.string.diag_common_network_unavailable)
                        return@setOnClickListener
                    }
                    // The icon works as a toggle. A stopped task resumes, and a running or waiting
                    // task is stopped. Any other status, such as a failed task, starts a new load.
                    // The icon level is set before each call, so the icon shows the state just
                    // asked for.
                    if (DownloadSoftTaskManager.isStop(selectSoft.link)) {
                        ivDownloadState.setImageLevel(1)
                        DownloadSoftTaskManager.resume(selectSoft.link)
                    } else {
                        if (DownloadSoftTaskManager.isRunning(selectSoft.link) ||
                            DownloadSoftTaskManager.isWait(selectSoft.link)
                        ) {
                            ivDownloadState.setImageLevel(0)
                            DownloadSoftTaskManager.stop(selectSoft.link)
                        } else {
                            ivDownloadState.setImageLevel(1)
                            DownloadSoftTaskManager.load(selectSoft.link, selectSoft.softPackId)
                        }
                    }
                    // Delete is turned off in every branch. changeBottombarVisibility turns it
                    // back on only once no task is active.
                    delete.isEnabled = false

                }
            }

            delete.let {
                it.setOnClickListener {
                    showXpopup(
                        CenterCustomDialog(requireActivity())
                            .setMsg(com.evtavo.baseres.R.string.delete_current_vehicle)
                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips).setCancel(com.evtavo.baseres.R.string.baisc_cancel)
                            .setOk(com.evtavo.baseres.R.string.baisc_delete)
                            .setOnActionListener(object : OnActionListener {
                                override fun onCancel() {

                                }

                                // Clearing isDownload and cur_version and saving the entity turns
                                // the package back into "not installed". updateUIData then reaches
                                // its idle branch and shows the Get button. The event carries
                                // softPackId, which is null when no entity is loaded.
                                override fun onOk(msg: String?, dialog: CenterCustomDialog?) {
                                    val selectSoft = selectVehicleSoftInfo
                                    selectSoft?.isDownload = false
                                    selectSoft?.cur_version = ""
                                    selectSoft?.let {
                                        softPackageDao.updateSoft(it)
                                    }
                                    updateSoftVersionUI()
                                    updateUIData()
                                    changeBottombarVisibility()
                                    AddonUpdateEvent(selectSoft?.softPackId).post()
                                }

                            })
                    )
                }
            }
        }
    }

    /**
     * Delete is enabled only when no task for the link is waiting, stopped, running or unzipping,
     * and the entity is marked as downloaded. Every path changes the button through safeRunMain.
     */
    private fun changeBottombarVisibility() {
        if (selectVehicleSoftInfo == null) {
            return
        }
        if (DownloadSoftTaskManager.isWait(
                selectVehicleSoftInfo!!.link
            ) ||
            DownloadSoftTaskManager.isStop(
                selectVehicleSoftInfo!!.link
            ) ||
            DownloadSoftTaskManager.isRunning(
                selectVehicleSoftInfo!!.link
            ) ||
            DownloadSoftTaskManager.isUnzipRunning(
                selectVehicleSoftInfo!!.link
            )
        ) {
            safeRunMain {
                binding?.delete?.isEnabled = false
            }

        } else {
            if (selectVehicleSoftInfo!!.isDownload) {
                safeRunMain {
                    binding?.delete?.isEnabled = true
                }
            } else {
                safeRunMain {
                    binding?.delete?.isEnabled = false
                }
            }
        }
    }

    /**
     * For example, null gives true and "false" gives false.
     */
    private fun isStopDownWhenExit(): Boolean {
        return stopDownWhenExit != "false"
    }

    /**
     * The screen is repainted from the current task status before the listener is added. This way
     * a download that moved on while the scene was hidden shows correctly before the next callback
     * comes in.
     */
    override fun onResume() {
        super.onResume()
        updateUIData()
        changeBottombarVisibility()
        registerListener()
    }

    /**
     * Pairs with registerListener in onResume, so the listener is added and removed once per
     * visible period.
     */
    override fun onStop() {
        super.onStop()
        unregisterListener()
    }

    /**
     * The Aria registration happens only in stop-on-exit mode. The listener on the package link is
     * added in both modes.
     */
    private fun registerListener() {
        if (isStopDownWhenExit()) {
            DownloadSoftTaskManager.registerAria()
        }
        if (selectVehicleSoftInfo != null) {
            DownloadSoftTaskManager.listen(selectVehicleSoftInfo!!.link, listener)
        }
    }

    /**
     * In stop-on-exit mode the task is also stopped, so it does not go on once the scene is
     * hidden. In the other mode only the listener is removed and the download keeps running.
     */
    private fun unregisterListener() {
        if (isStopDownWhenExit()) {
            DownloadSoftTaskManager.unregisterAria()
            if (selectVehicleSoftInfo != null) {
                DownloadSoftTaskManager.stop(selectVehicleSoftInfo!!.link)
            }
        }
        if (selectVehicleSoftInfo != null) {
            DownloadSoftTaskManager.unlisten(selectVehicleSoftInfo!!.link, listener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Picks one of five states in order, and the first match wins. They are: failed download or
     * failed unzip, unzip waiting or running, unzip succeeded, no active task (idle), and the
     * remaining case where a download is waiting, running or stopped. The order matters because a
     * completed task can also report unzip states.
     */
    private fun updateUIData() {
        safeRunMain {
            binding?.apply {
                selectVehicleSoftInfo?.apply {
                    val progressBar = progressBar
                    // The layer at index 2 of the progress drawable is tinted with one colour
                    // resource during unzip and another during download. This sets the two phases
                    // apart on the same bar.
                    val progressDrawable = progressBar.progressDrawable as LayerDrawable
                    if ((DownloadSoftTaskManager.isComplete(this.link)
                            && DownloadSoftTaskManager.isUnzipFail(this.link))
                        || DownloadSoftTaskManager.isFail(this.link)
                    ) {
                        // A failure leaves the icon enabled, so tapping it reaches the load branch
                        // of the icon click handler and tries again.
                        progressBar.visibility = View.GONE
                        btnGet.visibility = View.GONE
                        ivDownloadState.visibility = View.VISIBLE
                        ivDownloadState.setImageLevel(3)
                        ivDownloadState.isEnabled = true
                        delete.isEnabled = this.isDownload
                    } else if (DownloadSoftTaskManager.isComplete(this.link) &&
                        (DownloadSoftTaskManager.isUnzipWait(this.link)||
                            DownloadSoftTaskManager.isUnzipRunning(this.link))
                    ) {
                        progressBar.visibility = View.VISIBLE
                        btnGet.visibility = View.GONE
                        ivDownloadState.visibility = View.VISIBLE
                        // A null progress leaves the bar at its previous value.
                        val progress = DownloadSoftTaskManager.getProgress(link)
                        if (progress != null) {
                            progressBar.progress = progress.toInt()
                        }
                        ivDownloadState.setImageLevel(4)
                        // Disabled because the icon click handler must not pause an unzip.
                        ivDownloadState.isEnabled = false
                        if (DownloadSoftTaskManager.isUnzipRunning(link)) {
                            progressDrawable.getDrawable(2).setColorFilter(
                                resources.getColor(com.evtavo.baseres.R.color.bg_color_1CD6B1),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        delete.isEnabled = false

                    } else if (DownloadSoftTaskManager.isComplete(this.link)
                        && DownloadSoftTaskManager.isUnzipSucc(this.link)
                    ) {
                        progressBar.visibility = View.GONE
                        btnGet.visibility = View.GONE
                        ivDownloadState.visibility = View.VISIBLE
                        ivDownloadState.setImageLevel(2)
                        ivDownloadState.isEnabled = false
                        delete.isEnabled = true
                        // Once the unzip succeeds, the package is kept as downloaded at the offered
                        // version and the task record is removed. After that isComplete no longer holds,
                        // and later calls fall through to the idle branch, which shows the
                        // installed state.
                        this.cur_version = this.versionNo
                        this.isDownload = true
                        softPackageDao.updateSoft(this)
                        DownloadSoftTaskManager.removeRecord(this.link)
                        updateSoftVersionUI()

                        // The event is posted after the DAO update, so anything that reacts to it
                        // reads the installed version.
                        AddonUpdateEvent(this.softPackId).post()
                    } else if (!DownloadSoftTaskManager.isStop(this.link) &&
                        !DownloadSoftTaskManager.isRunning(this.link) &&
                        !DownloadSoftTaskManager.isWait(
                            this.link
                        )
                    ) {

                        // When the package is installed and up to date, return@apply leaves the
                        // entity block early. The Get/Upgrade setup below is skipped and the
                        // installed icon is shown.
                        if (this.isDownload && !isSoftCanUpgrade(this)) {
                            btnGet.visibility = View.GONE
                            ivDownloadState.visibility = View.VISIBLE
                            ivDownloadState.setImageLevel(2)
                            ivDownloadState.isEnabled = false
                            return@apply
                        }
                        // For example, an installed package for which compareVersion reports an
                        // upgrade shows "upgrade". An uninstalled one always shows "get", because
                        // isSoftCanUpgrade is never reached when isDownload is false.
                        if (this.isDownload && isSoftCanUpgrade(this)){
                            btnGet.text= getString(com.evtavo.baseres.R.string.upgrade)
                        }else{
                            btnGet.text= getString(com.evtavo.baseres.R.string.get)
                        }
                        btnGet.visibility = View.VISIBLE
                        ivDownloadState.visibility = View.GONE
                    } else {
                        // Reached only when a task for the link is stopped, running or waiting.
                        // Level 0 marks a stopped task and level 1 an active one.
                        progressBar.visibility = View.VISIBLE
                        btnGet.visibility = View.GONE
                        ivDownloadState.visibility = View.VISIBLE
                        val progress = DownloadSoftTaskManager.getProgress(link)
                        if (progress != null) {
                            progressBar.progress = progress.toInt()
                        }
                        if (DownloadSoftTaskManager.isStop(link)) {
                            ivDownloadState.setImageLevel(0)
                        } else {
                            ivDownloadState.setImageLevel(1)
                        }
                        ivDownloadState.isEnabled = true
                        delete.isEnabled = false
                        progressDrawable.getDrawable(2).setColorFilter(
                            resources.getColor(com.evtavo.baseres.R.color.bg_color_ffcf24),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }
    }



    /**
     * Only the progress, unzip progress, install finish and failure callbacks repaint the screen.
     * The others only call the default implementation. Each repaint goes through updateUIData,
     * which wraps its work in safeRunMain.
     */
    val listener = object : DownloadSoftTaskListener {
        override fun onNoSupportBreakPoint(task: DownloadTask?) {
            super.onNoSupportBreakPoint(task)
        }

        override fun onPre(task: DownloadTask) {
            super.onPre(task)
        }

        override fun onTaskCancel(task: DownloadTask?) {
            super.onTaskCancel(task)
        }

        override fun onTaskComplete(task: DownloadTask?) {
            super.onTaskComplete(task)
        }

        override fun onTaskFail(task: DownloadTask?, e: Exception?) {
            super.onTaskFail(task, e)
        }

        override fun onTaskPre(task: DownloadTask?) {
            super.onTaskPre(task)
        }

        override fun onTaskResume(task: DownloadTask?) {
            super.onTaskResume(task)
        }

        override fun onTaskRunning(task: DownloadTask?) {
            super.onTaskRunning(task)
        }

        override fun onTaskStart(task: DownloadTask?) {
            super.onTaskStart(task)
        }

        override fun onTaskStop(task: DownloadTask?) {
            super.onTaskStop(task)
        }

        override fun onWait(task: DownloadTask?) {
            super.onWait(task)
        }

        override fun onDownLoadProgress(task: DownloadTask?) {
            updateUIData()
        }

        // The progress argument is not used. updateUIData reads the progress again from
        // DownloadSoftTaskManager by link.
        override fun onUnZipProgress(task: DownloadTask?, progress: Int) {
            updateUIData()
        }

        // After install finishes, this repaint reaches the unzip succeeded branch and saves the
        // package.
        override fun onInstallFinish(task: DownloadTask?) {
            updateUIData()
        }

        override fun onDownLoadOrInstallFail(task: DownloadTask?) {
            updateUIData()

        }

    }

}
