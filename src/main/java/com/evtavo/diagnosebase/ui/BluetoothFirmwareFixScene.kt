/*
 * Reflashes the Bluetooth module's firmware over an SPP OTA link, using an image bundled in the
 * app's assets. initEvent turns the heartbeat off and calls initView, which registers the SDK
 * callbacks and builds the progress dialog. A tap on the fix button, or a retry from the dialog,
 * runs fix(), which locks scanning, drops the app's own link and starts the OTA to the last
 * connected address. The SDK's otaProgressUpdate callback hands off to uiOTAProgressUpdate, which
 * drives the dialog and the isUpgrading flag that onKeyBack checks. onDestroyView turns the
 * heartbeat back on, unlocks scanning and asks for a reconnect.
 */
package com.evtavo.diagnosebase.ui

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.event.linkaction.BTReconnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.HeartbeatManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.home.dialog.BluetoothFirmwareFixDialog
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.dialog.setTips
import com.drake.net.utils.scope
import com.feasycom.common.utils.MsgLogger
import com.feasycom.ota.utils.XmodemUtils
import com.feasycom.spp.controler.FscSppCentralApi
import com.feasycom.spp.controler.FscSppCentralApiImp
import com.feasycom.spp.controler.FscSppCentralCallbacksImp
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.ui.container.ContainerBackListener
import com.evtavo.tt.diagnosebases.databinding.DiagFragmentBluetoothFirmwareFixBinding

class BluetoothFirmwareFixScene : MvvmScene<DiagFragmentBluetoothFirmwareFixBinding?>(),
    ContainerBackListener {

    private var bluetoothFirmwareFixDialog: BluetoothFirmwareFixDialog? = null
    private var mSppCentralApi: FscSppCentralApi? = null
    /**
     * Set true only on OTA_STATUS_BEGIN and cleared only on FINISH or FAILED, so the three verify
     * failures leave it as it was.
     */
    private var isUpgrading: Boolean = false
    var sn :String =""

    override fun onPostResume() {
        super.onPostResume()
        // Only while linked is the name from initView replaced by the default device's name from
        // the database.
        if (LinkManager.isStateConnected) {
            binding?.tvDeviceName?.text = EvtaVoDBManager.getDb().carDeviceListDao.defDevice?.deviceName
        }
    }

    public override fun initEvent() {
        super.initEvent()
        // The heartbeat stays off for this view's whole life, and onDestroyView turns it back on.
        HeartbeatManager.disableHeartbeat()
        initView()
    }

    fun initView() {
        sn = SPUtils.getInstance().getString("letter_sn")
        toolbar.setTitle("Bluetooth Firmware Fix")
        initBluetoothFixSdk()
        bluetoothFirmwareFixDialog = BluetoothFirmwareFixDialog(requireActivity())
        // Retry path: whatever callbackState is, the dialog is reset to zero progress with no tip,
        // and fix() runs again.
        bluetoothFirmwareFixDialog?.setOnResultListener(object : DownLoadingDialog.OnResultListener {
            override fun onResult(callbackState: Int) {
                bluetoothFirmwareFixDialog?.isShowRetry(true)
                bluetoothFirmwareFixDialog?.setTips(0)
                bluetoothFirmwareFixDialog?.progressBar?.setProgress(0)
                bluetoothFirmwareFixDialog?.setProgressStr("0")
                fix()
            }
        })
        binding?.let {
            it.tvDeviceName.text = LinkManager.lastConnectName()
            it.tvMac.text = LinkManager.lastConnectAddress()
            // The dialog is reset to 0 with the wait tip, with retry and close hidden, so a second
            // run does not show the last run's progress or result.
            it.tvFixNow.setOnClickListener {
                bluetoothFirmwareFixDialog?.setProgress(0)
                bluetoothFirmwareFixDialog?.setProgressStr("0")
                bluetoothFirmwareFixDialog?.setTips(R.string.wait)
                bluetoothFirmwareFixDialog?.setIvCloseCancel(false)
                bluetoothFirmwareFixDialog?.isShowRetry(false)
                showXpopup(bluetoothFirmwareFixDialog!!, false)
                fix()
            }
        }
    }

    private fun fix() {
        // The order matters: scanning is locked and the app's link is dropped before the OTA
        // connection to the same address is made, and onDestroyView undoes both.
        DeviceScanManager.lockAndUnsearch()
        BTDisconnectAction(false).post()
        // The firmware image is read from assets on every call and passed whole to the SDK.
        mSppCentralApi?.connectToOTAWithFactory(
            LinkManager.lastConnectAddress(),
            FileUtils.readFileFromAssets(requireActivity(), null, "BT_944.dfu"),
            false
        )
    }

    private fun initBluetoothFixSdk() {
        if (mSppCentralApi == null) {
            mSppCentralApi = FscSppCentralApiImp.getInstance()
        }
        // Only otaProgressUpdate does work here, and the other overridden callbacks are empty.
        mSppCentralApi?.setCallbacks(object : FscSppCentralCallbacksImp() {
            override fun bondIng() {}
            override fun packetReceived(
                address: String,
                strValue: String,
                hexString: String,
                data: ByteArray
            ) {
            }

            override fun sppPeripheralDisconnected(address: String?) {}
            override fun otaProgressUpdate(
                address: String?,
                percentage: Float,
                status: Int
            ) {
                // The SDK's calling thread is not assumed, so uiOTAProgressUpdate moves the work
                // onto the UI thread.
                uiOTAProgressUpdate(percentage, status)
                MLog.e("weq", "progress::$percentage-----$status")
            }
        })
    }


    fun uiOTAProgressUpdate(percentage: Float, status: Int) {
        ThreadUtils.runOnUiThread {
            // A report of 0 never moves the bar, and toInt truncates, so 37.8 shows as 37.
            if (percentage > 0) {
                bluetoothFirmwareFixDialog?.setProgress(percentage.toInt())
                bluetoothFirmwareFixDialog?.setProgressStr(percentage.toInt().toString())
            }
            // Each status matches at most one branch, and OTA_STATUS_PROCESSING changes only the
            // progress set above.
            if (status == XmodemUtils.OTA_STATUS_FINISH) {
                ThreadUtils.runOnUiThread {
                    showShortToast(R.string.repair_suc)
                    bluetoothFirmwareFixDialog?.dismiss()
                    scope {
                    }
                }
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_FAILED) { //Upgrade failed
                // Failure shows the fail tip with retry, and the listener set in initView restarts
                // fix().
                bluetoothFirmwareFixDialog?.setTips(R.string.repair_fail)
                bluetoothFirmwareFixDialog?.isShowRetry(true)
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_BEGIN) { //Start upgrading
                MsgLogger.e("uiOTAProgressUpdate => 开始升级")
                isUpgrading = true
            } else if (status == XmodemUtils.OTA_STATUS_PROCESSING) { //Upgrading
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_MODEL_FAILED) {
                // The verify failures reuse the fail text with a suffix and offer retry, but keep
                // isUpgrading unchanged.
                bluetoothFirmwareFixDialog?.setTips(getString(R.string.repair_fail) + " nameNotMatch")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_APP_VERSION_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(R.string.repair_fail) + " versionIsLow")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(R.string.repair_fail) + " versionIsHigh")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            }
        }
    }

    protected override fun initViewModel() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.evtavo.tt.diagnosebases.R.layout.diag_fragment_bluetooth_firmware_fix)
    }

    /**
     * This reverses the setup: it re-enables the heartbeat, unlocks the scan lock taken in fix(),
     * and posts a reconnect after the disconnect.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        HeartbeatManager.enableHeartbeat()
        DeviceScanManager.unlock()
        BTReconnectAction().post()
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returning true consumes the back press while an upgrade runs, and false lets the container
     * handle it.
     */
    override fun onKeyBack(): Boolean {
        if (isUpgrading) {
            showShortToast(R.string.firmware_upgrading)
            return true
        }
        return false
    }
}
