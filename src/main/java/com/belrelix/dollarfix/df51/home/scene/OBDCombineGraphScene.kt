/*
 * Shows a combined live graph for the OBD mode 01 streams passed in under "graph_data". initData
 * gives each stream a history list in mTotalDataList at its list position, maps the stream's key
 * to that position in idMap, collects the distinct PIDWs for refreshJob and registers one watcher
 * per stream. RefreshThread checks every 500 ms and posts refreshJob when the job is idle and the
 * last good response is over 500 ms old. The job's onEnd then appends one sample per stream from
 * receiveMap and passes the rest to RefreshEndCallback on the main thread. onDestroyView stops the
 * thread first, then the job, then the watchers.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.os.SystemClock
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.belrelix.dollarfix.basic.elm327job.PidDataJob
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.belrelix.dollarfix.df51.home.databinding.LayoutDataStreamBinding
import com.belrelix.dollarfix.elm327.bean.PIDVsBean
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.resolver.BaseResolver
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.diagnosebase.ui.datastream.utils.CustomGraphManager
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.tt.diagnosebases.R
import java.util.LinkedHashMap

class OBDCombineGraphScene : MvvmScene<LayoutDataStreamBinding>() {

    lateinit var graphManager: CustomGraphManager

    private val standardValueHelper = StandardValueHelper()

    private var isRecording = false

    private var mDataBean: PIDVsBean? = null

    /**
     * Several streams can share one PIDW, so initData fills this without duplicates. A refresh is
     * only posted when it is not empty.
     */
    private val mPidwList = mutableListOf<PIDW>() // 需要das的数据流

    // 原始数据集合中的数据流集合
    val mTotalDataList: MutableList<ArrayList<BasicDataStreamBean>> = mutableListOf()

    var mTimes = 0L

    private var refreshThread: RefreshThread? = null

    /**
     * This loop only posts refreshJob, and the request itself runs in the job. exit() ends the
     * loop at the next check, and interrupt() breaks out of the sleep at once.
     */
    inner class RefreshThread : Thread() {
        private var exit = false

        fun exit() {
            exit = true
        }

        override fun run() {
            while (!exit) {
                if (isNeedFreshDs()) {
                    refreshJob.post()
                }

                try {
                    sleep(500)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    // 数据监听
    val receiveMap = mutableMapOf<String, BasicDataStreamBean>()
    /**
     * Maps a stream key (pid + parentId + eid, as built in initData) to its index in
     * mTotalDataList. onEnd walks it to give every stream one sample per cycle.
     */
    private val idMap = mutableMapOf<String, Int>()
    /**
     * Time of the last response whose error code is not a stop code. It starts at 0, so the first
     * check passes at once.
     */
    private var lastRefreshTimestamp = 0L


    /**
     * 注册监听
     */
    private fun registerWatchListener() {
        mWatcherMap.clear()
        mDataBean?.dataList?.forEach { pidv ->
            val pid = pidv.pid
            val parentId: String?
            val eid: String?
            if (pidv.parentId == null || pidv.parentId.isEmpty()) {
                parentId = pidv.eid
                eid = null // 无parentId时为空，拼接时按空串处理
            } else {
                parentId = pidv.parentId
                eid = pidv.eid
            }
            val key = pid + parentId + (eid ?: "")
            mWatcherMap[key] = PidWatcher(pid, parentId, eid, this).apply {
                watch()
            }
        }
    }

    /**
     * 注销监听
     */
    private fun unregisterWatchListener() {
        mWatcherMap.forEach { (_, watcher) ->
            watcher.unwatch()
        }
        mWatcherMap.clear()
    }

    // 已监听的流map
    private val mWatcherMap = mutableMapOf<String, BaseResolver.DataWatcher>()

    // 数据流
    private val refreshJob = object : PidDataJob(OBDMode.m01, mPidwList, true) {
        // A stop error code does not count as a refresh, so the thread tries again after 500 ms.
        // Any other response, whether it succeeded or not, resets the timer.
        override fun onResponse(pidw: PIDW?, succ: Boolean, errorCode: String?) {
            if (!ELMErrorCodeUtil.isStop(errorCode)) {
                lastRefreshTimestamp = SystemClock.elapsedRealtime()
            }
        }

        // Runs once per poll cycle, so all histories grow together. Example: streams 0 and 1, and
        // only 0 answered. List 0 gets the new bean, and list 1 repeats its last bean, or stays
        // empty if it has no sample yet.
        override fun onEnd() {
            idMap.forEach { item ->
                if (!receiveMap.containsKey(item.key)) {
                    // 没有收到数据的流，把最后的数据补进去，使其占位
                    mTotalDataList[item.value].lastOrNull()?.let { mTotalDataList[item.value].add(it) }
                } else {
                    mTotalDataList[item.value].add(
                        receiveMap[item.key]!!

                    )
                }
            }
            // Emptied so that a stream that is silent next cycle is not credited with this cycle's
            // value.
            receiveMap.clear()
            safeRunMain(RefreshEndCallback(this@OBDCombineGraphScene))
        }
    }

    override fun initData() {
        toolbar.setTitle(com.evtavo.baseres.R.string.data_stream)
        // The select scene stores its PIDVsBean under this same key.
        mDataBean = arguments?.getSerializable("graph_data") as PIDVsBean
        initGraphManager()
        // Holds one entry per stream index, in list order, and is handed to the graph manager as
        // its selection.
        val standardIndex = LinkedHashMap<Int, ArrayList<Int>>()
        mPidwList.clear()
        mTotalDataList.clear()
        idMap.clear()
        mDataBean?.dataList!!.forEachIndexed { index, pidv ->
            val pid = pidv.pid
            val parentId: String?
            val eid: String?
            if (pidv.parentId == null || pidv.parentId.isEmpty()) {
                parentId = pidv.eid
                eid = null // 无parentId时为空，拼接时按空串处理
            } else {
                parentId = pidv.parentId
                eid = pidv.eid
            }
            // Added for every stream before PIDWs are deduplicated, so list positions match
            // dataList indices and idMap values.
            mTotalDataList.add(ArrayList())
            // 获取pidw，去重，添加到list中
            val pidw = M01PidUtil.getPIDW(pidv.pid)
            if (pidw != null && !mPidwList.contains(pidw)) {
                mPidwList.add(pidw)
            }
            idMap["$pid$parentId${eid ?: ""}"] = index
            standardIndex[index] = ArrayList()
        }
        graphManager.setSelectMap(standardIndex)
        // 注册接收器
        registerWatchListener()
        refreshMapMarginBottom()
        // The thread starts only after idMap, mPidwList and the watchers are set up, because the
        // first refresh can be posted right away.
        startRefreshThread()
        graphManager.show()
    }

    /**
     * 初始化图形管理
     */
    private fun initGraphManager() {
        graphManager = CustomGraphManager(findViewById(R.id.rl_customCombine) as RelativeLayout)
        graphManager.setStandardValueHelper(standardValueHelper)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.layout_obd_data_stream_graph,
            null
        )
    }

    override fun initViewModel() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the poller first means nothing new is posted while the job is ended and the
        // watchers are dropped.
        stopRefreshThread()
        refreshJob.exitJob()
        unregisterWatchListener()
    }

    private fun refreshMapMarginBottom() {
        findViewById<RelativeLayout>(R.id.rl_customCombine)?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // The bottom margin is 55 dp while recording and 0 otherwise.
            layoutParams.bottomMargin =
                if (isRecording) ConvertUtils.dp2px(55f) else ConvertUtils.dp2px(0f)
        }
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // The button tagged 1002 is refused while recording. Every other click goes on to the base
        // handling.
        if (btn.tag == 1002) {
            // 录制中的提示
            if (isRecording) {
                ToastUtils.showShort(R.string.diag_toast_mustbe_stop_record)
                return
            }
        }
        super.onCommonClick(res, btn)
    }

    private fun isNeedFreshDs(): Boolean {

        // All three conditions must hold. Example: last response at 10000 ms and now 10400 gives
        // 400, which is not above 500, so nothing is posted. At 10600 it posts, provided the job
        // is idle and has PIDWs.
        return SystemClock.elapsedRealtime() - lastRefreshTimestamp > 500 && mPidwList.size > 0
                && refreshJob.isIdle
    }

    val metric2ImperialUtil: Metric2ImperialUtil = object : Metric2ImperialUtil() {}

    // 开启刷新线程
    private fun startRefreshThread() {
        // Any running thread is told to exit first, so only one poller posts at a time.
        refreshThread?.exit()
        refreshThread?.interrupt()
        refreshThread = RefreshThread()
        refreshThread?.start()
    }

    // 停止刷新线程
    private fun stopRefreshThread() {
        refreshThread?.exit()
        refreshThread?.interrupt()
        refreshThread = null
    }
}
