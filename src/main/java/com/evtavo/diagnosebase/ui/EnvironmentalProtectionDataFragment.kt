/*
 * Builds the label and value rows of the emission data screen from the beans passed in the bundle,
 * then shows them under one title. Each EP_CommonData bean adds a VIN row, a lamp row, a
 * cleared-distance row and one row per ECU.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import com.cnlaunch.diagnosemodule.bean.BasicBean
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.EP_CommonData
import com.evtavo.diagnosebase.utils.extend.caseArray
import com.evtavo.tt.diagnosebases.R

/** The emission (environmental protection) data the module read: VIN, lamp, distance since codes were cleared and each ECU's ids. */
class EnvironmentalProtectionDataFragment : TextListScene() {
    override fun initData(bundle: Bundle?) {
        val rows = ArrayList<Row>()
        // Only EP_CommonData beans are used; if there are several, their rows follow one another
        // in bean order.
        caseArray<BasicBean>(bundle?.getSerializable("")).filterIsInstance<EP_CommonData>().forEach { data ->
            rows += Row("VIN", data.vin.orEmpty())
            // Any nonzero lamp status shows as on; only 0 shows as off.
            rows += Row(getString(R.string.diag_ep_mil), if (data.faultCodeLampStatus != 0) getString(R.string.diag_ep_on) else getString(R.string.diag_ep_off))
            rows += Row(getString(R.string.diag_ep_cleared_distance), data.clearDTCODO.orEmpty())
            // Each ECU gets one row, with its arrCalID entries first and then its arrCVN entries;
            // for example, ids [A, B] and CVN [C] give "A, B, C".
            data.arrECU.orEmpty().forEach { ecu ->
                rows += Row(ecu.name, (ecu.arrCalID.orEmpty() + ecu.arrCVN.orEmpty()).joinToString(", "))
            }
        }
        show(getString(R.string.diag_ep_title), rows)
    }
}
