/*
 * Handles a tap on a calibration function row: it hides the parent list, shows the child list and
 * fills the child adapter with the tapped AdasCaliFuncBean's getBeanList. The child list must
 * already hold a BindingAdapter, or the cast throws.
 */
package com.evtavo.diagnosebase.ui.systopology

import android.view.View
import com.drake.brv.BindingAdapter
import com.evtavo.diagnosebase.bean.AdasCaliFuncBean

internal class CalibrationFunctionOnClick(val fragment: AdasSysListTopViewFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit>{
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.mCalibrationFunctionParentRv.visibility = View.GONE
        fragment.mCalibrationFunctionChildRv.visibility = View.VISIBLE
        val brvahChildAdapter: BindingAdapter = (fragment.mCalibrationFunctionChildRv.adapter as BindingAdapter)
        val adasCaliFuncBean = holder.getModel<AdasCaliFuncBean>()
        brvahChildAdapter.setModels(adasCaliFuncBean.getBeanList())
    }
}
