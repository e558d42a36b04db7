/*
 * Turns the OBFCMInfo in the arguments into list rows; when the bean is missing, initData returns
 * early and nothing is shown.
 */
package com.evtavo.diagnosebase.ui

import android.os.Bundle
import com.evtavo.diagnosebase.bean.OBFCMInfo
import com.evtavo.tt.diagnosebases.R

/** The vehicle's on-board fuel consumption monitoring (OBFCM) figures. */
class OBFCMFragment : TextListScene() {
    override fun initData(bundle: Bundle?) {
        val info = bundle?.getSerializable("") as? OBFCMInfo ?: return
        // Value "5.2" with unit "L" reads "5.2 L"; an empty unit is dropped, giving just "5.2".
        show(getString(R.string.diag_obfcm_title), info.items.map { Row(it.name, listOf(it.value, it.unit).filter { v -> v.isNotEmpty() }.joinToString(" ")) })
    }
}
