/*
 * Sets up a list of two row types, system rows and their fault-code sub rows, then fills it from
 * the status beans in the arguments or from a subclass's call to show. Each bean becomes one
 * SystemStatusData whose children are its fault codes. The shared SystemStatusBinder draws every
 * row, and this class adds the code text of sub rows. show takes effect only once initView has
 * given the list its BindingAdapter; before that the cast yields null and the models are not set.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.BasicSysListTopSystemInfoBean
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.systopology.SystemStatusBinder
import com.evtavo.diagnosebase.ui.systopology.adapter.FaultCodeData
import com.evtavo.diagnosebase.ui.systopology.adapter.SystemStatusData
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.tt.diagnosebases.R

/** The systems the module scanned, each with its state; a system with fault codes opens to them. */
open class SystemStatusCodeFragment : BaseScene() {
    override fun getLayoutId(): Int = R.layout.diag_fragment_text_list

    override fun initView() {
        initBottomBar()
        findViewById<TextView>(R.id.tv_list_title)?.setText(R.string.diag_tcar_full_system_scan)
        findViewById<RecyclerView>(R.id.rv_list)?.linear()?.setup {
            addType<SystemStatusData>(R.layout.diag_item_system_status)
            addType<FaultCodeData>(R.layout.diag_item_system_status_sub)
            // One binder serves the whole adapter and runs for every row before the sub-row text
            // below is set.
            val binder = SystemStatusBinder(this)
            onBind {
                binder(this)
                // Only sub rows hold a FaultCodeData, so system rows are left to the binder alone.
                if (itemViewType == R.layout.diag_item_system_status_sub) {
                    val code = getModel<FaultCodeData>()
                    // Code "P0101" with an empty status shows "P0101"; with status "Current" it
                    // shows "P0101  Current", with two spaces between them.
                    findView<TextView>(R.id.tv_code).text = listOf(code.code, code.status).filter { it.isNotEmpty() }.joinToString("  ")
                    findView<TextView>(R.id.tv_code_description).text = code.description
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        show(caseArray<BasicSystemStatusBean>(bundle?.getSerializable("SystemStatus")))
    }

    /** Shows the systems [beans]. */
    fun show(beans: List<BasicSystemStatusBean>) {
        (findViewById<RecyclerView>(R.id.rv_list)?.adapter as? com.drake.brv.BindingAdapter)?.models = beans.map { bean ->
            val codes = bean.systemFaultCodeBean.orEmpty().map { FaultCodeData(it.title, it.context, it.status) }
            // A bean with no fault codes gets STATUS_FINISH_NORMAL and any code gives
            // STATUS_SCANNED_NO_CHECK_DTC; the third argument is true only when currentNum is
            // negative.
            SystemStatusData(
                bean.systemName,
                if (codes.isEmpty()) BasicSysListTopSystemInfoBean.STATUS_FINISH_NORMAL else BasicSysListTopSystemInfoBean.STATUS_SCANNED_NO_CHECK_DTC,
                bean.currentNum < 0,
                codes.toMutableList(),
            )
        }
    }
}
