/*
 * Plays back recorded data stream frames, one per second, across three replay pages. The frame
 * lists arrive through the arguments Bundle, every page gets the same list, and a tab group shows
 * one page at a time. The shared index field is the frame position, and renderFrame pushes it,
 * with isPlaying, to the visible page and to the progress bar and text. The play, previous and
 * next clicks only change index and isPlaying and then post RENDER_FRAME, so every visible change
 * goes through the Handler.
 */
package com.evtavo.diagnosebase.ui.datastream.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.scene.ktx.addAndHide
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamPlaybackBinding

class DataStreamPlaybackFragment : BaseScene() {

    private lateinit var vb: DiagFragmentDataStreamPlaybackBinding

    //当前显示的fragment
    private var pageIndex = 1

    // 选择的数据流项
    private var dataStreamSelectList = ArrayList<BasicSelectMenuBean>()
    /**
     * The outer list is ordered by playback position and indexed by index, so valid frames are 0
     * to size-1.
     */
    private var allDataStreamList = ArrayList<ArrayList<BasicDataStreamBean>>()

    //是否播放
    private var isPlaying = false
    //重播索引
    private var index = 0

    /**
     * Kept in the same order as the tabs added in initView, because the tab listener uses the
     * selected tab position directly as an index into this list.
     */
    private val pageList: MutableList<ReplayBaseScene> = ArrayList()

    /**
     * Bound to the Looper of the thread that constructs the scene; the !! throws if that thread
     * has none.
     */
    private val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == RENDER_FRAME) {
                // index reaches size after the last frame plays or after next on the last frame,
                // and it wraps to 0 here. For example, with 5 frames, index 5 shows frame 0 and
                // the text reads 0/4.
                if(index >= allDataStreamList.size){
                    // 播放到末尾后回到第一帧
                    index =  0
                    vb.pbPlay.setProgress(0f)
                    vb.tvProgressIndicator.text = "0/${allDataStreamList.size-1}"
                    pageList[pageIndex].playback(isPlaying, index)
                    if (isPlaying) {
                        // The timer keeps running after wrapping only while playing, so a step
                        // button press renders once and stops.
                        this.sendEmptyMessageDelayed(RENDER_FRAME, 1000)
                    }
                }else{
                    renderFrame()
                    if (isPlaying) {
                        // Advancing after rendering leaves index pointing at the next frame to
                        // show, which is why pausing and the step buttons first move it back by
                        // one.
                        index++
                        this.sendEmptyMessageDelayed(RENDER_FRAME, 1000)
                    }
                }
            }
        }
    }

    /**
     * Only the current page is given the frame, so hidden pages are not updated. The total in the
     * text is the last frame number, size-1.
     */
    fun renderFrame() {
        pageList[pageIndex].playback(isPlaying, index)
        vb.pbPlay.setProgress(index)
        vb.tvProgressIndicator.text = "$index/${allDataStreamList.size-1}"
    }


    companion object {
        private const val RENDER_FRAME = 1
        fun newInstance(
            dataStreamSelectList: ArrayList<BasicSelectMenuBean>,
            allDataStreamList: java.util.ArrayList<java.util.ArrayList<BasicDataStreamBean>>,
        ): DataStreamPlaybackFragment {
            val fragment = DataStreamPlaybackFragment()
            val args = Bundle()
            // Both lists are stored as Serializable under keys that initView reads back by the
            // same names.
            args.putSerializable("dataStreamSelectList", dataStreamSelectList)
            args.putSerializable("allDataStreamList", allDataStreamList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_data_stream_playback
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun initView() {
        // Without arguments both lists stay empty, so the progress maximum and the text total
        // become -1.
        arguments?.let {
            dataStreamSelectList = it.getSerializable("dataStreamSelectList").caseArray()
            allDataStreamList = it.getSerializable("allDataStreamList").caseArray()
        }
        vb = DiagFragmentDataStreamPlaybackBinding.bind(requireView())
        vb.horizontalTabGroup.addImageTextTabView(
            R.drawable.diag_selector_ic_data_stream_playback_graph,
            getString(R.string.diag_btn_graph)
        )
        vb.horizontalTabGroup.addImageTextTabView(
            R.drawable.diag_selector_ic_data_stream_playback_value,
            getString(R.string.diag_btn_value))
        vb.horizontalTabGroup.addImageTextTabView(
            R.drawable.diag_selector_ic_data_stream_playback_combine,
            getString(R.string.diag_btn_custom))

        val fragmentGrid = ReplayGridFragment()
        val fragmentList = ReplayListFragment()
        val fragmentCustom = ReplayCombinedFragment()

        pageList.add(fragmentGrid)
        pageList.add(fragmentList)
        pageList.add(fragmentCustom)

        for (page in pageList) {
            page.initData(allDataStreamList)
        }

        // All three pages are added hidden up front, so switching tabs only toggles visibility and
        // each page keeps the data it got from initData.
        addAndHide(R.id.fl_child_content, fragmentGrid, fragmentGrid::class.java.name)
        addAndHide(R.id.fl_child_content, fragmentList, fragmentList::class.java.name)
        addAndHide(R.id.fl_child_content, fragmentCustom, fragmentCustom::class.java.name)

        // The previous page is hidden before pageIndex changes, then the page at the new tab
        // position is shown.
        vb.horizontalTabGroup.setTabSelectChangeListener {
            hide(pageList[pageIndex])
            pageIndex = it
            show(pageList[pageIndex])
        }

        vb.pbPlay.setMaxProgress(allDataStreamList.size.minus(1))
        vb.tvProgressIndicator.text = "0/${allDataStreamList.size.minus(1)}"


        // Because pageIndex starts at 1, the second tab is the initial selection.
        vb.horizontalTabGroup.selectTab(pageIndex)
        vb.ivPlay.setOnClickListener {
            // When pausing, pending frames are cancelled and index is moved back onto the frame on
            // screen, because the handler had already advanced past it.
            if (isPlaying) {
                vb.ivPlay.setImageResource(R.drawable.diag_ic_playback_stop)
                mHandler.removeMessages(RENDER_FRAME)
                if (index > 0) {
                    index--
                }
            } else {
                vb.ivPlay.setImageResource(R.drawable.diag_ic_playback_play)
                // The message is handled after this listener returns, by which time isPlaying has
                // been set to true, so the handler keeps scheduling frames.
                mHandler.sendEmptyMessage(RENDER_FRAME)
            }
            isPlaying = !isPlaying
        }

        vb.ivLast.setOnClickListener {
            // While playing, index is one past the shown frame, and that is undone before stepping
            // back. For example, with frame 3 on screen, index goes from 4 to 3 to 2.
            if (isPlaying && index > 0) {
                index--
            }
            isPlaying = false
            if (index > 0) {
                index--
            }
            if (index < 0) {
                index = 0
            }
            vb.ivPlay.setImageResource(R.drawable.diag_ic_playback_stop)
            // With isPlaying false, the handler renders this frame once without advancing or
            // rescheduling.
            mHandler.sendEmptyMessage(RENDER_FRAME)
        }

        vb.ivNext.setOnClickListener {
            if (isPlaying && index > 0) {
                index--
            }
            isPlaying = false
            // index may reach size here, and the handler then wraps to frame 0.
            if (index < allDataStreamList.size) {
                index++
            }
            vb.ivPlay.setImageResource(R.drawable.diag_ic_playback_stop)
            mHandler.sendEmptyMessage(RENDER_FRAME)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val containerScene = parentScene
        if (containerScene is ContainerScene) {
            containerScene.containerToolbar.setTitle(getString(R.string.diag_mine_tv_diagnosis_playback))
        }
    }

    override fun onKeyBack(): Boolean {
        requireNavigationScene().pop()
        return true
    }

    /**
     * Scheduled frames are cancelled when the scene stops.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeMessages(RENDER_FRAME)
        vb.ivPlay.setImageResource(R.drawable.diag_ic_playback_stop)
    }
}
