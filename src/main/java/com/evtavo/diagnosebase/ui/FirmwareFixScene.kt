package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belrelix.dollarfix.basic.manager.HeartbeatManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.evtavo.baisc.api.download.bean.DownLoadBinBean
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.tt.diagnosebases.R
import java.io.File
import com.evtavo.baseres.R as BaseR

/**
 * Repairs (upgrades) the diagnostic connector's firmware (with "tpmsMode" 1, the TPMS tool's): the newest
 * firmware that the server names for the linked device is downloaded into the device's folder and the
 * diagnostic module writes it; the screen shows the progress and the end (Retry after a failure), and back
 * leaves it while no repair runs. With no device linked it says so.
 */
class FirmwareFixScene : BaseScene() {
    private var running = false

    override fun getLayoutId(): Int = R.layout.diag_fragment_firmware_fix

    override fun initView() {
        // the link is the repair's while it runs
        HeartbeatManager.disableHeartbeat()
        findViewById<View>(R.id.tv_retry)?.setOnClickListener { fix() }
    }

    override fun initData(bundle: Bundle?) = fix()

    private fun show(tip: Int, percent: Int, retry: Boolean = false) {
        findViewById<TextView>(R.id.tv_tip)?.setText(tip)
        findViewById<ProgressBar>(R.id.progress_bar)?.progress = percent
        findViewById<TextView>(R.id.tv_progress)?.text = "$percent%"
        findViewById<View>(R.id.tv_retry)?.visibility = if (retry) View.VISIBLE else View.GONE
    }

    private fun fix() {
        val sn = LinkManager.getSn()
        if (!LinkManager.isSupportDiagMode() || sn == null) return show(BaseR.string.bluetooth_no_connected, 0)
        running = true
        show(BaseR.string.firmware_upgrading, 0)
        scopeNetLife {
            val bean = Get<DownLoadBinBean>("") {
                setQuery("sn", sn)
                setQuery("version", LinkManager.getDownloadVer() ?: "")
            }.await()
            val image = Get<ByteArray>(bean.url).await()
            val file = withIO { File(PathUtils.getSnPath(sn), "DOWNLOADBIN_V${bean.version}.bin").apply { writeBytes(image) } }
            DiagnoseCreate.fixFirmware(arguments?.getInt("tpmsMode") ?: 0, file.path) { percent, state, _ ->
                if (state == 0) show(BaseR.string.firmware_upgrading, percent) else end(state == 1)
            }
        }.catch { end(false) }
    }

    private fun end(done: Boolean) {
        running = false
        show(if (done) BaseR.string.repair_suc else BaseR.string.repair_fail, if (done) 100 else 0, !done)
    }

    override fun isNeedInitClickListener(): Boolean = false

    override fun onKeyBack(): Boolean {
        if (running) showShortToast(BaseR.string.firmware_upgrading)
        return running
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HeartbeatManager.enableHeartbeat()
    }
}
