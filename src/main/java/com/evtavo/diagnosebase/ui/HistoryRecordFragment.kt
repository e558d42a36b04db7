/*
 * Shows one saved vehicle's diagnostic history. newInstance stores a VehicleInfo under the
 * "VehicleInfo" key, and initView reads it back, removes line breaks from its menu path and binds
 * it to the layout. initView then lists the DTC records HistoryDao returns for that vehicle, or
 * shows the no-data view when there are none. The vehicle is kept in an observable field so the
 * click handlers can read it later.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.database.HistoryDTCModel
import com.evtavo.diagnosebase.database.HistoryDao
import com.evtavo.diagnosebase.database.VehicleInfo
import com.evtavo.diagnosebase.server.startExpandAppActivity
import com.evtavo.diagnosebase.utils.extend.caseNullable
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentHistoryRecordBinding
import java.io.Serializable

@Suppress("DEPRECATION")
class HistoryRecordFragment : BaseScene() {
    /**
     * Set only in initView, so reading these lateinit fields earlier, such as from a click before
     * initView, throws.
     */
    private lateinit var mState: HistoryRecordFragmentState
    private lateinit var mEvent: HistoryRecordFragmentEvent
    private lateinit var vb: DiagFragmentHistoryRecordBinding

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_history_record
    }

    override fun initView() {
        vb = DiagFragmentHistoryRecordBinding.bind(requireView())
        mState = HistoryRecordFragmentState()
        mEvent = HistoryRecordFragmentEvent()
        vb.setVariable(BR.state, mState)
        vb.setVariable(BR.event, mEvent)

        arguments?.let {
            // The value is read back with the same key that newInstance writes, and stays null
            // when the argument is missing or cannot be converted.
            val vehicleInfo = it.get("VehicleInfo").caseNullable<VehicleInfo>()
            // Drop a trailing line break from the menu path
            if (vehicleInfo?.menuPath?.isNotEmpty() == true) {
                if (vehicleInfo?.menuPath?.last().toString() == "\n") {
                    val s = vehicleInfo?.menuPath?.substring(0, (vehicleInfo?.menuPath?.length ?: 0) - 1)
                    vehicleInfo?.menuPath = s
                }
            }
            vehicleInfo?.let {
                if (vehicleInfo != null) {
                    // Removes every line break left after the trailing one is dropped, so "A\nB"
                    // becomes "AB".
                    vehicleInfo.menuPath = vehicleInfo.menuPath?.replace("\n", "")
                }
            }
            mState.vehicleInfo.set(vehicleInfo)
            // Without a vehicle nothing is bound, and neither the list nor the no-data view
            // changes.
            if (vehicleInfo != null) {
                vb.setVariable(BR.data, vehicleInfo)
                // Records are looked up by both vehicleId and charSet.
                val dtcInfo = HistoryDao.getInstance(requireActivity()).getDTCByVID(vehicleInfo.vehicleId, vehicleInfo.charSet)
                if (dtcInfo.isNotEmpty()) {
                    vb.tvNoData.visibility = View.GONE
                    vb.rvDtc.linear().setup {
                        addType<HistoryDTCModel>(R.layout.diag_item_history_dtc)
                    }.models = dtcInfo
                } else {
                    vb.tvNoData.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onKeyBack(): Boolean {
        return false
    }

    inner class HistoryRecordFragmentState{
        val vehicleInfo = ObservableField<VehicleInfo>()
    }

    inner class HistoryRecordFragmentEvent {
        val quickEnterClick = View.OnClickListener {
            try {
                // Clicking does nothing if initView stored no vehicle.
                val info = mState.vehicleInfo.get()
                if (info != null) {
                    val uid = info.vehicleUID
                    DiagnoseCreate.getSoftState()?.enterDiagHistory(uid, this@HistoryRecordFragment)
                }
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            }
        }
        val printClick = View.OnClickListener {
            startExpandAppActivity(this@HistoryRecordFragment, "printPreview") { }
        }
    }

    companion object {
        fun newInstance(vehicleInfo: VehicleInfo): HistoryRecordFragment {
            val fragment = HistoryRecordFragment()
            val bundle = Bundle()
            // The key must match the one initView reads.
            bundle.putSerializable("VehicleInfo", vehicleInfo as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
