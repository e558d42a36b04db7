/*
 * Binds each SoftPackageEntity row to a DownloadProgressButton and sends taps to a web shop page,
 * a download start or a diagnosis session. A row whose OkDownload task exists, keyed by sn +
 * versionDetailId, gets a ListDownloadListener tagged with sn + versionDetailId + upper-cased
 * softName. That listener passes the task's Progress to refulsh, which sets the button from
 * progress.status, partly through setDownloadState. A long press offers deletion, which resets
 * every row with the same parentSoftPackId. Each bind stores the row's entity on the button, and
 * listeners check it against their tag before changing the button.
 */
package com.evtavo.diagnosebase.ui.adapter

import android.content.Context
import android.view.View

import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.drake.brv.BindingAdapter
import com.drake.net.utils.withMain
import com.evtavo.baisc.utils.StringUtils
import com.lzy.okgo.model.Progress
import com.lzy.okserver.DownloadManagerEx
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.startWebForUrlResult
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.widget.DownloadProgressButton
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.DiagnoseMode
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.SoftDownMianListItemBinding
import com.evtavo.baseres.R as BaseR

import java.io.File
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * scene opens the shop web pages and the diagnosis session, and callback runs whenever one of
 * those web pages returns a result.
 */
class AutoDownloadAdapter(
    var mContext: Context,
    scene: GroupScene,
    callback: () -> Unit
) : BindingAdapter() {

    /**
     * Codes handed to setDownloadState, whose when branches 1 to 6 match these values; NORMAL (4)
     * makes the button invisible.
     */
    var UPGRADE = 1
    var DOWNLOAD = 2
    var RENEW = 3
    var NORMAL = 4
    var DOWNLOADING = 5
    var ERRO = 6

    init {
        // SoftPackageEntity is the only registered item type, so the casts of models and _data
        // entries below rely on every item being one.
        addType<SoftPackageEntity>(R.layout.soft_down_mian_list_item)
        onBind {
            val model = getModel<SoftPackageEntity>()
            val binding = getBinding<SoftDownMianListItemBinding>()
            binding.setVariable(BR.state, model)
            // Shows the version and Tools.bytes2kb of the size joined by " | ", for example
            // versionNo "V1.20" gives "V1.20 | " followed by the converted size.
            binding.versionCode.text = model.versionNo + " | " + Tools.bytes2kb(model.size.toLong())
            // The expiry line is hidden for the three fixed package ids and for packages
            // CarIconUtils counts as free; every other row shows the free-use end date.
            if (model.softPackId == "EOBD2" || model.softPackId == "DEMO" || model.softPackId == "AUTOSEARCH" || CarIconUtils.getInstance().carIsFreeType(model)) {
                binding.freeTime.visibility = View.GONE
            } else {
                binding.freeTime.text = mContext.getString(BaseR.string.expired_date) + ":" + (CarIconUtils.getInstance().getFreeUseEndTimeData(model))
                binding.freeTime.visibility = View.VISIBLE
            }
            if (model.hotModel > 0){
                binding.ivHot.visibility = View.VISIBLE
            }else{
                binding.ivHot.visibility = View.GONE
            }
            // Tag and associatedObject are set on every bind, so a listener made for an earlier
            // row of this recycled view sees the new entity and stops updating the button.
            binding.tCarDownload.tag = model.versionDetailId
            binding.tCarDownload.associatedObject = model
            // Recycled views may still carry the expired layout, so both views are reset before
            // the expired check decides which one shows.
            binding.tvRenew.visibility = View.GONE
            binding.tCarDownload.visibility = View.VISIBLE
            if (CarIconUtils.getInstance().carIsExpired(model)) {
                binding.tvRenew.visibility = View.VISIBLE
                binding.tCarDownload.visibility = View.GONE
            } else {
                // Downloaded packages go to the upgrade or latest branch; others go to the
                // first-download branch.
                if (model.isDownload) {
                    //非最新版本
                    if (StringUtils.compareVersion(model.versionNo, model.cur_version)) {
                        //正在升级
                        val task = OkDownload.getInstance().getTask(
                            model.sn + model.versionDetailId
                        )
                        // An existing task means a download is in progress or stopped: a listener
                        // is attached and the button is drawn at once from the task's current
                        // progress; with no task the button offers UPGRADE.
                        task?.let { t ->
                            //更新状态
                            t.register(
                                ListDownloadListener(
                                   model.sn+ model.versionDetailId + model.softName.uppercase(Locale.ROOT),
                                    binding.tCarDownload
                                )
                            )
                            refulsh(binding.tCarDownload, t.progress)
                        } ?: setDownloadState(binding.tCarDownload, UPGRADE)

                    } else {
                        //最新版本
                        setDownloadState(binding.tCarDownload, NORMAL)

                    }

                } else {
                    //正在下载
                    val task = OkDownload.getInstance().getTask(
                        model.sn + model.versionDetailId
                    )
                    // Same handling as the upgrade branch, except that a missing task shows the
                    // DOWNLOAD label.
                    task?.let { t ->
                        //更新状态
                        t.register(
                            ListDownloadListener(
                               model.sn + model.versionDetailId + model.softName.uppercase(Locale.ROOT),
                                binding.tCarDownload
                            )
                        )
                        refulsh(binding.tCarDownload, t.progress)
                    } ?: setDownloadState(binding.tCarDownload, DOWNLOAD)

                }

            }
        }
        // A long press on the row always asks whether to delete the package, whatever its download
        // state.
        onLongClick(R.id.rl_item) {
            val model = getModel<SoftPackageEntity>()
            showDelectSoft(model)
        }
        // One handler serves all three views; it holds the id of the clicked view.
        onClick(R.id.tCarDownload, R.id.rl_item, R.id.tv_renew) {
            val model = getModel<SoftPackageEntity>()
            val binding = getBinding<SoftDownMianListItemBinding>()
            if (it == R.id.tCarDownload) {
                // Without a network connection a tap on the download button does nothing.
                if (CommonUtils.isNetworkConnected(mContext)) {
                    if (CarIconUtils.getInstance().carIsExpired(model)) {
                        // An expired package opens the shop detail page instead of downloading;
                        // this URL adds softwareType=1, unlike the row and renew URLs.
                        scene.startWebForUrlResult(
                            "${THINK_H5_HOST}community_app/mallDetails?sku=${model.sku}&softPackageID=${model.softPackId}&versionNo=${model.versionNo}&softName=${model.softName}&expiration_end=${model.link}&fileSize=${model.size}&softwareType=1",
                            CarIconUtils.getInstance().defaultSn,
                            mContext.getString(BaseR.string.software_detail)
                        ) {
                            // Runs the adapter's callback when the web page returns a result.
                            callback()
                        }
                    } else {
                        // The task is looked up before downSoft runs, so task == null below means
                        // no task existed before this tap.
                        val task = OkDownload.getInstance().getTask(model.sn + model.versionDetailId)
                        //开始下载
                        DownloadManagerEx.downSoft(
                            model,
                            ListDownloadListener(
                                model.sn + model.versionDetailId + model.softName.uppercase(Locale.ROOT),
                                binding.tCarDownload
                            )
                        )
                        //判断新增 子软件本地显示
                        if (task == null) {
                            // On a new task, a dialog lists the sibling packages. After 300 ms,
                            // rows with the same parentSoftPackId but another softName are rebound
                            // on the main thread, so they read their task state again.
                            showDownloadDialog(model)
                            // GlobalScope is not tied to this adapter or its scene, so this job
                            // also runs if the list goes away within the delay.
                            GlobalScope.launch {
                                delay(300)
                                models?.apply {
                                    for (index in indices) {
                                        // models is read off the main thread and indexed by
                                        // position; notifyItemChanged itself runs on the main
                                        // thread through withMain.
                                        val any = this[index] as SoftPackageEntity
                                        if (any.parentSoftPackId == model.parentSoftPackId && any.softName != model.softName) {
                                            withMain {
                                                this@AutoDownloadAdapter.notifyItemChanged(index)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (it == R.id.rl_item) {
                // Looked up even for expired packages; the diagnosis call below reads its path
                // with !!, so a package with no matching car throws there.
                var cArlist = CarIconUtils.getInstance().diagGetCarBySoftId(model.softPackId)
                // Tapping an expired row opens the same shop page as the renew button.
                if (CarIconUtils.getInstance().carIsExpired(model)) {
                    scene.startWebForUrlResult(
                        "${THINK_H5_HOST}community_app/mallDetails?sku=${model.sku}&softPackageID=${model.softPackId}&versionNo=${model.versionNo}&softName=${model.softName}&expiration_end=${model.link}&fileSize=${model.size}",
                        CarIconUtils.getInstance().defaultSn,
                        mContext.getString(BaseR.string.software_detail)
                    ) {
                        callback()
                    }

                } else {
                    // Only downloaded packages start a diagnosis; tapping a row that is not
                    // downloaded and not expired does nothing.
                    if (model.isDownload) {
                        // On a new-mini serial with START_RESET_AUTO_SEARCH set, both the package
                        // id and the car lookup switch to RESET_SOFT_PACKAGE_ID; in every other
                        // case the row's own softPackId is used.
                        val softId = if (DiagNameUtil.isNewMini(CarIconUtils.getInstance().defaultSn)){
                            if (DiagnoseConstants.START_RESET_AUTO_SEARCH){
                                cArlist = CarIconUtils.getInstance().diagGetCarBySoftId(DiagnoseConstants.RESET_SOFT_PACKAGE_ID)
                                DiagnoseConstants.RESET_SOFT_PACKAGE_ID
                            }else{
                                model.softPackId
                            }
                        }else{
                            model.softPackId
                        }

                        // The same softId is passed as both the diagnosis stream key and the
                        // package id.
                        DiagnoseCreate.Start(
                            mContext = mContext,
                            serialNo = model.sn,
                            keyDiagStream = softId,
                            softPackageID = softId,
                            path = cArlist!!.path,
                            scene = scene,
                            false,
                            language = LangManager.getLocaleLanguage(),
                            model = DiagnoseMode.DEFAULT,
                            recordBean = DiagnoseBean().apply {
                                // Records whether the link is connected at the moment the session
                                // starts.
                                driverConnStatus = LinkManager.isStateConnected()
                            },
                        )
                    }
                }

            } else if (it == R.id.tv_renew) {
                // The renew button always opens the shop detail page, even when the package is not
                // expired.
                scene.startWebForUrlResult(
                    "${THINK_H5_HOST}community_app/mallDetails?sku=${model.sku}&softPackageID=${model.softPackId}&versionNo=${model.versionNo}&softName=${model.softName}&expiration_end=${model.link}&fileSize=${model.size}",
                    CarIconUtils.getInstance().defaultSn,
                    mContext.getString(BaseR.string.software_detail)
                ) {
                    // Runs the adapter's callback when the web page returns a result.
                    callback()
                }
            }

        }
    }


    /**
     * Shows a hint only when the parent package has more than one entry. The dialog is built
     * first, so for a single entry it is created but never shown.
     */
    fun showDownloadDialog(carIcon: SoftPackageEntity) {
        val msgDialog = MessageDialog(mContext)
        val list = CarIconUtils.getInstance().getAllCarByParentSoftId(carIcon.parentSoftPackId)
        val stringBuilder = StringBuilder()
        // A parent with zero or one package has no siblings to list, so the method returns without
        // a dialog.
        if (list.size <= 1) {
            return
        }
        list.forEach {
            stringBuilder.append(it.softName).append(",")
        }
        if (stringBuilder.isNotEmpty()) {
            // Replaces the trailing comma with a space, for example names A and B give "A,B ".
            stringBuilder.deleteCharAt(stringBuilder.length - 1).append(" ")
        }
        msgDialog.setMessage(
            mContext.getString(
                BaseR.string.also_download_tipe,
                stringBuilder.toString()
            )
        )
        // The OK action has an empty body.
        msgDialog.setAlphaOnClickListener(BaseR.string.ok, true) {

        }
        msgDialog.show()
    }

    /**
     * Asks for confirmation; the delete work runs only inside the OK action, and cancel does
     * nothing more.
     */
    fun showDelectSoft(carIcon: SoftPackageEntity) {
        val msgDialog = MessageDialog(mContext)
        msgDialog.setMessage(
            mContext.getString(
                BaseR.string.dialog_content_delthissoftfile,
                carIcon.softName
            )
        )
        msgDialog.setAlphaOnClickListener(
            BaseR.string.ok,
            true
        ) {
            //删除文件
            val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
            // Removes the download task if there is one, so later binds find no task and show the
            // DOWNLOAD label.
            task?.let { t ->
                t.remove()
            }
            // Clears the stored download record first; the in-memory entities are reset next.
            CarIconUtils.getInstance().clearSoftDownload(carIcon)
            carIcon.isDownload = false
            carIcon.path = ""
            // Resets every loaded row with the same parentSoftPackId, which covers sibling
            // packages that share the download.
            _data?.forEach {
                it as SoftPackageEntity
                if (it.parentSoftPackId == carIcon.parentSoftPackId) {
                    it.isDownload = false
                    it.path = ""
                }
            }

            // A full refresh is used because any number of rows may have changed.
            notifyDataSetChanged()
        }
        msgDialog.setBetaOnClickListener(BaseR.string.cancel, true, null)

        msgDialog.show()
    }


    /**
     * Tied to the button it was made for; its tag is the row key string built by the callers, and
     * each event is checked against the entity now on that button.
     */
    open inner class ListDownloadListener(tag: Any?, tCarDownloadButton: DownloadProgressButton) :
        DownloadListener(tag) {
        /**
         * Holds the button passed in at creation, which may later be rebound to another row.
         */
        private val holder: DownloadProgressButton = tCarDownloadButton

        /**
         * Reads the name from the button's current entity, which after rebinding may not be the
         * entity named in the tag.
         */
        override fun getCarName(): String? {
            return (holder.associatedObject as SoftPackageEntity).softName
        }

        override fun onStart(progress: Progress) {
            initCarInfo(progress)
        }

        override fun onProgress(progress: Progress) {
            initCarInfo(progress)
        }

        /**
         * The stack trace is printed, then the button is redrawn from progress.status.
         */
        override fun onError(progress: Progress) {
            progress.exception?.apply {
                printStackTrace()
            }
            initCarInfo(progress)
        }

        /**
         * No button update on finish.
         */
        override fun onFinish(file: File, progress: Progress) {
        }

        override fun startUnZip(progress: Progress) {
            initCarInfo(progress)
        }

        /**
         * step and total are passed on so that status 7 in refulsh can show a percentage.
         */
        override fun startProgress(progress: Progress, step: Int, total: Int) {
            val tag = tag as  String
            val any = holder.associatedObject as SoftPackageEntity
            val sn = any.sn
            val versionDetailId = any.versionDetailId
            val name = any.softName.uppercase()
            // A key mismatch means the button now shows another row, so the event is dropped and
            // that row's button is left alone.
            if(tag == sn + versionDetailId + name){
                refulsh(holder,progress,step,total)
            }
        }

        override fun zipFinish(progress: Progress) {
            // The entity is looked up by this listener's tag, so the row that owns the task is
            // updated even if the button is now bound to another row.
            val model = models?.firstOrNull {
                it is SoftPackageEntity && it.sn + it.versionDetailId + it.softName.uppercase(Locale.ROOT) == tag
            } as SoftPackageEntity?
            initCarInfo(progress)
            // cur_version is set to versionNo, so later binds compare versionNo with itself in the
            // upgrade check.
            if (model != null) {
                model.isDownload = true
                model.cur_version = model.versionNo
            }
        }

        override fun zipFail(progress: Progress) {
            initCarInfo(progress)
        }

        override fun onRemove(progress: Progress) {
        }

        /**
         * 初始化按钮状态
         */
        private fun initCarInfo(progress: Progress) {
            // The callers in this adapter always build the tag as a String, so this cast holds for
            // them.
            val tag = tag as  String
            val any = holder.associatedObject as SoftPackageEntity
            val sn = any.sn
            val versionDetailId = any.versionDetailId
            val name = any.softName.uppercase()
            // Redraws only if the button still shows the entity this listener was made for.
            if(tag == sn + versionDetailId + name){
                refulsh(holder,progress)
            }
        }

    }

    /**
     * Passes zero for the step and the total, so status 7 then shows no percentage.
     */
    fun refulsh(holder: DownloadProgressButton, progress: Progress) {
        refulsh(holder, progress, 0 ,0)
    }


    fun refulsh(tCarDownloadButton: DownloadProgressButton, progress: Progress, zipStep: Int, zipTotal: Int) {
        // progress.status codes of the download task
        when (progress.status) {
            // For statuses 0 and 3 the button gets state 2 and the "continue" text, with a float
            // percentage; for example fraction 0.42 gives 42f.
            0,
            3
            -> {
                setDownloadState(tCarDownloadButton, 8)
                tCarDownloadButton.setProgressText("", progress.fraction * 100f)
                tCarDownloadButton.setState(2)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.download_continue))
            }
            // For status 1, setDownloadState(7) first sets the button to 0 progress, and a
            // non-zero fraction then replaces it with a truncated integer percentage; for example
            // 0.256 gives 25.
            1
            -> {
                setDownloadState(tCarDownloadButton, 7)
                if (progress.fraction != 0f) tCarDownloadButton.setProgressText(
                    "",
                    (progress.fraction * 100).toInt()
                )
            }
            // For statuses 2 and 6 setDownloadState is not called, so isEnabled and the text
            // colour stay as an earlier call left them.
            2,
            6
            -> {
                tCarDownloadButton.setState(1)
                tCarDownloadButton.setProgressText("", progress.fraction * 100f)
                tCarDownloadButton.visibility = View.VISIBLE


            }
            // For status 4 the button offers a retry; isEnabled stays as it was before.
            4 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setState(0)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.retry_download))
            }
            // For status 5 the button shows 0 progress and is disabled until a later call to
            // setDownloadState enables it again.
            5 -> {
                tCarDownloadButton.setState(1)
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setProgressText("", 0F)
                tCarDownloadButton.isEnabled = false

            }
            // For status 7 the button is disabled and shows the step share as integer math; for
            // example step 3 of total 8 gives 300 / 8 = 37. The check skips division by zero and
            // the two-argument refulsh.
            7 ->{
                tCarDownloadButton.isEnabled = false
                tCarDownloadButton.setState(0)
                tCarDownloadButton.setState(1)
                tCarDownloadButton.visibility = View.VISIBLE
                if(zipStep != 0 && zipTotal != 0){
                    tCarDownloadButton.setProgressText("", zipStep * 100 / zipTotal)
                }
            }
            // For status 8 the button takes the NORMAL state, which makes it invisible.
            8 -> {
                setDownloadState(tCarDownloadButton, NORMAL)
            }
            // For status 9 the button is marked ERRO, then shown with state 0 and the retry text.
            9
            -> {
                setDownloadState(tCarDownloadButton, ERRO)
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setState(0)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.retry_download))

            }
        }



    }

    /**
     * Each call resets the text colour and enables the button; values with no branch change only
     * those two things.
     */
    fun setDownloadState(tCarDownloadButton: DownloadProgressButton, status: Int) {
        tCarDownloadButton.setTextColor(mContext.resources.getColor(R.color.white))
        tCarDownloadButton.isEnabled = true
        // 1-6 match UPGRADE..ERRO; 7 and 8 are only used by refulsh
        when (status) {
            1 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setState(0)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.tab_menu_upgrade))
            }
            2 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setState(0)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.check_server_download_txt))
            }
            3 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setState(4)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.soft_renew))
            }
            // INVISIBLE hides the button but keeps its layout space.
            4 -> {
                tCarDownloadButton.visibility = View.INVISIBLE
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.waiting_loading))
            }
            5 -> {
                tCarDownloadButton.setState(1)
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.waiting_loading))
            }
            6 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.waiting_loading))
            }
            // Value 7 shows state 2 at 0 progress with the waiting text.
            7 -> {
                tCarDownloadButton.setState(2)
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.setCurrentText(mContext.getString(BaseR.string.waiting_loading))
                tCarDownloadButton.visibility = View.VISIBLE
            }
            // Value 8 sets only state 2 and visibility; the caller sets the progress and text
            // afterwards.
            8 -> {
                tCarDownloadButton.setState(2)
                tCarDownloadButton.visibility = View.VISIBLE
            }

        }
    }
}
