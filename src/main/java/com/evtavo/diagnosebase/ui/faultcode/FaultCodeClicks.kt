package com.evtavo.diagnosebase.ui.faultcode

import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R

/** The grid of fault codes: a thin line between the rows and the columns. */
internal class FaultCodeInitViewDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDrawable(R.drawable.diag_divider_table)
    }
}

/** A tap on a fault code's title whose text does not fit shows the whole code and its description. */
internal class FaultCodeTitleClick(private val fragment: FaultCodeFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        val title = holder.findView<TextView>(R.id.title)
        val layout = title.layout ?: return
        if (layout.getEllipsisCount(layout.lineCount - 1) == 0 && title.lineCount <= 3) return
        val model = holder.getModel<BasicFaultCodeBean>()
        MessageDialog(fragment.requireActivity()).show(model.title, model.context)
    }
}

/** The data stream button of a fault code asks the diagnosis for the data streams of that code. */
internal class FaultCodeButtonClick(
    private val codes: List<BasicFaultCodeBean>,
    private val fragment: FaultCodeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        val position = holder.modelPosition
        codes.getOrNull(position)?.let { fragment.onDTCDSClick(position, it) }
    }
}
