/*
 * A bottom popup that lists unit names with check boxes and reports the chosen row index. It takes
 * the rows from data and the current choice from selectUnit. UnitAdapter checks the matching row
 * and, on a tap, moves the check mark and updates selectUnit and position. Only the edit button
 * passes position to callback, after dismissing; close dismisses without calling it. A ViewFitUtil
 * callback is registered on the content view when the view is added and removed in onDestroy.
 */
package com.evtavo.diagnosebase.view.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class ImperialUnitChangeForDiagDialog (
    context: Context,
    val data:List<String>,
    var selectUnit: String,
    val callback: (position:Int) -> Unit) : BottomPopupView(context) {
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_imperial_unit_change
    }

    /**
     * Starts at the row matching the current unit (0 if none matches) and follows the last tapped row.
     */
    var position = data.indexOfFirst { it.equals(selectUnit, true) }.coerceAtLeast(0)

    override fun onDestroy() {
        super.onDestroy()
        // This removes the same callback that addInnerContent registered, for the same activity.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val contentView = bottomPopupContainer.getChildAt(0)
        fitCallback = InnerContentFitCallback(contentView)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context).apply{
            orientation = LinearLayoutManager.VERTICAL
        }
        val adapter = UnitAdapter(R.layout.item_imperial_unit)
        rv.adapter = adapter
        adapter.setList(data)
        BaseScene.setDefaultNavigatorBarColor(context,hostWindow)
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.edit).setOnClickListener {
            dismiss()
            callback(position)
        }
    }

    inner class UnitAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
        /**
         * Holds the one box that is checked now, so a new choice can uncheck it. convert sets it
         * when a row matches selectUnit.
         */
        private var selectCheckBox: CheckBox? = null
        private fun select(item:String,cb: CheckBox) {
            // Tapping the row whose text equals selectUnit changes no check marks.
            if(item != selectUnit){
                selectUnit = item
                selectCheckBox?.apply { isChecked = false }
                selectCheckBox = cb
                cb.isChecked = true
            }
        }
        override fun convert(holder: BaseViewHolder, item: String){
            holder.setText(R.id.tv,item)
            val cb = holder.getView<CheckBox>(R.id.cb)
            // The match ignores case, so a selectUnit of "mph" checks a row reading "MPH".
            if(item.equals(selectUnit,true)){
                selectCheckBox = cb
                cb.isChecked = true
            }
            holder.itemView.setOnClickListener {
                select(item, cb)
                // position updates on every tap, even when select changed nothing, so edit reports
                // the last tapped row.
                position = holder.position
            }
        }
    }
}
