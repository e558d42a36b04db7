/*
 * Shows the data-stream values of one playback frame as a list and opens a graph scene above it
 * when a row is tapped. The frame list, frame index, play state and translation settings come from
 * ReplayBaseScene. Each playback call swaps the list to that frame's rows and moves the graph
 * along if it is open. The back key closes the graph: the listener is bound in onCreateView and
 * unbound in onDestroyView.
 */
package com.evtavo.diagnosebase.ui.datastream.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bytedance.scene.ktx.replace
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.evtavo.diagnosebase.ui.container.ContainerBackListener
import com.evtavo.diagnosebase.ui.container.ContainerBackManager
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentReplayListBinding

/**
 * 功能:  数据流回放列表信息
 */
class ReplayListFragment : ReplayBaseScene(), ContainerBackListener {

    /**
     * Assigned in initView, so initRecyclerView, row clicks and onKeyBack depend on initView
     * having run.
     */
    private lateinit var vb: DiagFragmentReplayListBinding
    private var adapter: BindingAdapter? = null

    /**
     * Non-null only while a graph is attached to fl_content; onKeyBack and playback branch on
     * this.
     */
    private var graphScene: DataStreamPlaybackGraphFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_replay_list;
    }

    override fun initView() {
        super.initView()
        // Binding needs the inflated root from requireView(), so it has to happen after
        // onCreateView has returned.
        vb = DiagFragmentReplayListBinding.bind(requireView())
        // Refresh and load-more are disabled, so the rows change only through playback.
        vb.page.setEnableRefresh(false)
        vb.page.setEnableLoadMore(false)
        initRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // Registered before the view is built and paired with unbindListener in onDestroyView.
        ContainerBackManager.bindListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initRecyclerView() {
        vb.rvDataStream.linear().divider(R.drawable.diag_divider_table)
        adapter = BindingAdapter().apply {
            modelId = BR.data
            addType<BasicDataStreamBean>(R.layout.diag_item_datastream_playback_value)
            onBind(
                block = {
                    val item = getModel<BasicDataStreamBean>()
                    val value = findView<TextView>(R.id.tv_value)
                    val standardValue = findView<TextView>(R.id.standard_value)
                    val tvStandardValueLabel = findView<TextView>(R.id.tv_standard_value_label)
                    if (item.standardvalue?.replace(" ", "").isNullOrEmpty()) {
                        // Reached when the standard value is null, empty or only spaces, e.g. "  "
                        // becomes "" after replace, so both the label and the value are hidden.
                        tvStandardValueLabel?.visibility = View.GONE
                        standardValue.visibility = View.GONE
                    } else {
                        standardValue.visibility = View.VISIBLE
                        tvStandardValueLabel?.visibility = View.VISIBLE
                        standardValue.text = item.standardvalue
                    }
                    val title = findView<TextView>(R.id.title)
                    title.text =
                        TranslateUtils.fixTranslateContent(
                            translateMap,
                            item.title,
                            isTranslate
                        )
                    //下面是不显示大小值
                    findView<TextView>(R.id.tv_max).visibility = View.GONE
                    findView<TextView>(R.id.tv_min).visibility = View.GONE
                    SpanUtils.with(value)
                        .append(item.value ?: "")
                        .setFontSize(ConvertUtils.dp2px(20f))
                        .append(item.unit ?: "")
                        .setFontSize(ConvertUtils.dp2px(18f))
                        .create()
                    itemView.setOnClickListener {
                        // Removes any graph already open so that only one graph scene sits in
                        // fl_content at a time.
                        if (graphScene != null) {
                            remove(graphScene!!)
                            graphScene = null
                        }
                        graphScene =  DataStreamPlaybackGraphFragment.newInstance()
                        vb.flContent.visibility = View.VISIBLE
                        replace(R.id.fl_content, graphScene!!, "DataStreamGraphScene")
                        // Passes the tapped row's adapter position to the new graph.
                        graphScene!!.singleGraphClick(modelPosition)
                        // Replays the current play state and frame straight away, so the new graph
                        // is drawn at this frame instead of waiting for the next playback call.
                        playback(isPlaying,frameIndex)
                    }
                }
            )
        }
        vb.rvDataStream.adapter = adapter
        // Starts with the rows of the current frame, so frameIndex must be a valid index into
        // allDataStreamList.
        adapter?.models = allDataStreamList[frameIndex]
    }

    /**
     * Consumes the back key only while a graph is open, closing it and hiding the container;
     * returning false lets the back press go on.
     */
    override fun onKeyBack(): Boolean {
        if (graphScene != null) {
            remove(graphScene!!)
            graphScene = null
            vb.flContent.visibility = View.GONE
            return true
        }
        return false
    }

    override fun playback(isPlaying: Boolean, frameIndex: Int) {
        super.playback(isPlaying, frameIndex)
        // The graph gets the whole list and the frame as a Long, and only while this scene is
        // visible; the list below is updated either way.
        if (graphScene != null && isVisible) {
            graphScene?.updateGraph(allDataStreamList, frameIndex.toLong())
        }
        // Replaces all adapter rows with the given frame's list on every call.
        adapter?.models = allDataStreamList[frameIndex]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ContainerBackManager.unbindListener(this)
    }


}
