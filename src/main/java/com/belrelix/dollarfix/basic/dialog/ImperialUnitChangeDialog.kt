/*
 * Bottom sheet that lists unit strings, lets the user tick exactly one, and reports the choice
 * through a callback. onCreate fills a vertical list with the data through the inner adapter. Each
 * row tap writes the outer dialog's selectUnit and moves the single checked box. The edit button
 * dismisses and hands the current selectUnit to the callback, while close only dismisses. A fit
 * callback is registered against the host activity when content is added and removed again on
 * destroy.
 */
package com.belrelix.dollarfix.basic.dialog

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

/**
 * selectUnit starts as the preselected unit and is overwritten by row taps, so it always holds the
 * choice the edit button will report.
 */
class ImperialUnitChangeDialog(
    context: Context,
    val data: MutableList<String>,
    var selectUnit: String,
    val callback: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Kept so onDestroy can unregister the same instance that addInnerContent registered.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_imperial_unit_change
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addCallback in addInnerContent; without it the activity would keep a
        // reference to this popup's callback after the popup is gone.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val view = bottomPopupContainer.getChildAt(0)
        fitCallback = object : ViewFitUtil.FitCallback() {

        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onCreate() {
        super.onCreate()
        //增加内容
        val rv = findViewById<RecyclerView>(R.id.rv)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = layoutManager
        val adapter = UnitAdapter(R.layout.item_imperial_unit)
        rv.adapter = adapter
        // The data list itself becomes the adapter's list.
        adapter.setNewInstance(data)

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Dismisses first, then reports the last tapped unit, or the initial selectUnit if no row
        // was tapped.
        findViewById<View>(R.id.edit).setOnClickListener {
            dismiss()
            callback(selectUnit)
        }
    }

    /**
     * Inner so that binding and selection can read and write the dialog's selectUnit directly.
     */
    inner class UnitAdapter(
        layoutResId: Int
    ) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

        /**
         * The box currently shown as checked, remembered so the next selection can uncheck it.
         */
        private var selectCheckBox: CheckBox? = null

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv, item)
            val cb = holder.getView<CheckBox>(R.id.cb)

            // A row is checked on bind only when its text equals selectUnit, and that box becomes
            // the one to uncheck later.
            if (item == selectUnit) {
                selectCheckBox = cb
                cb.isChecked = true
            }

            holder.itemView.setOnClickListener {
                select(item, cb)
            }
        }

        private fun select(item: String, cb: CheckBox) {
            // Tapping the already selected row does nothing. Otherwise, with selectUnit "A" and a
            // tap on "B", selectUnit becomes "B", A's box is unchecked and B's box is checked.
            if (item != selectUnit) {
                selectUnit = item
                selectCheckBox?.isChecked = false
                selectCheckBox = cb
                cb.isChecked = true
            }
        }

    }

}
