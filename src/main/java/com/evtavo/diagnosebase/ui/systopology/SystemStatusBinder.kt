/*
 * Binds rows of an expandable system list that uses two layouts: a system row and a fault-code
 * sub-row under it. A system row with no fault codes shows a status chosen from its scan state, or
 * a normal badge when it finished normally, and ignores taps. A system row with codes shows its
 * count in red and expands or collapses its sub-rows when tapped. A sub-row picks its background
 * from its place under its parent, read through the adapter's models.
 */
package com.evtavo.diagnosebase.ui.systopology

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.BasicSysListTopSystemInfoBean
import com.drake.brv.BindingAdapter
import com.evtavo.diagnosebase.ui.systopology.adapter.FaultCodeData
import com.evtavo.diagnosebase.ui.systopology.adapter.SystemStatusData
import com.evtavo.tt.diagnosebases.R

internal class SystemStatusBinder(private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // With BRV's addType, itemViewType is the layout resource id, so each branch matches one
        // row layout. Other types are left unbound.
        when (holder.itemViewType) {
            R.layout.diag_item_system_status -> {
                val systemData = holder.getModel<SystemStatusData>()
                val tvName = holder.findView<TextView>(R.id.tv_system_name)
                tvName.text = systemData.systemName
                val tvFaultCodeNumber = holder.findView<TextView>(R.id.tv_code_number)
                val tvSysSatus = holder.findView<TextView>(R.id.tv_system_status)
                if (systemData.faultCodeCount == 0) {
                    // Rows are recycled, so the listener must be cleared, or a row that once had
                    // codes would still toggle expansion.
                    holder.itemView.setOnClickListener(null)
                    // Resets the name colour, which a recycled faulty row may have left red.
                    tvName.setTextColor(ContextCompat.getColor(holder.context, R.color.color_242424))

                    // Defaults for a row with no codes: status text shown, badge hidden. Only the
                    // finished-normal branch swaps them.
                    tvSysSatus.visibility = View.VISIBLE
                    tvFaultCodeNumber.visibility = View.GONE
                    // Scanning is checked first, so a row that is still scanning shows the
                    // scanning text whatever its scanStatus.
                    if (systemData.isScanning) {
                        tvSysSatus.setText(R.string.diag_status_scanning)
                        tvSysSatus.setTextColor(
                            ContextCompat.getColor(
                                holder.context,
                                com.evtavo.diagnosebase.R.color.yellow
                            )
                        )
                    } else {
                        // Four statuses are matched here. Any other sets no text or colour in this
                        // method, so the view keeps what it showed last.
                        if (systemData.scanStatus == BasicSysListTopSystemInfoBean.STATUS_NOT_SCAN) {
                            tvSysSatus.setText(R.string.diag_status_no_scanning)
                            tvSysSatus.setTextColor(
                                ContextCompat.getColor(
                                    holder.context,
                                    com.evtavo.diagnosebase.R.color.gray
                                )
                            )
                        } else if (systemData.scanStatus == BasicSysListTopSystemInfoBean.STATUS_NOT_EQUIP) {
                            tvSysSatus.setText(R.string.diag_status_not_equipped)
                            tvSysSatus.setTextColor(
                                ContextCompat.getColor(
                                    holder.context,
                                    com.evtavo.diagnosebase.R.color.black
                                )
                            )
                        } else if (systemData.scanStatus == BasicSysListTopSystemInfoBean.STATUS_FINISH_NORMAL) {
                            tvFaultCodeNumber.visibility = View.VISIBLE
                            // The badge shows the normal drawable with no number. The text is
                            // cleared because a recycled view may still hold a count.
                            tvFaultCodeNumber.text = ""
                            tvFaultCodeNumber.background =
                                ContextCompat.getDrawable(
                                    holder.context,
                                    R.drawable.diag_quick_test_sys_normal
                                )
                            tvSysSatus.visibility = View.GONE
                        } else if (systemData.scanStatus == BasicSysListTopSystemInfoBean.STATUS_SCANNED_NO_CHECK_DTC) {
                            tvSysSatus.setText(R.string.diag_status_scanned)
                            tvSysSatus.setTextColor(
                                ContextCompat.getColor(
                                    holder.context,
                                    com.evtavo.diagnosebase.R.color.black
                                )
                            )
                        }
                    }
                } else {
                    // Only systems with codes get a click, which toggles their FaultCodeData
                    // sub-rows open or shut.
                    holder.itemView.setOnClickListener {
                        holder.expandOrCollapse()
                    }
                    tvName.setTextColor(ContextCompat.getColor(holder.context, com.evtavo.diagnosebase.R.color.red))
                    tvSysSatus.visibility = View.GONE
                    tvFaultCodeNumber.visibility = View.VISIBLE
                    // For example, 3 codes shows "3" on the error badge.
                    tvFaultCodeNumber.text = systemData.faultCodeCount.toString()
                    tvFaultCodeNumber.background =
                        ContextCompat.getDrawable(holder.context, R.drawable.diag_quick_test_sys_err)
                }
            }
            R.layout.diag_item_system_status_sub -> {
                // findParentPosition gives -1 when no parent row is found, and then the background
                // is left unchanged.
                val parentPosition = holder.findParentPosition()
                if (parentPosition != -1) {
                    // The parent's model is read from adapter.models by that position and cast to
                    // get its fault code count.
                    val parentData = adapter.models!![parentPosition] as SystemStatusData
                    // The last fault code under a system gets the bottom background
                    if (parentPosition + parentData.faultCodeCount == holder.modelPosition) {
                        holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_bottom)
                    } else {
                        // Every sub-row above the last one gets the middle background, so a
                        // recycled bottom row is reset.
                        holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_center)
                    }
                }
                val data = holder.getModel<FaultCodeData>()
            }
            else -> {}
        }
    }
}
