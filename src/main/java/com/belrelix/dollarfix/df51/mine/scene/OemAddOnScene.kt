/*
 * Lists the downloaded add-on packages and lets the user download, pause, resume or retry each
 * one, or select rows for deletion. initData loads the packages once into allSofts, hands them to
 * SoftAdapter and wires the item click, delete and edit-toggle actions. onResume attaches one
 * shared listener to each package link in DownloadSoftTaskManager. Every progress, unzip, finish
 * or fail callback redraws the whole list, and SoftAdapter.convert then reads each link's task
 * state to choose the row's widgets. Leaving the scene stops and detaches every task, and EventBus
 * delete and update events edit allSofts in place.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.event.dao.AddonDeleteEvent
import com.belrelix.dollarfix.basic.event.dao.AddonUpdateEvent
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneOemAddOnBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.roomdao.SoftPackageDao
import com.evtavo.baisc.utils.MemorySizeUtils
import com.evtavo.baisc.utils.StringUtils
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DownloadSoftTaskListener
import com.evtavo.diagnosebase.utils.DownloadSoftTaskManager
import com.evtavo.toolbar.bar.CommonBtn

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OemAddOnScene: MvvmScene<SceneOemAddOnBinding>() {

    /**
     * Read once when the scene is built; later database changes reach the list only through the
     * EventBus handlers below.
     */
    val softPackageDao: SoftPackageDao = EvtaVoDBManager.getDb().getSoftPackageDao()
    val sn: String = SPUtils.getInstance().getString("letter_sn")
    /**
     * Single source of rows: the adapter shows it, item clicks index into it by position, and the
     * listener register/unregister loops and both event handlers walk it, so its order must match
     * the adapter's.
     */
    private val allSofts = mutableListOf<SoftPackageEntity>()

    var softAdapter: SoftAdapter? = null

    /**
     * One instance serves every link, so listen and unlisten calls pair up by this same object.
     * Every callback ignores which task fired and just redraws the whole list.
     */
    private val listener: DownloadSoftTaskListener = object : DownloadSoftTaskListener {
        override fun onDownLoadProgress(task: DownloadTask?) {
            // 进度回调
            updateUIData()
        }

        override fun onUnZipProgress(task: DownloadTask?, progress: Int) {
            // 解压缩进度回调
            updateUIData()
        }

        override fun onInstallFinish(task: DownloadTask?) {
            // 下载成功并安装成功
            updateUIData()
        }

        override fun onDownLoadOrInstallFail(task: DownloadTask?) {
            // 下载或安装失败
            updateUIData()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.scene_oem_add_on)
    }

    // BRVAH 的 data setter 为 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    override fun initData() {
        super.initData()
        //保持屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The right button's tag 1007 is what onCommonClick checks to toggle edit mode.
        toolbar.setTitle(com.evtavo.baseres.R.string.oem_add_on)
        toolbar.addRightBtns(CommonBtn(com.evtavo.baseres.R.drawable.ic_edit, tag = 1007))
        // Rows are loaded here, before the adapter is created and before onResume registers a
        // listener for each row's link.
        allSofts.addAll(softPackageDao.getIsDownloadSoftsForOnly())
        softAdapter = SoftAdapter(R.layout.item_oem_add_on)

        binding?.apply {
            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = RecyclerView.VERTICAL
            rv.layoutManager = layoutManager
            rv.adapter = softAdapter

            // Runs before any selection exists, so in normal mode this hides the bottom bar.
            softAdapter?.setBottombarVisibility()
            softAdapter?.data = allSofts

            // The delete button is enabled only while at least one row is selected (see
            // setBottombarVisibility), so this dialog opens only with a selection.
            delete.setOnClickListener {
                val context = requireActivity()
                showXpopup(
                    CenterCustomDialog(context)
                        .setMsg(com.evtavo.baseres.R.string.delete_current_vehicle)
                        .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                        .setCancel(com.evtavo.baseres.R.string.baisc_cancel)
                        .setOk(com.evtavo.baseres.R.string.baisc_delete)
                        .setOnActionListener(DeleteActionListener(this@OemAddOnScene))
                )
            }
            // Looks up the row in allSofts by adapter position, which relies on allSofts and the
            // adapter data staying in the same order.
            softAdapter?.setOnItemClickListener { _, _, position ->
                val softBean = allSofts[position]
                val softAdapter = softAdapter ?: return@setOnItemClickListener
                // In edit mode a tap toggles selection, recomputes whether delete is enabled and
                // redraws so each checkbox matches selectItems. Outside edit mode it opens the
                // detail scene.
                if(softAdapter.editable){
                    //编辑、选择
                    if (softAdapter.selectItems.contains(softBean)) {
                        softAdapter.selectItems.remove(softBean)
                    } else {
                        softAdapter.selectItems.add(softBean)
                    }
                    softAdapter.setBottombarVisibility()
                    softAdapter.notifyDataSetChanged()
                }else{
                    //进入详情
                    val bundle = Bundle()
                    bundle.putString("make",softBean.softPackId)
                    // Passed as the string "false", not a boolean, so the receiving scene has to
                    // read it with getString.
                    bundle.putString("stopDownWhenExit", "false")
                    pushScene(OemAddOnDetailScene::class.java, bundle)
                }
            }
        }
    }

    /**
     * Removes the matching package and drops the listener for its link. If no row matches, nothing
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddonDeleteEvent(event: AddonDeleteEvent){
        for(item: SoftPackageEntity in allSofts){
            if(item.softPackId == event.softPackId){
                allSofts.remove(item)
                DownloadSoftTaskManager.unlisten(item.link, listener)
                softAdapter?.apply {
                    notifyDataSetChanged()
                }
                // The break right after remove is required: going on with the for-each loop over a
                // list that was just changed would throw ConcurrentModificationException.
                break
            }
        }
    }

    /**
     * Copies versionNo into cur_version, so the row's version text shows the new number and the
     * next bind compares the two as equal values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddonUpdateEvent(event: AddonUpdateEvent){
        for(item: SoftPackageEntity in allSofts){
            if(item.softPackId == event.softPackId){
                item.cur_version = item.versionNo
                softAdapter?.apply {
                    notifyDataSetChanged()
                }
                break
            }
        }
    }

    /**
     * Called from every onResume. registerAria comes first, then each current row's link gets the
     * shared listener.
     */
    private fun registerListener() {
        DownloadSoftTaskManager.registerAria()
        for (item: SoftPackageEntity in allSofts) {
            DownloadSoftTaskManager.listen(item.link, listener)
        }
    }

    /**
     * Stops every listed download as well as detaching the listener, so leaving the scene halts
     * all of its tasks.
     */
    private fun unRegisterListener() {
        DownloadSoftTaskManager.unregisterAria()
        for (item: SoftPackageEntity in allSofts) {
            DownloadSoftTaskManager.stop(item.link)
            DownloadSoftTaskManager.unlisten(item.link, listener)
        }
    }

    /**
     * The first redraw after attaching makes rows show any task state that changed while the scene
     * was away.
     */
    override fun onResume() {
        super.onResume()
        registerListener()
        updateUIData()
    }

    /**
     * Leaving edit mode here means the scene never comes back with a stale selection.
     */
    override fun onStop() {
        super.onStop()
        softAdapter?.exitEditor()
    }

    /**
     * Only the tag-1007 button toggles edit mode. Every other toolbar button goes to the base
     * handler.
     */
    override fun onCommonClick(id: Int, btn: CommonBtn) {
        if (btn.tag == 1007) {
            val softAdapter = softAdapter ?: return
            // enterEditor does nothing on an empty list, so this tap may leave the mode unchanged.
            if (softAdapter.editable) softAdapter.exitEditor()
            else softAdapter.enterEditor()
        } else {
            super.onCommonClick(id, btn)
        }
    }

    /**
     * Shared target of onResume and all four listener callbacks. It redraws every row, and convert
     * re-reads each link's state from DownloadSoftTaskManager.
     */
    private fun updateUIData() {
        safeRunMain {
            binding?.rv?.adapter?.notifyDataSetChanged()
        }
    }

    override fun initViewModel() {

    }

    /**
     * In edit mode the first back press only leaves edit mode. A second press stops and detaches
     * every task before popping.
     */
    override fun onToolbarBack() {
        if (softAdapter?.editable == true) {
            softAdapter?.exitEditor()
        } else {
            unRegisterListener()
            super.onToolbarBack()
        }
    }

    /**
     * Runs unRegisterListener again, so after a back press the stop and unlisten calls happen
     * twice, and the keep-screen-on flag set in initData is cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterListener()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    inner class SoftAdapter(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<SoftPackageEntity, BaseViewHolder>(layoutResId) {

        /**
         * Shared by the item click handler, the checkbox state in convert and the delete button's
         * enabled state. switchEditMode empties it on every mode change.
         */
        val selectItems: MutableList<SoftPackageEntity> = ArrayList()

        var editable: Boolean = false
            /**
             * Only switchEditMode changes this, so selectItems is always cleared when the mode
             * changes.
             */
            private set

        /**
         * Rebuilds one row from scratch on every bind. It sets the click handlers, then runs a
         * chain of task-state checks whose first match picks which of progress bar, get button,
         * version text, state icon and checkbox are visible.
         */
        override fun convert(holder: BaseViewHolder, item: SoftPackageEntity) {
            val btn_get: TextView = holder.getView(R.id.btn_get)
            val iv_download_state: ImageView = holder.getView(R.id.iv_download_state)
            val cb: CheckBox = holder.getView(R.id.cb)
            val progressBar: ProgressBar = holder.getView(R.id.progress_bar)
            val tv_version: TextView = holder.getView(R.id.tv_version)
            // Layer 2 of this drawable gets tinted below, so the progress bar's layer list needs
            // at least three layers or getDrawable(2) fails.
            val ld = progressBar.progressDrawable as LayerDrawable


            // Set on every bind, so a reused holder never keeps another item's checked state.
            cb.isChecked = selectItems.contains(item)
            //软件下载逻辑处理
            btn_get.setOnClickListener {
                // A missing network stops the tap here with a toast, before any task is created.
                if (!CommonUtils.isNetworkConnected(requireActivity())) {
                    showShortToast(com.evtavo.tt.diagnosebases.R.string.diag_common_network_unavailable)
                    return@setOnClickListener
                }
                // Switches the row to the progress layout and zeroes the bar right away, without
                // waiting for a callback. The next callback redraw then replaces this with the
                // real state.
                DownloadSoftTaskManager.load(item.link, item.softPackId)
                if (DownloadSoftTaskManager.isUnzipRunning(item.link)) {
                    iv_download_state.setImageLevel(4)
                } else {
                    iv_download_state.setImageLevel(1)
                }
                progressBar.visibility = View.VISIBLE
                btn_get.visibility = View.GONE
                tv_version.visibility = View.GONE
                iv_download_state.visibility = View.VISIBLE
                progressBar.progress = 0
            }
            //开始暂停下载
            iv_download_state.setOnClickListener {
                // While unzipping the icon ignores taps. In the states convert draws, the icon is
                // also disabled then.
                if (DownloadSoftTaskManager.isUnzipRunning(item.link)) { //解压中不允许操作
                    return@setOnClickListener
                }
                if (!CommonUtils.isNetworkConnected(requireActivity())) {
                    showShortToast(com.evtavo.tt.diagnosebases.R.string.diag_common_network_unavailable)
                    return@setOnClickListener
                }
                // Checks run in this order: a stopped task resumes, a running or waiting task
                // stops, and anything else, such as a failed task, is loaded again from scratch.
                if (DownloadSoftTaskManager.isStop(item.link)) {
                    //暂停恢复
                    iv_download_state.setImageLevel(1)
                    DownloadSoftTaskManager.resume(item.link)
                } else if (DownloadSoftTaskManager.isRunning(item.link)
                    || DownloadSoftTaskManager.isWait(item.link)
                ) {
                    //下载中/等待，点击暂停
                    iv_download_state.setImageLevel(0)
                    DownloadSoftTaskManager.stop(item.link)
                } else {
                    //重新下载
                    iv_download_state.setImageLevel(1)
                    DownloadSoftTaskManager.load(item.link, item.softPackId)
                }
            }
            //状态
            if (!editable) {
                cb.visibility = View.GONE
                if (DownloadSoftTaskManager.isComplete(item.link)
                    && DownloadSoftTaskManager.isUnzipFail(item.link)
                    || DownloadSoftTaskManager.isFail(item.link)) {
                    // Failure row: the icon stays enabled, so a tap on it falls through to the
                    // reload branch of the click handler.
                    progressBar.visibility = View.GONE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                    iv_download_state.visibility = View.VISIBLE
                    iv_download_state.setImageLevel(3)
                    iv_download_state.isEnabled = true
                } else if (DownloadSoftTaskManager.isComplete(item.link)
                    && (DownloadSoftTaskManager.isUnzipWait(item.link)
                            || DownloadSoftTaskManager.isUnzipRunning(item.link))
                ) {
                    progressBar.visibility = View.VISIBLE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.GONE
                    iv_download_state.visibility = View.VISIBLE
                    // A null progress leaves the bar at whatever value it already held.
                    val currentProgress = DownloadSoftTaskManager.getProgress(item.link)
                    if (null != currentProgress) {
                        progressBar.progress = currentProgress.toInt()
                    }
                    iv_download_state.setImageLevel(4)
                    iv_download_state.isEnabled = false
                    // The progress layer takes one color resource while unzipping and a different
                    // one in the download states below.
                    if (DownloadSoftTaskManager.isUnzipRunning(item.link)) {
                        val layerDrawable =
                            ld.getDrawable(2) // 从LayerList中获取指定索引的drawable
                        layerDrawable.setColorFilter(
                            resources.getColor(com.evtavo.baseres.R.color.bg_color_1CD6B1),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } else if (DownloadSoftTaskManager.isComplete(item.link)
                    && DownloadSoftTaskManager.isUnzipSucc(item.link)
                ) {
                    progressBar.visibility = View.GONE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                    iv_download_state.visibility = View.VISIBLE
                    iv_download_state.setImageLevel(2)
                    iv_download_state.isEnabled = false
                    // Once unzip succeeds, this bind clears the task record and marks the entity
                    // current, changing the item as a side effect of drawing it.
                    DownloadSoftTaskManager.removeRecord(item.link)
                    item.cur_version = item.versionNo
                } else if (DownloadSoftTaskManager.isStop(item.link)
                    || DownloadSoftTaskManager.isRunning(item.link)
                    || DownloadSoftTaskManager.isWait(item.link)
                ) {
                    progressBar.visibility = View.VISIBLE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.GONE
                    iv_download_state.visibility = View.VISIBLE
                    val currentProgress = DownloadSoftTaskManager.getProgress(item.link)
                    if (null != currentProgress) {
                        progressBar.progress = currentProgress.toInt()
                    }
                    iv_download_state.isEnabled = true
                    // Stopped tasks show level 0 and running or waiting ones level 1, which are
                    // the same levels the icon's click handler sets when it pauses or resumes.
                    if (DownloadSoftTaskManager.isStop(item.link)) {
                        iv_download_state.setImageLevel(0)
                    } else {
                        iv_download_state.setImageLevel(1)
                    }
                    val layerDrawable = ld.getDrawable(2) // 从LayerList中获取指定索引的drawable
                    layerDrawable.setColorFilter(
                        resources.getColor(com.evtavo.baseres.R.color.bg_color_ffcf24),
                        PorterDuff.Mode.SRC_IN
                    )
                } else if (!TextUtils.isEmpty(item.versionNo) && !TextUtils.isEmpty(item.cur_version)) {
                    // The enable flag compares versions part by part as numbers. For example,
                    // "2.0" against "1.10" gives 2 > 1, which enables the row. When enabled, the
                    // get button is shown in place of the state icon.
                    iv_download_state.isEnabled =
                        StringUtils.compareVersion(item.versionNo, item.cur_version)
                    // With either version empty, none of these branches run and the visibilities
                    // stay as set earlier in this bind or on the recycled holder.
                    if (iv_download_state.isEnabled) {
                        btn_get.visibility = View.VISIBLE
                        iv_download_state.visibility = View.GONE
                    } else {
                        btn_get.visibility = View.GONE
                        iv_download_state.visibility = View.VISIBLE
                        iv_download_state.setImageLevel(2)
                    }

                    progressBar.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                }
            } else if (editable && DownloadSoftTaskManager.isWait(item.link)
                || DownloadSoftTaskManager.isStop(item.link)
                || DownloadSoftTaskManager.isRunning(item.link)
                || DownloadSoftTaskManager.isUnzipRunning(item.link)
            ) {
                cb.visibility = View.GONE
                if (DownloadSoftTaskManager.isComplete(item.link)
                    && DownloadSoftTaskManager.isUnzipFail(item.link)
                    || DownloadSoftTaskManager.isFail(item.link)
                ) {
                    progressBar.visibility = View.GONE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                    iv_download_state.visibility = View.VISIBLE
                    iv_download_state.setImageLevel(3)
                    iv_download_state.isEnabled = true
                } else if (DownloadSoftTaskManager.isComplete(item.link)
                    && (DownloadSoftTaskManager.isUnzipWait(item.link)
                            || DownloadSoftTaskManager.isUnzipRunning(item.link))
                ) {
                    progressBar.visibility = View.VISIBLE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.GONE
                    iv_download_state.visibility = View.VISIBLE
                    val currentProgress = DownloadSoftTaskManager.getProgress(item.link)
                    if (null != currentProgress) {
                        progressBar.progress = currentProgress.toInt()
                    }
                    iv_download_state.setImageLevel(4)
                    iv_download_state.isEnabled = false
                    if (DownloadSoftTaskManager.isUnzipRunning(item.link)) {
                        val layerDrawable =
                            ld.getDrawable(2) // 从LayerList中获取指定索引的drawable
                        layerDrawable.setColorFilter(
                            resources.getColor(com.evtavo.baseres.R.color.bg_color_1CD6B1),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } else if (DownloadSoftTaskManager.isComplete(item.link)
                    && DownloadSoftTaskManager.isUnzipSucc(item.link)
                ) {
                    progressBar.visibility = View.GONE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                    iv_download_state.visibility = View.VISIBLE
                    iv_download_state.setImageLevel(2)
                    iv_download_state.isEnabled = false
                    DownloadSoftTaskManager.removeRecord(item.link)
                    item.cur_version = item.versionNo
                } else if (DownloadSoftTaskManager.isStop(item.link)
                    || DownloadSoftTaskManager.isRunning(item.link)
                    || DownloadSoftTaskManager.isWait(item.link)
                ) {
                    progressBar.visibility = View.VISIBLE
                    btn_get.visibility = View.GONE
                    tv_version.visibility = View.GONE
                    iv_download_state.visibility = View.VISIBLE
                    val currentProgress = DownloadSoftTaskManager.getProgress(item.link)
                    if (null != currentProgress) {
                        progressBar.progress = currentProgress.toInt()
                    }
                    iv_download_state.isEnabled = true
                    if (DownloadSoftTaskManager.isStop(item.link)) {
                        iv_download_state.setImageLevel(0)
                    } else {
                        iv_download_state.setImageLevel(1)
                    }
                    val layerDrawable = ld.getDrawable(2) // 从LayerList中获取指定索引的drawable
                    layerDrawable.setColorFilter(
                        resources.getColor(com.evtavo.baseres.R.color.bg_color_ffcf24),
                        PorterDuff.Mode.SRC_IN
                    )
                } else if (!TextUtils.isEmpty(item.versionNo) && !TextUtils.isEmpty(item.cur_version)) {
                    iv_download_state.isEnabled =
                        StringUtils.compareVersion(item.versionNo, item.cur_version)
                    if (iv_download_state.isEnabled) {
                        btn_get.visibility = View.VISIBLE
                        iv_download_state.visibility = View.GONE
                    } else {
                        btn_get.visibility = View.GONE
                        iv_download_state.visibility = View.VISIBLE
                        iv_download_state.setImageLevel(2)
                    }

                    progressBar.visibility = View.GONE
                    tv_version.visibility = View.VISIBLE
                }
            } else {
                progressBar.visibility = View.GONE
                btn_get.visibility = View.GONE
                tv_version.visibility = View.VISIBLE
                cb.visibility = View.VISIBLE
                iv_download_state.visibility = View.GONE
            }
            //设置版本号
            val curVersion = if(item.cur_version.isNullOrEmpty()) item.versionNo else item.cur_version
            val version =
                "Version:" + "V" + curVersion + " | " + MemorySizeUtils.byte2FitMemorySizeUnit(item.size.toLong())
            holder.setText(R.id.tv_make, item.softPackId)
                .setText(R.id.tv_version, version)
        }

        /**
         * Reads the scene's binding, so it has an effect only while the view exists. The delete
         * button tracks whether selectItems is non-empty.
         */
        fun setBottombarVisibility() {
            binding?.apply {
                if (editable) {
                    bottombar.visibility = View.VISIBLE
                    delete.isEnabled = selectItems.isNotEmpty()
                } else {
                    bottombar.visibility = View.GONE
                }
            }
        }

        /**
         * Every toggle clears the selection and redraws all rows, so checkboxes and download
         * widgets swap in one pass.
         */
        private fun switchEditMode() {
            editable = !editable
            selectItems.clear()
            setBottombarVisibility()
            notifyDataSetChanged()
        }

        fun exitEditor() {
            // Guarded, so calls from onStop, onToolbarBack and the edit button are harmless when
            // edit mode is already off.
            if (editable) switchEditMode()
        }

        fun enterEditor() {
            // Won't enter edit mode on an empty or null list, so there is no selection mode with
            // nothing to select.
            if (!editable && !data.isNullOrEmpty()) switchEditMode()
        }
    }
}
