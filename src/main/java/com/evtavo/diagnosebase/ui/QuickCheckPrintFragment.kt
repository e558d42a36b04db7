package com.evtavo.diagnosebase.ui

import android.os.Bundle
import com.evtavo.diagnosebase.utils.DiagnoseUtils

/** The quick check's system scan as it goes: every system scanned so far (the scan list of DiagnoseUtils). */
class QuickCheckPrintFragment : SystemStatusCodeFragment() {
    override fun initData(bundle: Bundle?) {
        show(DiagnoseUtils.getSystemScanList())
    }
}
