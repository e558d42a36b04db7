/*
 * Reads a vehicle's diagnostic trouble codes through three chained ELM327 jobs: confirmed (mode
 * 03), then pending (mode 07), then permanent (mode 0A). It groups the codes by type in `datas`
 * and shows them as a list of groups, each holding a nested list of codes. Each job's `onResponse`
 * goes through `processResponse`, which either shows an error screen and ends the chain or stores
 * the codes and posts the next job; the last job picks the no-fault screen or the results.
 * `obdScan` must reset `dtcCount` and `datas` before each run. Clearing codes uses `clsCodeJob`,
 * and `report` builds a PDF from the stored groups.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.scene.ktx.isDestroyed
import com.bytedance.scene.ktx.requireNavigationScene
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.dialog.BottomMenuDialog
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.dialog.OnMenuListener
import com.belrelix.dollarfix.basic.dialog.SonMenu
import com.belrelix.dollarfix.basic.elm327job.ReadCodeJob
import com.belrelix.dollarfix.basic.event.constate.BTConnectStateChangeEvent
import com.belrelix.dollarfix.basic.event.diag.GoEnhancedDiagnosticsEvent
import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.belrelix.dollarfix.basic.util.ELMViewBindingUtil
import com.belrelix.dollarfix.basic.util.InfoGeneralUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.bean.OBDScanItemBean
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdScanBinding
import com.belrelix.dollarfix.df51.home.databinding.LayoutObdScanLoadsuccBinding
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.report.obdscan.OBDScan
import com.belrelix.dollarfix.elm327.report.obdscan.OBDScanItem
import com.belrelix.dollarfix.elm327.report.obdscan.OBDScanType
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.drake.net.utils.scopeNetLife
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.roomdao.ObdDtcCodeDao
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R as BaseR
import com.evtavo.baseres.databinding.LayoutInfoGlobalBinding
import com.evtavo.baseres.databinding.LayoutPidLoadingBinding
import com.evtavo.toolbar.bar.CommonBtn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OBDScanScene : MvvmScene<LayoutObdScanBinding>() {

    /**
     * Switches which layout is shown: the loading view, the results or the info screen. Its care
     * callback, set in `initData`, also toggles the toolbar "more" button.
     */
    private var elmViewBindingUtil = ELMViewBindingUtil(this)

    /**
     * Assigned in `initData`. `readM0ACodeJob` calls `notifyDataSetChanged` on it, so a scan must
     * not finish before `initData` has run.
     */
    private lateinit var obdScanAdapter: OBDScanAdapter
    /**
     * Filled by `bindView` in `initData` and null if the layout lacks that view. Every use goes
     * through `?.` or `let`, so a missing view silently skips that step.
     */
    private var loadsuccBinding: LayoutObdScanLoadsuccBinding? = null
    private var infoGlobalBinding: LayoutInfoGlobalBinding? = null
    private var infoGlobalUtil: InfoGlobalUtil? = null
    private var pidLoadingBinding: LayoutPidLoadingBinding? = null
    /**
     * Resolved on first use, which is the first description lookup in `addDtcs`.
     */
    private val obdDtcCodeDao: ObdDtcCodeDao by lazy {
        IocInjectUtils.getInjectInstance(ObdDtcCodeDao::class.java)
    }
    /**
     * Total number of codes across all groups. `obdScan` zeroes it, `addDtcs` adds to it, and both
     * `report` and the final mode-0A step decide on it.
     */
    private var dtcCount = 0
    /**
     * Menu tags passed to `SonMenu` and matched in the listener inside `onCommonClick`.
     */
    private val rescanMenuTag = "1"
    private val reportMenuTag = "2"
    private val cancelMenuTag = "3"

    /**
     * One group of codes. `type` is one of the companion constants and picks the label, colour and
     * icon in `OBDScanAdapter.convert`.
     */
    inner class DTCList(val type: Int, val dtcs: MutableList<OBDScanItemBean>)

    /**
     * Passed to `obdScanAdapter` in `initData`. A scan only clears and appends to this list and
     * then calls `notifyDataSetChanged`; it never hands the list to the adapter again.
     */
    private val datas = mutableListOf<DTCList>()

    /**
     * Outer list adapter with one row per `DTCList`. Each row shows the type header and holds a
     * nested `RecyclerView` of that group's codes.
     */
    inner class OBDScanAdapter(layout: Int) :
        BaseQuickAdapter<DTCList, BaseViewHolder>(layout) {

        override fun convert(holder: BaseViewHolder, bean: DTCList) {
            val icon = holder.getView<ImageView>(R.id.iv_dtcicon)
            val tv = holder.getView<TextView>(R.id.tv_dtctype)
            val help = holder.getView<View>(R.id.iv_typehelp)
            // Any other type gets an empty label and keeps the help listener, colour and icon from
            // a previous bind.
            val label = when (bean.type) {
                comfirmDTCType -> {
                    help.setOnClickListener(buildHelpClickListener(
                        BaseR.string.comfirm_dtc_warmtitle,
                        BaseR.string.comfirm_dtc_warmmsg))
                    tv.setTextColor(context.getColor(BaseR.color.text_color_ff3333))
                    icon.setImageResource(BaseR.drawable.ic_obdscan_comfirm)
                    context.getString(BaseR.string.comfirm_dtc)
                }
                pendingDTCType -> {
                    help.setOnClickListener(buildHelpClickListener(
                        BaseR.string.pending_dtc_warmtitle,
                        BaseR.string.pending_dtc_warmmsg))
                    tv.setTextColor(context.getColor(BaseR.color.text_color_ffcf24))
                    icon.setImageResource(BaseR.drawable.ic_obdscan_pending)
                    context.getString(BaseR.string.pending_dtc)
                }
                permanentDTCType -> {
                    help.setOnClickListener(buildHelpClickListener(
                        BaseR.string.permanent_dtc_warmtitle,
                        BaseR.string.permanent_dtc_warmmsg))
                    tv.setTextColor(context.getColor(BaseR.color.text_color_b3b3b3))
                    icon.setImageResource(BaseR.drawable.ic_obdscan_pernanent)
                    context.getString(BaseR.string.permanent_dtc)
                }
                else -> ""
            }
            holder.setText(R.id.tv_dtctype, label)
            // Only the last group gets a bottom margin. For example, with three groups `data.size
            // - 1` is 2, so only the row at position 2 gets `dp_10`. The `else` branch has to set
            // 0 because recycled holders keep the margin from an earlier bind.
            val params = holder.itemView.layoutParams
            if (null != params) {
                if (getItemPosition(bean) == data.size - 1) {
                    (params as RecyclerView.LayoutParams).bottomMargin =
                        resources.getDimensionPixelSize(BaseR.dimen.dp_10)
                }
                else {
                    (params as RecyclerView.LayoutParams).bottomMargin = 0
                }
                holder.itemView.layoutParams = params
            }
            // A new layout manager and a new `OBDScanSonAdapter` are built on every bind, so each
            // row always shows exactly `bean.dtcs`.
            val rvDtcs =  holder.getView<RecyclerView>(R.id.rvDtcsSon)
            val layoutManager =
                LinearLayoutManager(context)
            val divider =
                DividerItemDecoration(context, RecyclerView.VERTICAL)
            divider.setDrawable(ColorDrawable(context.getColor(BaseR.color.color_e1e3e6)))
            divider.setHeight(context.resources.getDimensionPixelSize(BaseR.dimen.dp_1))
            // a rebound holder already has its divider
            if (rvDtcs.itemDecorationCount == 0) {
                rvDtcs.addItemDecoration(divider)
            }
            layoutManager.orientation = RecyclerView.VERTICAL
            rvDtcs.layoutManager = layoutManager
            val mAutoAdapterItem = OBDScanSonAdapter(R.layout.item_obd_scan_son)
            rvDtcs.adapter = mAutoAdapterItem
            mAutoAdapterItem.setNewInstance(bean.dtcs)
        }

        /**
         * Opens an info-only dialog with the Cancel button hidden. OK just dismisses it.
         */
        private fun buildHelpClickListener(title: Int, msg: Int) =
            View.OnClickListener {
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setMsg(msg)
                        .setTitle(title)
                        .setCancelVisible(false)
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                v.dismiss()
                            }
                        })
                )
            }
    }

    /**
     * Binds one code row and opens its detail screen when the row is tapped.
     */
    inner class OBDScanSonAdapter(layout: Int) :
        BaseQuickAdapter<OBDScanItemBean, BaseViewHolder>(layout) {
        override fun convert(holder: BaseViewHolder, bean: OBDScanItemBean) {
            // The description comes from the DAO lookup in `addDtcs`. If a code has no stored
            // description, the row shows the manufacturer-defined text instead.
            if (bean.dtcDesc.isNullOrEmpty()) {
                holder.setText(R.id.tv_dtc_desc, BaseR.string.manufacturer_defined)
            } else {
                holder.setText(R.id.tv_dtc_desc, bean.dtcDesc)
            }
            holder.setText(R.id.tv_dtc_name, bean.dtcName)
            holder.itemView.setOnClickListener {
                // `dtcDesc` may be null here, because the detail screen gets the raw value and not
                // the fallback text. `page_from` is 2 on this screen.
                requireNavigationScene().push(
                    ELMDTCDetailScene::class.java, Bundle().apply {
                        putString("dtcId", bean.dtcName)
                        putString("dtcDesc", bean.dtcDesc)
                        putInt("dtcType", bean.dtcType)
                        putInt("page_from", 2)
                    }
                )
            }
        }

    }

    /**
     * Delivered on the main thread. It only arrives because `isNeedEventBus` returns true. A
     * failed Bluetooth state closes this scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStateChangeEvent(event: BTConnectStateChangeEvent) {
        if (event.isStateFail()) {
            pop()
        }
    }

    override fun initViewModel() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_obd_scan)
    }

    override fun isShowToolbar(): Boolean {
        return true
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    /**
     * Shows the info screen with the no-fault message and a tappable span. The span handler only
     * acts when it receives "0": it posts `GoEnhancedDiagnosticsEvent` and closes this scene. A
     * background colour of 0 clears the root background.
     */
    fun setNoFaultCodeInfo() {
        elmViewBindingUtil.setVisible(infoGlobalBinding)
        infoGlobalUtil?.reset()
            ?.setIconImageRes(BaseR.drawable.icon_no_fault_code)
            ?.setText(InfoGlobalUtil.Ids.tv3Id, BaseR.string.obdscan_no_fault_code)
            ?.setSpannableText(
                InfoGlobalUtil.Ids.tv4Id,
                { s ->
                    if ("0" == s){
                        // 进入增强诊断
                        GoEnhancedDiagnosticsEvent().post()
                        pop()
                    }
                }, BaseR.string.obdscan_run_edhanced_tips, BaseR.string.detect_now)
            ?.build()?.setBackgroundColor(InfoGlobalUtil.Ids.root, 0)
    }

    /**
     * Both failure screens are filled by `InfoGeneralUtil`; this scene only makes the info layout
     * visible first.
     */
    private fun setDetectFailedInfo() {
        elmViewBindingUtil.setVisible(infoGlobalBinding)
        InfoGeneralUtil.setDetectFailedInfo(infoGlobalUtil, this)
    }

    private fun setCommunicationFailureInfo() {
        elmViewBindingUtil.setVisible(infoGlobalBinding)
        InfoGeneralUtil.setCommunicationFailureInfo(infoGlobalUtil, this)
    }

    /**
     * Shown after a successful clear. Its action button starts a full rescan, which empties the
     * groups and reads all three modes again.
     */
    private fun setClearDtcsSuccessInfo() {
        elmViewBindingUtil.setVisible(infoGlobalBinding)
        infoGlobalUtil?.reset()
            ?.setIconImageRes(BaseR.drawable.icon_no_fault_code)
            ?.setText(InfoGlobalUtil.Ids.tv2Id, BaseR.string.clear_fault_code_success)
            ?.setText(InfoGlobalUtil.Ids.actionId, BaseR.string.rescan)
            ?.setOnClickListener(
                InfoGlobalUtil.Ids.actionId
            ) {
                logEvent("obdscan_finish_rescan_click")
                obdScan()
            }
            ?.build()?.setBackgroundColor(InfoGlobalUtil.Ids.root, 0)
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // 1015 is the tag of the toolbar "more" button
        if (btn.tag == 1015) {
            // The menu has two groups: Rescan and Report in the first, Cancel in a separate group
            // with its own colour.
            showXpopup(
                BottomMenuDialog(requireActivity())
                    .addMenu(
                        SonMenu(rescanMenuTag, textRes = BaseR.string.rescan),
                        SonMenu(reportMenuTag, textRes = BaseR.string.generate_report)
                    )
                    .addMenu(
                        SonMenu(
                            cancelMenuTag,
                            textRes = BaseR.string.baisc_cancel,
                            textColor = BaseR.color.text_color_ffcf24
                        )
                    )
                    .setOnMenuListener(object : OnMenuListener {
                        override fun onClick(tag: String, v: BasePopupView) {
                            // Cancel, and any tag not matched, only dismisses the menu.
                            when (tag) {
                                rescanMenuTag -> {
                                    StatisticsUtils.getInstance().diagnosisClick("点击Rescan")
                                    v.dismiss()
                                    logEvent("obdscan_rescan_click")
                                    obdScan()
                                }
                                reportMenuTag -> {
                                    StatisticsUtils.getInstance().diagnosisClick("点击Report")
                                    v.dismiss()
                                    logEvent("obdscan_report_click")
                                    report()
                                }
                                else -> {
                                    v.dismiss()
                                }
                            }
                        }

                    })
            )
        } else {
            super.onCommonClick(res, btn)
        }
    }

    /**
     * Does nothing when no codes were read. Otherwise it fills one `OBDScanType` per group and a
     * map from code id to every item with that id. A code listed as both confirmed and pending
     * ends up as one map entry holding two items. The map and `obdScan` hold the same item
     * objects, so anything `reportBlock` sets on them also appears in the PDF.
     */
    fun report() {
        if (dtcCount == 0) return
        val obdScan = OBDScan()
        val map = mutableMapOf<String, MutableList<OBDScanItem>>()
        datas.forEach {
            val obdScanType = OBDScanType().apply { dtcs = arrayListOf() }
            // A group whose type matches no constant gets no slot in `obdScan`, but its items
            // still go into the map.
            when (it.type) {
                comfirmDTCType -> obdScan.comfirmed = obdScanType
                pendingDTCType -> obdScan.pending = obdScanType
                permanentDTCType -> obdScan.permanent = obdScanType
            }
            it.dtcs.forEach { bean ->
                val obdScanItem = OBDScanItem(bean.dtcName, bean.dtcDesc, null, null, null, null)
                obdScanType.dtcs?.add(obdScanItem)
                val list = map[obdScanItem.id!!] ?: mutableListOf()
                list.add(obdScanItem)
                map[obdScanItem.id!!] = list
            }
        }
        scopeNetLife {
            reportBlock(map, this@OBDScanScene)
        }.finally {
            val file = PdfUtils(ConstValue.OBD_SCAN_REPORT).createReport(obdScan)
            showShortToast(getString(com.evtavo.baseres.R.string.report_saved_to, file.path))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(BaseR.string.obd_scan)
        // The tag 1015 here is the one matched in `onCommonClick` and shown or hidden by the care
        // callback in `initData`.
        toolbar.addRightBtns(CommonBtn(BaseR.drawable.ic_more, 0, 0, null, 1015, 0))
    }

    /**
     * The three read jobs form a chain: each passes the next job to `processResponse`, which posts
     * it only after a usable response. The forward reference to `readM07CodeJob` is read only
     * inside `onResponse`, after all three fields exist.
     */
    private val readM03CodeJob = object : ReadCodeJob(OBDMode.m03) {
        override fun onResponse(dtcs: MutableList<String>?, succ: Boolean, errorCode: String?) {
            processResponse(dtcs, succ, errorCode, comfirmDTCType, readM07CodeJob)
        }
    }
    private val readM07CodeJob = object : ReadCodeJob(OBDMode.m07) {
        override fun onResponse(dtcs: MutableList<String>?, succ: Boolean, errorCode: String?) {
            processResponse(dtcs, succ, errorCode, pendingDTCType, readM0ACodeJob)
        }
    }
    private val readM0ACodeJob = object : ReadCodeJob(OBDMode.m0A) {
        override fun onResponse(dtcs: MutableList<String>?, succ: Boolean, errorCode: String?) {
            // With no next job, `processResponse` runs this callback instead. So the result screen
            // appears only when the permanent-code read also ends without an error screen.
            processResponse(dtcs, succ, errorCode, permanentDTCType, null) {
                // last mode read: show the collected codes
                safeRunMain {
                    if (dtcCount == 0) {
                        setNoFaultCodeInfo()
                    } else {
                        elmViewBindingUtil.setVisible(loadsuccBinding)
                        obdScanAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Sends the clear command. Any count other than -1 counts as success, and the adapter is then
     * reset and re-initialised before the success screen shows. Without an adapter it fails.
     */
    private val clsCodeJob = object : ELM327Job() {
        // Both outcomes switch to the main thread through `showClearDtcSucc` or
        // `showClearDtcFail`.
        override fun process(elmApi: ELMApi?) {
            val num = elmApi?.readClsFaultCodeNumber(ConstantValue.MODE61_CLS)
            if (num != null && num != -1) {
                elmApi?.reset()
                elmApi?.reInit()
                showClearDtcSucc()
            } else {
                showClearDtcFail()
            }
        }
    }

    /**
     * Stops every job when the scene stops, so a scan in progress is dropped. `onPostResume`
     * starts a new one if the results were not yet showing.
     */
    override fun onStop() {
        super.onStop()
        readM03CodeJob.exitJob()
        readM07CodeJob.exitJob()
        readM0ACodeJob.exitJob()
        clsCodeJob.exitJob()
    }

    /**
     * Sorts one mode's response into three outcomes. A stop error shows the no-data screen. Any
     * other failure, unless it is a no-data or not-supported error, may show the communication or
     * detect-failed screen. In both of these cases the chain ends there. Everything else,
     * including a no-data error from mode 07, counts as a normal, possibly empty result: the codes
     * are stored and the next mode is read.
     */
    private fun processResponse(
        dtcs: MutableList<String>?,
        succ: Boolean,
        errorCode: String?,
        dtcType: Int,
        job: ELM327Job?,
        callback: (() -> Unit)? = null
    ) {
        if (ELMErrorCodeUtil.isStop(errorCode)) {
            safeRunMain {
                setNoDataObtainInfo()
            }
        }
        else if (!succ && !ELMErrorCodeUtil.isNoDataErr(errorCode) && !ELMErrorCodeUtil.isNotSupportErr(errorCode)) {
            if (ELMErrorCodeUtil.isUnableToConnect(errorCode)) {
                safeRunMain {
                    setCommunicationFailureInfo()
                }
            }
            else if (ELMErrorCodeUtil.isTimeout(errorCode) || ELMErrorCodeUtil.isTransparentModeErr(errorCode) || ELMErrorCodeUtil.isBtConnectedErr(errorCode)) {
                safeRunMain {
                    setDetectFailedInfo()
                }
            }
        }
        else {
            // `addDtcs` runs on the thread that called `onResponse`, including its DAO lookups.
            // Only screen changes here go through `safeRunMain`.
            if (!dtcs.isNullOrEmpty()) {
                addDtcs(dtcType, dtcs)
            }
            if (job == null) callback?.invoke()
            else job.post()
        }
    }

    /**
     * The first resume after `initData` finds the results hidden (set in `initData`) and starts
     * the scan. A resume while an info screen is showing also rescans. If the results layout is
     * missing, no scan starts here.
     */
    override fun onPostResume() {
        super.onPostResume()
        setDefaultNavigatorBarColor()
        loadsuccBinding?.let {
            if (it.root.visibility != View.VISIBLE) {
                obdScan()
            }
        }
    }

    /**
     * Without this reset, a rescan would append new groups and counts to the previous ones. Only
     * the first job is posted; the rest follow through `processResponse`.
     */
    private fun obdScan() {
        dtcCount = 0
        datas.clear()
        elmViewBindingUtil.setVisible(pidLoadingBinding)
        readM03CodeJob.post()
    }

    /**
     * Skipped once the scene is destroyed. Each code is paired with its stored description and
     * tagged with the group type. For example, two pending codes add one `DTCList(2, …)` of size 2
     * and raise `dtcCount` by 2.
     */
    private fun addDtcs(type: Int, dtcs: MutableList<String>) {
        if (dtcs.isNotEmpty() && !isDestroyed()) {
            val sonDatas = dtcs.mapTo(mutableListOf()) { OBDScanItemBean(it, obdDtcCodeDao.getDescription(it), type) }
            dtcCount += sonDatas.size
            datas.add(DTCList(type, sonDatas))
        }
    }

    /**
     * Callable from `clsCodeJob`'s thread; the screen change runs on the main thread.
     */
    internal fun showClearDtcSucc() {
        safeRunMain {
            setClearDtcsSuccessInfo()
        }
    }

    private fun setNoDataObtainInfo() {
        elmViewBindingUtil.setVisible(infoGlobalBinding)
        InfoGeneralUtil.setNoDataObtainInfo(infoGlobalUtil)
    }

    /**
     * The OK button here retries by posting `clsCodeJob` again, and Cancel is left visible so the
     * user can give up.
     */
    internal fun showClearDtcFail() {
        safeRunMain {
            showXpopup(
                CenterCustomDialog(requireActivity())
                    .setTitle(BaseR.string.clear_dtcfail_warmtitle)
                    .setMsg(BaseR.string.clear_dtcfail_warmmsg)
                    .setCancelVisible(true)
                    .setOk(com.evtavo.diagnosebase.R.string.retry)
                    .setOnActionListener(object : OnActionListener {
                        override fun onOk(v: BasePopupView) {
                            v.dismiss()
                            clsCodeJob.post()
                        }
                    })
            )
        }
    }

    /**
     * Binds the three layouts, hides the results, wires `obdScanAdapter` to `datas`, and attaches
     * the clear-codes confirmation. It ends on the loading view. The scan itself starts in
     * `onPostResume`.
     */
    override fun initData() {
        super.initData()
        loadsuccBinding = bindView<ViewDataBinding?>(R.id.obdscan_loadsucc) as LayoutObdScanLoadsuccBinding?
        infoGlobalBinding = bindView<ViewDataBinding?>(BaseR.id.info_global) as LayoutInfoGlobalBinding?
        pidLoadingBinding = bindView<ViewDataBinding?>(BaseR.id.pid_loading) as LayoutPidLoadingBinding?
        obdScanAdapter = OBDScanAdapter(R.layout.item_obd_scan)
        loadsuccBinding?.apply {
            root.visibility = View.GONE
            val layoutManager =
                LinearLayoutManager(requireActivity())
            layoutManager.orientation = RecyclerView.VERTICAL
            rvDtcs.layoutManager = layoutManager
            rvDtcs.adapter = obdScanAdapter
            obdScanAdapter.setNewInstance(datas)
            clear.setOnClickListener {
                this@OBDScanScene.logEvent("obdscan_clear_code_click")
                showXpopup(
                    CenterCustomDialog(requireActivity())
                        .setMsg(BaseR.string.clear_dtc_warmmsg)
                        .setTitle(BaseR.string.clear_dtc_warmtitle)
                        .setOk(com.evtavo.tt.diagnosebases.R.string.diag_btn_clear)
                        .setOnActionListener(object : OnActionListener {
                            override fun onOk(v: BasePopupView) {
                                v.dismiss()
                                // Clearing runs only after the user confirms in this dialog.
                                clsCodeJob.post()
                            }
                        })
                )
            }
        }
        infoGlobalBinding?.apply {
            // `infoGlobalUtil` stays null without the info layout, which makes every info-screen
            // setter a no-op.
            infoGlobalUtil = InfoGlobalUtil(requireActivity(), view)
        }
        elmViewBindingUtil.reset().setPidLoadingBinding(pidLoadingBinding)
            .setCareCallback(object : ELMViewBindingUtil.CareCallback {
                // Receives whether the cared layout, here the results, is visible. The
                // navigation-bar colour and the "more" button follow that, so Rescan and Report
                // are reachable only while results show.
                override fun careCallback(isCareViewVisible: Boolean) {
                    ELMViewBindingUtil.setNbBackgroundColor(nbholder, resources, isCareViewVisible)
                    toolbar.setRightVisible(1015, isCareViewVisible)
                }
            }).careDataBindings(loadsuccBinding).addDataBindings(loadsuccBinding, infoGlobalBinding)
        elmViewBindingUtil.setVisible(pidLoadingBinding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loading animation along with the view.
        elmViewBindingUtil.stopAnim()
    }

    /**
     * Group type codes, used in `DTCList.type`, in each `OBDScanItemBean` and as `dtcType` in the
     * detail bundle.
     */
    companion object {
        const val comfirmDTCType = 1
        const val pendingDTCType = 2
        const val permanentDTCType = 3

        /**
         * Returns a new scene with an empty arguments bundle.
         */
        fun newInstance(): OBDScanScene {
            val args = Bundle()
            val fragment = OBDScanScene()
            fragment.arguments = args
            return fragment
        }
    }
}
