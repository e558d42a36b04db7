/*
 * Hosts one combined chart inside the rl_customCombine layout and feeds it a single series taken
 * from recorded frames. singleGraphClick picks which item of each frame to plot, resets the chart
 * and shows it. updateGraph then rebuilds that one series from the first times frames and hands it
 * to the chart, and does nothing while the chart is hidden. initView creates the stream manager
 * and the chart, and onDestroyView hides the chart and clears and resets the manager.
 */
package com.evtavo.diagnosebase.ui.datastream.playback

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.datastream.logic.TcDataStreamManager
import com.evtavo.diagnosebase.ui.datastream.utils.CustomCombinedGrapPage
import com.evtavo.diagnosebase.ui.datastream.utils.SingleLargeGraph
import com.evtavo.tt.diagnosebases.R

class DataStreamPlaybackGraphFragment : BaseScene(), SingleLargeGraph.OnSingleLargeGraphVisibleChangeListener {

    private var mCombinationChart: CustomCombinedGrapPage? = null

    private var graphLayout: RelativeLayout? = null


    private var mHaveValueStatus = false
    private var mCurrentDatastreamType = ""
    private var mDSManager: TcDataStreamManager? = null
    private var isChild = false
    private val finalList = ArrayList<ArrayList<BasicDataStreamBean>>()
    private var position = 0

    companion object {
        private const val TAG = "Graph"
        fun newInstance(): DataStreamPlaybackGraphFragment {
            return DataStreamPlaybackGraphFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_data_stream_playback_graph
    }

    /**
     * A missing key falls back to "0", so the value flag is true only when the stored string is
     * exactly "1".
     */
    override fun initData(bundle: Bundle?) {
        bundle?.let {
            mCurrentDatastreamType = it.getString("DataStreamShow_Type", "0")
            mHaveValueStatus = it.getString("DataStreamShow_HaveValueStatus", "0") == "1"
        }
    }

    override fun initView() {
        mDSManager = TcDataStreamManager(ArrayList(),0)
        mDSManager!!.setData_type("DATASTREAM")
        graphLayout = findViewById(R.id.rl_customCombine)
        showGraph()
        graphLayout?.visibility = View.VISIBLE
    }

    fun showGraph() {
        // Any existing chart is hidden before its reference is dropped and a new one is built on
        // the same layout.
        if (mCombinationChart != null) {
            if (mCombinationChart?.isShowing == true) {
                mCombinationChart?.hide()
            }
            mCombinationChart = null
        }
        mCombinationChart =
            CustomCombinedGrapPage(requireActivity(), graphLayout, false)

        mCombinationChart?.setOnGraphVisibleChangedListener(this)
        // Uses mHaveValueStatus as it stands when showGraph runs, so the bundle flag applies only
        // if initData ran first.
        mCombinationChart?.setHaveStandValue(mHaveValueStatus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCombinationChart?.hide()
        // The !! relies on initView having created the manager.
        mDSManager!!.clear()
        mDSManager!!.reset()
    }

    fun singleGraphClick(adapterPosition: Int) {
        // position is the item index that updateGraph reads from every frame.
        this.position = adapterPosition
        mCombinationChart?.resetDataToShow(0,true)
        mCombinationChart?.show()
    }

    fun getFinalList():ArrayList<ArrayList<BasicDataStreamBean>>{
        return finalList
    }


    fun updateGraph(
        dataList: ArrayList<ArrayList<BasicDataStreamBean>>,
        times:Long
    ) {
        LogUtils.v(TAG,"updateGraph")
        if (mCombinationChart?.isShowing==true) {
            // When times is 0, a new series starts: the list is reset to one empty series and the
            // chart is reset.
            if (times == 0L) {
                finalList.clear()
                finalList.add(ArrayList<BasicDataStreamBean>())

                mCombinationChart?.resetDataToShow(0,true)
            }
            // Covers a first call with times above 0, when finalList is still empty; otherwise the
            // single series is refilled from scratch.
            if (finalList.isEmpty()) {
                finalList.add(ArrayList())
            }else{
                finalList[0].clear()
            }

            if (times == 0L) {
                finalList[0].add(dataList[0][position])
            }else{
                // Takes the item at position from frames 0 to times-1. For example, times 3 and
                // position 2 give dataList[0][2], dataList[1][2] and dataList[2][2], so dataList
                // needs at least times frames.
                for (item in 0 until times){
                    finalList[0].add(dataList[item.toInt()][position])
                }
            }

            mCombinationChart?.updateDataStream(finalList,times,null,false)
        }
    }

    /**
     * Removes itself from the parent, and the cast throws if the parent is not a GroupScene.
     */
    override fun onKeyBack(): Boolean {
        (parentScene as GroupScene).remove(this)

        return false
    }

    override fun onSingleLargeGraphVisibleChanged(visible: Boolean) {

    }

}
