package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.widget.TextView
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.tt.diagnosebases.R

/** Repairs the diagnostic connector's firmware (with "tpmsMode" 1, the TPMS tool's) through the diagnostic module. */
class FirmwareFixScene : BaseScene() {
    override fun getLayoutId(): Int = R.layout.diag_fragment_playback_choose

    override fun initView() {
        findViewById<TextView>(R.id.tv_tip)?.setText(com.evtavo.baseres.R.string.firmware_upgrading)
    }

    override fun initData(bundle: Bundle?) {
        DiagnoseCreate.fixFirmware(bundle?.getInt("tpmsMode") ?: 0)
    }

    override fun isNeedInitClickListener(): Boolean = false
}
