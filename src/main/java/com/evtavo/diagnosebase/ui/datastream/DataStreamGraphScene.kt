/*
 * Shows a graph of the chosen data stream items and, when exactly one item is chosen, a panel with
 * its current value, unit, colour and standard range. The arguments bundle carries the UI type and
 * the selection map, and initView uses them to build the graph manager. initData registers the
 * scene with DataStreamManager. From then on, each frame passed to updateDataStream refreshes the
 * bound state and then the graph. onDestroyView undoes the registration and clears the shared
 * flags. setRecordState moves the graph's bottom margin, and while recording onCommonClick blocks
 * one bottom-bar button.
 */
package com.evtavo.diagnosebase.ui.datastream

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamWithSubItemBean
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.MinAndMax
import com.evtavo.diagnosebase.toolbar.ToolbarExt
import com.evtavo.diagnosebase.ui.datastream.adapter.getMax
import com.evtavo.diagnosebase.ui.datastream.adapter.getMin
import com.evtavo.diagnosebase.ui.datastream.adapter.getNowValueColor
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamObserver
import com.evtavo.diagnosebase.ui.datastream.logic.TcDataStreamManager
import com.evtavo.diagnosebase.ui.datastream.utils.CustomGraphManager
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap
import com.evtavo.diagnosebase.ui.popup.SelectDataStreamDrawerPopup
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.diagnosebase.utils.extend.getBottomBar
import com.evtavo.diagnosebase.view.dialog.MinAndMaxDialog
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarResultCallBack
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentDataStreamGraphBinding

/**
 * Implements DataStreamObserver so DataStreamManager can push live frames into updateDataStream
 * after initData has registered the scene.
 */
class DataStreamGraphScene : BaseScene(), DataStreamObserver {
    companion object {
        /**
         * 当前场景的TAG
         * */
        const val SCENE_TAG = "DataStreamGraphScene"
        /**
         * 选择的数据流
         * */
        const val KEY_SELECT_MAP = "DATA_STREAM_SELECT_MAP"
        /**
         * 数据流的类型
         * */
        const val KEY_DATA_STREAM_TYPE = "DATA_STREAM_TYPE"

        /**
         * 根据选择的数据流创建场景
         * */
        fun newInstance(
            dataStreamType: String,
            selectMap: LinkedHashMap<Int, ArrayList<Int>>,
            standardValueHelper: StandardValueHelper
        ): DataStreamGraphScene {
            // The selection travels in the arguments bundle as a Serializable map. Each key is a
            // top-level item position, and its value lists the chosen sub-item positions. The
            // standard value helper is not put in the bundle; it is set directly on the new
            // instance.
            val scene = DataStreamGraphScene()
            val bundle = Bundle()
            bundle.putString(KEY_DATA_STREAM_TYPE, dataStreamType)
            bundle.putSerializable(KEY_SELECT_MAP, selectMap)
            scene.arguments = bundle
            scene.setStandardValueHelper(standardValueHelper)
            return scene
        }
        fun newInstance(dataStreamType: String, selectPosition: Int, standardValueHelper: StandardValueHelper): DataStreamGraphScene {
            val mapSelect = LinkedHashMap<Int, ArrayList<Int>>()
            // An empty sub-item list means the whole item at selectPosition is chosen, not one of
            // its sub-items, and updateDataStream reads it that way.
            mapSelect[selectPosition] = arrayListOf()
            return this.newInstance(dataStreamType, mapSelect , standardValueHelper)
        }
        @SuppressLint("UseSparseArrays")
        fun newInstance(dataStreamType: String, selectPositionList: ArrayList<Int>, standardValueHelper: StandardValueHelper): DataStreamGraphScene {
            val mapSelect = LinkedHashMap<Int, ArrayList<Int>>()
            // Duplicate positions collapse into one key, and LinkedHashMap keeps the first-seen
            // order; for example, [3, 1, 3] gives keys 3 then 1.
            selectPositionList.forEach {
                mapSelect[it] = arrayListOf()
            }
            return this.newInstance(dataStreamType, mapSelect , standardValueHelper)
        }
    }

    /**
     * Bound in initView from the already inflated view, so reading it earlier throws.
     */
    private lateinit var vb: DiagFragmentDataStreamGraphBinding
    internal lateinit var graphManager: CustomGraphManager

    /**
     * Observable fields bound to the layout through BR.state; updateDataStream writes them so the
     * single-item panel refreshes.
     */
    class DataStreamGraphSceneState {
        val titlePath = ToolbarExt.getToolbarPathSpannableString()
        val carInfo = ToolbarExt.getCarInfo()
        val carInfoVisible = ObservableField<Boolean>()
        val dataStreamTitle = ObservableField<String>()
        val value = ObservableField<SpannableStringBuilder>()
        val standardValue = ObservableField<String>()
    }

    /**
     * Declared inner so its listeners can reach graphManager, dataStreamList and requireActivity
     * of the enclosing scene.
     */
    inner class DataStreamGraphSceneEvent() {
        /**
         * 设置单个最小值和最大值的点击动作
         * */
        val minAndMaxClick = View.OnClickListener {
            // The dialog opens with the graph manager's current single min and max and passes the
            // user's choice back through setSingleMinAndMax.
            MinAndMaxDialog(
                requireActivity(),
                graphManager.singleMin,
                graphManager.singleMax
            ) { min, max ->
                graphManager.setSingleMinAndMax(min, max)
            }.show()
        }
        /**
         * 点击显示数据流选择窗口
         * */
        val showSelectDrawerPopup = View.OnClickListener {
            // dataStreamList is filled only by the first non-empty frame, so a popup opened before
            // any data arrives gets an empty list.
            val selectPopup =
                SelectDataStreamDrawerPopup(requireActivity(), dataStreamList, 4)
            // Seeds the popup with the current selection. Each change it reports replaces the
            // graph manager's selection, which decides on the next frame whether the single-item
            // panel shows.
            selectPopup.setSelectMap(graphManager.selectMap)
            XPopup.Builder(requireActivity()).popupPosition(PopupPosition.Right) //右边
                .asCustom(selectPopup).show()
            selectPopup.onSelectChangeListener {
                graphManager.setSelectMap(it)
            }
        }
        /**
         * 底部布局点击
         * */
        val bottomLayoutClick = View.OnClickListener {

        }
    }
    
    private lateinit var mEvent: DataStreamGraphSceneEvent
    private lateinit var mState: DataStreamGraphSceneState
    /**
     * Pixel sizes read from dimension resources in initView for the value and unit spans; they
     * stay 0 until then.
     */
    private var valueTextSize = 0f
    private var unitTextSize = 0f

    /**
     * 标准值管理类
     * */
    private var standardValueHelper = StandardValueHelper()
    /**
     * 数据流列表，供选择弹窗使用
     * */
    private val dataStreamList = arrayListOf<BasicDataStreamBean>()

    /**
     * Names the layout that BaseScene inflates; initView binds to that view.
     */
    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_data_stream_graph
    }

    override fun initView() {
        // Hides the bottom-bar button with id 1015 while this scene is shown.
        getBottomBar()?.setRightVisible(1015,false)
        vb = DiagFragmentDataStreamGraphBinding.bind(requireView())
        mState = DataStreamGraphSceneState()
        mEvent = DataStreamGraphSceneEvent()
        vb.setVariable(BR.state, mState)
        vb.setVariable(BR.event, mEvent)
        // Must follow the binding because it looks up the graph container in the inflated view.
        initGraphManager()
        valueTextSize =
            resources.getDimension(R.dimen.diag_data_stream_show_text_value)
        unitTextSize =
            resources.getDimension(R.dimen.diag_data_stream_show_text_unit)
        // Applies any recording state set before the view existed.
        refreshMapMarginBottom()
    }

    private fun initGraphManager() {
        graphManager = CustomGraphManager(findViewById(R.id.rl_customCombine))
        // A missing type argument becomes an empty string.
        graphManager.uiType = arguments?.getString(KEY_DATA_STREAM_TYPE)?: ""
        // Tells the shared manager whether graph mode is on for the all-info UI type;
        // onDestroyView sets it back to false.
        DataStreamManager.getInstance().setbShowGrapDataStreamFor94Type(graphManager.uiType.equals(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW))
        var selectMap:LinkedHashMap<Int, ArrayList<Int>> = LinkedHashMap()
        // If the argument has another type, the cast exception is swallowed and the empty map
        // stays.
        try {
            selectMap = arguments?.getSerializable(KEY_SELECT_MAP) as LinkedHashMap<Int, ArrayList<Int>>
        }catch (e: ClassCastException) {
        }
        graphManager.setSelectMap(selectMap)
        graphManager.setStandardValueHelper(this.standardValueHelper)
        // Called only after the selection and the helper are set, so the first drawing uses both.
        graphManager.show()
    }

    override fun initData(bundle: Bundle?) {
        // Collected stream numbers are cleared here and again in onDestroyView, so each visit
        // starts and ends with an empty collection.
        DiagnoseProcessInfoUtil.getInstance().clearCollectedDataStreamNo()
        DataStreamManager.getInstance().registerObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DataStreamManager.getInstance().setbShowGrapDataStreamFor94Type(false)
        DataStreamManager.getInstance().unregisterObserver(this)
        DiagnoseProcessInfoUtil.getInstance().clearCollectedDataStreamNo()
        // Empties the local TcDataStreamManager, then resets it.
        mDSManager.clear()
        mDSManager.reset()
    }

    private var mDSManager:TcDataStreamManager = TcDataStreamManager(ArrayList(), 0)

    /**
     * Runs after the property initializer above, since Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        mDSManager.data_type = "DATASTREAM"
    }

    override fun updateDataStream(
        times: Long,
        datas: MutableList<java.util.ArrayList<BasicDataStreamBean>>,
        latestData: MutableList<BasicDataStreamBean>,
        translationMap: SerializableMap?
    ) {
        // An empty frame is ignored entirely, including the graph update.
        if (datas.isEmpty()){
            return
        }
        // Only the first non-empty frame's latest values fill the popup list; later frames do not
        // refresh it.
        if (dataStreamList.isEmpty()) {
            dataStreamList.addAll(latestData)
        }
        // Frames can arrive before initView. In that case the panel update is skipped.
        if (this::mState.isInitialized && this::graphManager.isInitialized) {
            if (graphManager.selectCount == 1) {
                mState.carInfoVisible.set(true)
                // With one selection, the first key of the map is the chosen item.
                val parentIndex = graphManager.selectMap.keys.toList().first()
                var dataStreamBean: BasicDataStreamBean? = null
                var dataStreamTitle = ""


                // An empty sub-item list means the parent item itself, so the last bean stored at
                // that index supplies both the title and the value.
                if (graphManager.selectMap[parentIndex]!!.isEmpty()){
                    dataStreamTitle = datas[parentIndex].last().title
                    dataStreamBean = datas[parentIndex].last()
                }else{
                    // Only the first chosen sub-item is shown.
                    val childIndex = graphManager.selectMap[parentIndex]!!.first()
                    Log.e("Forgone", "parentIndex:$parentIndex;childIndex:$childIndex")
                    val dataSize = datas.size
                    Log.e("Forgone", "dataSize:$dataSize;")
                    val lastData = datas[parentIndex].last()
                    dataStreamBean = lastData
                    // For an item with sub-items, the lookup title joins the parent and sub-item
                    // titles; for example, "A" and "B" give "AB". Any other item uses its own
                    // title and bean.
                    if (lastData is BasicDataStreamWithSubItemBean) {
                        dataStreamTitle = lastData.title + (lastData.arrSubItemDataStream[childIndex] as BasicDataStreamBean).title
                        dataStreamBean = (lastData.arrSubItemDataStream[childIndex] as BasicDataStreamBean)
                    } else {
                        dataStreamTitle = lastData.title
                    }
                }
                // The heading shows the bean's own title, while dataStreamTitle, which may be
                // joined, serves only as the standardValueMap key.
                mState.dataStreamTitle.set(dataStreamBean!!.title)
                // With custom standard values chosen, the range comes from the helper's map. A
                // missing entry gives 0.0 to 0.0.
                if (standardValueHelper.isChooseStandardValue) {
                    var min = (standardValueHelper.standardValueMap[dataStreamTitle] as MinAndMax?)?.min?:0.0
                    var max = (standardValueHelper.standardValueMap[dataStreamTitle] as MinAndMax?)?.max?:0.0
                    // Spaces are removed from the value, so "12 .5" shows as "12.5", coloured by
                    // getNowValueColor against min and max. The unit is appended in the smaller
                    // size only if it is non-blank after removing spaces.
                    mState.value.set(
                        SpanUtils()
                            .append((dataStreamBean.value ?: "").replace(" ",""))
                            .setFontSize(valueTextSize.toInt())
                            .setForegroundColor(dataStreamBean.getNowValueColor(requireActivity(), min, max))
                            .apply {
                                if (dataStreamBean?.unit?.replace(" ", "")?.isNotEmpty() == true){
                                    this.append((dataStreamBean?.unit?:"").replace(" ", ""))
                                        .setFontSize(unitTextSize.toInt())
                                }

                            }
                            .create()
                    )
                    // The range text is the resource string followed by min and max as Doubles,
                    // for example "0.0-5.0".
                    mState.standardValue.set(
                        getString(R.string.diag_ecology_standard_range) + min + "-" + max
                    )
                }else{
                    // Otherwise the bounds come from the bean's getMin and getMax, and any parse
                    // failure gives 0.0.
                    var min = try {
                        dataStreamBean.getMin().toDouble()
                    }catch (e:Exception){
                        0.0
                    }
                    var max = try {
                        dataStreamBean.getMax().toDouble()
                    }catch (e:Exception){
                        0.0
                    }
                    mState.value.set(
                        SpanUtils()
                            .append((dataStreamBean.value ?: "").replace(" ",""))
                            .setFontSize(valueTextSize.toInt())
                            .setForegroundColor(dataStreamBean.getNowValueColor(requireActivity(), min, max))
                            .apply {
                                if (dataStreamBean?.unit?.replace(" ", "")?.isNotEmpty() == true){
                                    this.append((dataStreamBean?.unit?:"").replace(" ", ""))
                                        .setFontSize(unitTextSize.toInt())
                                }
                            }
                            .create()
                    )
                    // Shows the bean's own standardvalue text, or nothing when it is null or
                    // empty.
                    if (dataStreamBean?.standardvalue.isNullOrEmpty()){
                        mState.standardValue.set("")
                    }else{
                        mState.standardValue.set(
                            getString(R.string.diag_ecology_standard_range) + dataStreamBean?.standardvalue ?: ""
                        )
                    }
                }
            } else {
                // With zero or several selections the panel is hidden and only the graph updates.
                mState.carInfoVisible.set(false)
            }
        }


        // The graph always receives the whole frame and its timestamp.
        graphManager.updateDataStream(datas,times)
    }

    /**
     * Changed only through setRecordState.
     */
    private var isRecording = false
    fun setRecordState(isRecording:Boolean){
        this.isRecording = isRecording
        refreshMapMarginBottom()
    }

    private fun refreshMapMarginBottom(){
        // The container lookup yields null before the view exists, and then nothing changes.
        findViewById<RelativeLayout>(R.id.rl_customCombine)?.run {
            // The bottom margin is 55dp in pixels while recording and 0 otherwise.
            val offsetSize = if (isRecording) ConvertUtils.dp2px(55f) else ConvertUtils.dp2px(0f)
            (this.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = offsetSize
        }
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // While recording, a button tagged 1002 is refused with a toast; all other clicks go to
        // the base handler.
        if (btn.tag == 1002 && isRecording){
            ToastUtils.showShort(R.string.diag_toast_mustbe_stop_record)
            return
        }
        super.onCommonClick(res, btn)
    }

    /**
     * 返回时恢复底部栏的点击监听，并移除当前场景
     * */
    override fun onKeyBack(): Boolean {

        // Before removing itself, the scene hands the bottom bar's click listener back. If the
        // parent is DataStreamShowFragment, it goes to the grid graph scene found by tag; if the
        // parent is DataStreamChildShowFragment, it goes to the parent itself.
        val IsDrDataStream = parentScene is DataStreamShowFragment
        if (this.parentScene != null && IsDrDataStream) {
            val dataStreamShowFragment = this.parentScene as DataStreamShowFragment
            dataStreamShowFragment.doSomethingBeforeHideFrameLayout()
            dataStreamShowFragment.findSceneByTag<DataStreamGridGraphScene>("DataStreamGridGraphScene")?.let {
                val bar = DiagnoseCreate.BottomBar()
                if(bar != null)
                {
                    bar?.setBarClickListener(it as ITitleBarResultCallBack)
                }
            }
        }
        if (this.parentScene != null && (this.parentScene is DataStreamChildShowFragment)) {

            val dataStreamChildShowFragment = (this.parentScene as DataStreamChildShowFragment)
            val bar = DiagnoseCreate.BottomBar()
            if(bar != null)
            {
                bar?.setBarClickListener(dataStreamChildShowFragment as ITitleBarResultCallBack)
            }
        }
        (parentScene as? GroupScene)?.remove(this)
        return true
    }

    /**
     * Private; only newInstance calls it, right after building the arguments.
     */
    private fun setStandardValueHelper(standardValueHelper: StandardValueHelper) {
        this.standardValueHelper = standardValueHelper
    }

    /**
     * Special addition frames are ignored by this scene.
     */
    override fun updateSpeciaDatastreamAddition(times: Long, datas: MutableList<BasicDataStreamBean>?) {}

}
