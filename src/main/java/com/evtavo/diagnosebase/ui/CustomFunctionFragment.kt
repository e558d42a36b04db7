/*
 * Shows a table of rows taken from the opening bundle in a list view and reports the user's
 * choices to the diagnostic side as event codes with byte payloads. initData reads the titles, the
 * rows of cells and the buttons, turns the title scales into column weights, builds the adapter
 * and wires the row click. In modes 0 and 1 a row tap sends that row's index at once. In modes 2
 * and 3 rows get check boxes, and a bottom-bar button click sends every checked index together.
 * Check state lives in the first bean of each row and is shared between the adapter and this
 * fragment.
 */
package com.evtavo.diagnosebase.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicButtonBean
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.utils.extend.refreshBottomBar
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentCustomFunctionBinding

class CustomFunctionFragment : BaseScene() {
    private lateinit var vb: DiagFragmentCustomFunctionBinding
    private lateinit var valueAdapter: CustomFunctionAdapter
    /**
     * Sizes scaleArray. Title scales are stored by title index, so the bundle's column count must
     * be at least the number of titles.
     */
    private var columSize = 2

    private var titleList: MutableList<BasicSpeciaFunctionBean> = arrayListOf()
    private var valueList: MutableList<MutableList<BasicSpeciaFunctionBean>> = arrayListOf()
    private var buttonList: MutableList<BasicButtonBean> = arrayListOf()
    /**
     * Chooses the reporting style: 0 and 1 report single taps, 2 and 3 enable check boxes and
     * report checked rows on a button click.
     */
    private var mode = 0


    /**
     * Set from the library config in initData and decides in onKeyBack whether back is allowed.
     */
    private var backFunction = false
    /**
     * Highlighted row, or -1 for none. It starts from the bundle's "selectId".
     */
    private var currentSelectPosition = -1
    override fun getLayoutId() = R.layout.diag_fragment_custom_function

    override fun initView() {
        vb = DiagFragmentCustomFunctionBinding.bind(requireView())
        initBottomBar()
    }
    private var scaleArray = IntArray(0)

    override fun initData(bundle: Bundle?) {
        backFunction = FuncfgUtil.getBackFunctionBoolean(DiagnoseConstants.DIAGNOSE_LIB_PATH)
        bundle?.run {
            columSize = bundle.getInt("Specia_colums", 1)
            titleList = bundle.getSerializable("SpeciaTitle").caseArray()
            valueList = bundle.getSerializable("SpeciaValue").caseArray()
            buttonList = bundle.getSerializable("SpeciaButton").caseArray()
            mode = bundle.getInt("mode")
            currentSelectPosition = bundle.getInt("selectId")
            // For example, titles with scales 1 and 3 give weights [1, 3], so the second column
            // takes three quarters of the row width.
            scaleArray = IntArray(columSize)
            for (i in titleList.indices){
                scaleArray[i] = titleList[i].scale.toInt()
            }
            refreshBottomBar(buttonList)
            valueAdapter = CustomFunctionAdapter(valueList,requireActivity(),scaleArray)
            if (mode == 2 || mode == 3) {
                valueAdapter.setMultiSelect(true)
            }

            vb.speciaValue.adapter = valueAdapter
            // Restores the highlight only for an index that exists in the current rows.
            if (currentSelectPosition != -1 && currentSelectPosition < valueList.size) {
                valueAdapter.setItemIsActive(currentSelectPosition)
            }
            refreshTitle()
            vb.speciaValue.setOnItemClickListener { _, _, position, _ ->
                currentSelectPosition = position
                valueAdapter.setItemIsActive(currentSelectPosition)
                // Only modes 0 and 1 report taps. For example, position 300 is sent as bytes 0x01,
                // 0x2C, high byte first.
                if (mode == 1 || mode == 0) {
                    // report the selected row index as two bytes
                    DiagnoseCreate.sendEventData2DiagSoft(
                        49664,
                        byteArrayOf(
                            (position shr 8 and 0xFF).toByte(),
                            (position and 0xFF).toByte(),
                        )
                    )
                }
            }
        }
    }

    /**
     * Drops the click when running info exists and its status is 0.
     */
    override fun onDiagItemClick(title: String?, cmd: String?) {
        val diagnoseRunningInfo = DiagnoseCreate.getDiagnoseRunningInfo()
        if (diagnoseRunningInfo != null && diagnoseRunningInfo.diagnoseStatue == 0) return
        if (mode==3||mode==2){
            val idList = mutableListOf<Int>()
            // A row counts as checked by the isCheck flag of its first bean, which the adapter's
            // check boxes toggle.
            for (i in valueList.indices) {
                if (valueList[i][0].isCheck) {
                    idList.add(i)
                }
            }
            // Two bytes per checked row, high byte first. If rows 2 and 258 are checked, the
            // payload is 00 02 01 02. With nothing checked, an empty payload is still sent.
            val data = ByteArray(idList.size * 2)
            for ((index,id) in idList.withIndex()){
                data[index*2] = (id shr 8 and 0xFF).toByte()
                data[index*2+1] = (id and 0xFF).toByte()
            }
            DiagnoseCreate.sendEventData2DiagSoft(49408, data)
        }else{
            // The event code is 49152 plus the button's cmd, and a null cmd counts as 0. A cmd
            // that is not a decimal integer makes toInt throw.
            DiagnoseCreate.sendEventData2DiagSoft(49152 + (cmd
                ?: "0").toInt(), byteArrayOf())
        }
    }

    /**
     * Returning true consumes the back key and keeps the user on this screen.
     */
    override fun onKeyBack(): Boolean {
        if (!backFunction) {
            ToastUtils.showLong(R.string.diag_dialog_exit_function)
            return true
        } else {
            // Notifies the diagnostic side with code -1 before the base class handles back.
            DiagnoseCreate.sendEventData2DiagSoft(-1,byteArrayOf())
        }
        return super.onKeyBack()
    }

    /**
     * Adapter that builds each row's cells at run time. Cell widths come from the weights in
     * scale, and the check boxes are driven by the first bean of each row.
     */
    class CustomFunctionAdapter(
        private var list: List<List<BasicSpeciaFunctionBean>>,
        context: Context,
        var scale: IntArray
    ) : BaseAdapter() {
        private val inflater: LayoutInflater
        /**
         * Holds the holder of whichever row is being bound and is reassigned on every getView
         * call.
         */
        private var viewHolder: ViewHolder? = null
        private val mContext: Context
        /**
         * Row drawn as activated, or -1 for none.
         */
        private var itemSelect = -1
        private var hasCheckBox = false

        fun setMultiSelect(multiSelect: Boolean) {
            hasCheckBox = multiSelect
        }

        init {
            inflater = LayoutInflater.from(context)
            mContext = context
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Returns the position itself, not the row's beans.
         */
        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses a recycled row through its tag, then rebuilds all of the row's child views from
         * the current data.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val convertViewTmp: View
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertViewTmp =
                    inflater.inflate(R.layout.diag_item_listview_speciafunction, null)
                viewHolder!!.layout =
                    convertViewTmp.findViewById(R.id.item_specia_layout) as LinearLayout
                viewHolder!!.layout!!.setBackgroundResource(R.drawable.diag_selector_diagnose_list_item_background)
                convertViewTmp.tag = viewHolder
            } else {
                convertViewTmp = convertView
                viewHolder = convertView.tag as ViewHolder
            }

            // A recycled row still holds the previous row's cells, so they must be cleared before
            // new ones are added.
            viewHolder!!.layout!!.removeAllViews()
            val beanList = list[position]


            val padding =
                mContext.getResources().getDimension(R.dimen.diag_item_text_padding).toInt()
            if (hasCheckBox) {
                val checkBox = CheckBox(mContext)
                val params =
                    LinearLayout.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(padding, 0, 0, 0)
                checkBox.layoutParams = params
                checkBox.gravity = Gravity.CENTER_VERTICAL
                checkBox.setButtonDrawable(R.drawable.diag_select_checkbox_gray)
                viewHolder!!.layout!!.addView(checkBox)
                // Both the box and the row's layout toggle the first bean's flag.
                checkBox.isChecked = beanList[0] .isCheck
                checkBox.setOnClickListener { v: View? -> setItemCheck(position) }
                viewHolder!!.layout!!.setOnClickListener { v: View? -> setItemCheck(position) }
            }
            val size = beanList.size
            var index = padding
            // Each cell index must have a matching entry in scale.
            for (i in 0..<size) {
                val textView = TextView(mContext)
                textView.text = beanList[i].title
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                params.weight = scale[i].toFloat()
                // the first column gets a doubled left padding when there is no check box
                if (i == 0 && !hasCheckBox) {
                    // index is never reset inside the loop. With no check box, every column's left
                    // padding is therefore twice padding. With a check box, it stays at padding.
                    index *= 2
                }
                textView.setPadding(index, padding, padding, padding)
                textView.layoutParams = params
                textView.setBackgroundColor(Color.TRANSPARENT)
                textView.gravity = Gravity.CENTER_VERTICAL
                viewHolder!!.layout!!.addView(textView)
            }
            // Activation lets the selector background show which row is highlighted.
            viewHolder!!.layout!!.setActivated(itemSelect == position)
            return convertViewTmp
        }

        /**
         * Flips the first bean's flag and redraws. The flag lives in the same beans the fragment
         * reads when sending checked rows.
         */
        private fun setItemCheck(position: Int): Boolean {
            val check = !list[position][0] .isCheck
            list[position][0].isCheck = check
            notifyDataSetChanged()
            return check
        }

        /**
         * Replaces both the rows and the weights together, so their sizes must still match.
         */
        fun updateList(
            list: List<List<BasicSpeciaFunctionBean>>,
            scale: IntArray
        ) {
            this.list = list
            this.scale = scale
            notifyDataSetChanged()
        }

        fun setItemIsActive(position: Int) {
            itemSelect = position
            notifyDataSetChanged()
        }

        /**
         * Sets the first bean of every row to the same check state, for example to select all rows
         * or clear them all.
         */
        fun setAllItem(bcheck: Boolean) {
            if (list.isEmpty()) return
            val iCount = list.size
            for (i in 0..<iCount) {
                list[i][0] .isCheck = bcheck
            }
            notifyDataSetChanged()
        }

        /**
         * Stops at the first row whose first bean is checked.
         */
        fun isHasSelectItem(): Boolean {
            val iCount = list.size
            for (i in 0..<iCount) {
                val beanList = list[i]
                if (beanList[0] .isCheck) {
                    return true
                }
            }
            return false
        }

        private fun isSelectItem(position: Int): Boolean {
            if (list.isEmpty()) return false
            val beanList = list[position]
            return beanList[0] .isCheck
        }


        /**
         * One character per row, in row order. For three rows with only the middle one checked,
         * the result is "010".
         */
        fun getMaskString(): String {
            val iCount = list.size
            val stringBuilder = StringBuilder()
            for (i in 0..<iCount) {
                stringBuilder.append(if (isSelectItem(i)) "1" else "0")
            }
            return stringBuilder.toString()
        }

        /**
         * Cached in the row view's tag so getView can find the row's layout without searching
         * again.
         */
        class ViewHolder {
            var layout: LinearLayout? = null
            var id: String? = null
        }
    }
}
