package com.evtavo.diagnosebase

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.SPUtils
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.connect.physics.DPULinkSettingsInformation
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.bluetooth.BluetoothManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.impl.IPhysicsConnectedCallback
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.PhysicsCommonUtils
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.ui.tpms.TpmsUtil
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.deleteTempSo
import com.evtavo.diagnosebase.utils.getDealZyOrTyPackageID
import com.evtavo.diagnosebase.utils.getPackageIDByECUAIDCFG
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.diagnosebase.view.BluetoothPop
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DiagEnterLogic : DiagnoseCallback, DefaultLifecycleObserver {
    private lateinit var mContext: Context
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null
    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null
    private var mDiagnoseDeviceConnectManager: DiagnoseDeviceConnectManager? = null
    private var mObdFunctionError: OBDFunctionError? = null
    private lateinit var sn: String
    lateinit var diagnoseType: DiagnoseMode
    private lateinit var mClientMessenger: Messenger

    companion object {
        private lateinit var TAG: String

        fun isDiaging(): Boolean {
            return isDiaging
        }

        fun setDiaging(isDiaging: Boolean) {
            this.isDiaging = isDiaging
        }

        fun isFixing(): Boolean {
            return isFixing
        }

        fun setFixing(isFix: Boolean) {
            this.isFixing = isFix
        }
    }

    // Resolves the package id for the VIN; an "ECUAID" result is mapped through the ECUAID config
    internal suspend fun dealAIPackageID(packageId: String?, vin: String?): String? {
        if (TextUtils.isEmpty(vin)) {
            Log.e(TAG, "empty vin code.")
            return packageId ?: ""
        }
        val serialNo = SPUtils.getInstance().getString("serialNo", "")
        if (TextUtils.isEmpty(serialNo)) {
            Log.e(TAG, "empty serialNo!")
            return packageId ?: ""
        }
        val dealPackageId = getDealZyOrTyPackageID(mContext, packageId!!)
        // The comparison is case-sensitive; only the exact value "ECUAID" is resolved through the
        // serial number and VIN.
        if (dealPackageId?.equals("ECUAID", false) == true) {
            return getPackageIDByECUAIDCFG(serialNo, dealPackageId!!, vin!!)
        }
        return dealPackageId
    }

    override fun connectDrive(connectStyle: Int, path: String?, language: String?) {
        initWaitDialog()
        DiagnoseConstants.DIAGNOSE_LIB_PATH = path
        DiagnoseConstants.DIAGNOSE_LANGUAGE = language
        DeviceFactoryManager.getInstance().setSimulatorDataProcessor(null)
        // The serial-port TPMS path and the TPMS gun path below both return early; they run only
        // when no TPMS diagnose request is already in progress, and neither reaches the generic
        // link setup.
        if (isTpmsDiagnoseBySerialPort() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
            val serialNo = SPUtils.getInstance().getString("serialNo")
            TpmsUtil.tpmsDiagnoseConnectDriver(mContext, serialNo, object : IPhysicsConnectedCallback {
                override fun connectedSuccessfully() {
                    mConnectWaitDialog?.dismiss()
                    DiagnoseConstants.driviceConnStatus = true
                    val dPUDownloadbinVersionManager =
                        DPUDownloadbinVersionManager.getInstance(getProjectPath())
                    val boot = dPUDownloadbinVersionManager.getCompositeTPMSBootVersion(serialNo)
                    // The composite TPMS versions are read from the first assist physics and
                    // cached only when no boot version is stored for this serial number yet; later
                    // connects reuse the cache.
                    if (TextUtils.isEmpty(boot)) {
                        val assitsPhysics = DeviceFactoryManager.getInstance().assitsPhysicsList
                        if (assitsPhysics.isNotEmpty()) {
                            val dpuSoftInfo = DownloadBinUpdate.readTPMSVersionInfo2105(assitsPhysics[0].physics)
                            if (dpuSoftInfo != null) {
                                dPUDownloadbinVersionManager.setCompositeTPMSDownloadbinVersion(serialNo, dpuSoftInfo.downloadSersion)
                                dPUDownloadbinVersionManager.setCompositeTPMSBootVersion(serialNo, dpuSoftInfo.bootVersion)
                            }
                        }
                    }
                    // Diagnose launches only after the connect callback succeeds; on failure the
                    // device is disconnected and diagnose exits with no extra argument.
                    launchDiagnose(path, language, diagnoseType)
                }

                override fun connectedFailed() {
                    disconnectDevice()
                    doOnExitDiagnose(null)
                }
            })
            return
        }
        if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
            BluetoothPop.tpmsConnect(mContext) {
                finish()
            }
            return
        }
        if (DiagnoseConstants.driviceConnStatus) {
            val driveDesp = DeviceFactoryManager.getInstance().currentDevice
            // Already marked connected but with no current device: hand off to the handler with
            // message 20502 instead of probing a link that cannot be named.
            if (driveDesp == null) {
                // connected check message
                mHandler.sendMessage(
                    mHandler.obtainMessage(
                        20502,
                        0,
                        0
                    )
                )
                return
            }
            val device = driveDesp.deviceName
            val isSerialDriveConnectAble = DeviceFactoryManager.getInstance().linkMode
            // Kotlin binds && tighter than ||, so this is three alternatives: Bluetooth whose
            // current device name equals sn, Wi-Fi with the Wi-Fi switch on for sn, or serial port
            // with the serial flag set and the voltage check not excluded. Any other link mode or
            // mismatch takes the disconnect branch.
            if (isSerialDriveConnectAble == 0 && (device != null && device == sn) || isSerialDriveConnectAble == 1 && DPULinkSettingsInformation.getInstance()
                    .getWiFiSwitch(sn) || isSerialDriveConnectAble == 2 && (PhysicsCommonUtils.getInstance().serialport && !DeviceFactoryManager.getInstance().isNeedExcludeVoltageValidCheck)
            ) {
                val hintStr: String = when (isSerialDriveConnectAble) {
                    0 -> String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_bluetooth_connected_state_check_message), sn)
                    1 -> String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_wifi_connected_state_check_message), sn)
                    2 -> String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_serialport_connected_state_check_message), sn)
                    else -> ""
                }
                mConnectWaitDialog?.updateMessage(hintStr)
                mConnectWaitDialog?.show()
                deviceConnectedCheck(0)
            } else {
                mDiagnoseDeviceConnectManager!!.disconnectBluetooth()
            }
            return
        }
        if (Tools.isWiFiSupportDPU(mContext, sn)) {
            // Force Wi-Fi as the preferred link, and turn Bluetooth preference off, when the
            // device supports dual Wi-Fi or Wi-Fi priority, the display-link-setting flag is off,
            // and Wi-Fi is not switched on for sn. Otherwise the stored link mode decides.
            if ((Tools.isSupportDualWiFi(mContext) || Tools.isSupportWiFiPriority(mContext)) && (!PhysicsCommonUtils.getInstance().getBoolean("is_support_dual_wifi_with_display_link_setting", false) && !DPULinkSettingsInformation.getInstance().getWiFiSwitch(sn) || (!DPULinkSettingsInformation.getInstance().getBluetoothPreferencesSetting(
                    sn
                ) && !DPULinkSettingsInformation.getInstance().getWiFiSwitch(sn) && !PhysicsCommonUtils.getInstance().getBoolean("is_support_dual_wifi_with_display_link_setting", false)))
            ) {
                DPULinkSettingsInformation.getInstance().saveWiFiPreferencesSetting(sn, true, 1, null)
                DPULinkSettingsInformation.getInstance().saveBluetoothPreferencesSetting(sn, false)
            } else {
                val linkMode = DeviceFactoryManager.getInstance().queryLinkMode(false, mContext, sn)
                val isSupportBluetooth = DPULinkSettingsInformation.getInstance().getBluetoothPreferencesSetting(sn)
                // Link modes 1 and 3 proceed without a prompt, as does a stored Bluetooth
                // preference; anything else asks the user to pick, and choosing Bluetooth stores
                // that preference and posts 20512 to retry.
                if (linkMode != 3 && linkMode != 1 && !isSupportBluetooth) {
                    val title = String.format(mContext.getString(R.string.diag_text_link_mode_wifi_bluetooth_select_tips), sn, mContext.getString(R.string.diag_text_dpu_link_manager))
                    val hintDialog = MessageDialog(mContext, mContext.getString(R.string.diag_common_title_tips), title, false)
                    hintDialog.setAlphaOnClickListener(R.string.diag_text_dpu_link_manager, true) { MLog.d(TAG, "launch DPUWiFiLinkModeSettingsActivity") }
                    hintDialog.setBetaOnClickListener(R.string.diag_text_link_mode_bluetooth_switch, true) {
                        DPULinkSettingsInformation.getInstance().saveBluetoothPreferencesSetting(sn, true)
                        mHandler.sendEmptyMessage(20512)
                    }
                    hintDialog.show()
                    return
                }
            }
        }
        // Creating the device manager fixes linkMode, so it is read after this call.
        val driveDesp = DeviceFactoryManager.getInstance().CreateDeviceManager(mContext, false)
        val linkModeConnId = DeviceFactoryManager.getInstance().linkMode
        val hintWaitStrings: String
        // link mode: 0 Bluetooth, 1 Wi-Fi, 2 serial port, 3 USB
        when (linkModeConnId) {
            1 -> {
                hintWaitStrings = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_connect_dpu_device_with_wifi_tip_message), sn)
                mConnectWaitDialog?.updateMessage(hintWaitStrings)
                mConnectWaitDialog?.show()
            }
            2 -> {
                hintWaitStrings = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_connect_dpu_device_with_serialport_tip_message), sn)
                mConnectWaitDialog?.updateMessage(hintWaitStrings)
                mConnectWaitDialog?.show()
            }
            3 -> {
                hintWaitStrings = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_connect_dpu_device_with_usb_tip_message), sn)
                mConnectWaitDialog?.updateMessage(hintWaitStrings)
                // For USB the wait dialog is shown only on a standalone chip with Ethernet;
                // otherwise the message is set but stays hidden.
                if (DeviceFactoryManager.getInstance().isStandAloneChipEthernet(mContext)) {
                    mConnectWaitDialog?.show()
                }
            }
            0 -> {
                // State 3 on a Bluetooth manager is treated as an existing link. A truck-only
                // device drops the physical link and creates the manager again before falling
                // through to a fresh connect; any other device just verifies the existing link and
                // returns.
                if (driveDesp != null && driveDesp.state == 3) {
                    if (Tools.isTruck(mContext, sn) && !Tools.isCarAndHeavyduty(mContext, sn)) {
                        mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        DeviceFactoryManager.getInstance().CreateDeviceManager(mContext,false)
                    } else {
                        val hintCheckStrings = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_bluetooth_connected_state_check_message), sn)
                        // The check starts before the dialog text is set; 1 marks the Bluetooth
                        // re-check, while the already-connected path above passes 0.
                        deviceConnectedCheck(1)
                        mConnectWaitDialog?.updateMessage(hintCheckStrings)
                        mConnectWaitDialog?.show()
                        return
                    }
                }
                val hintWaitString = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_connect_bluetooth_tip_message), sn)
                mConnectWaitDialog?.updateMessage(hintWaitString)
                setAutoConnBluetooth()
            }
        }
    }

    override fun removeCallbackListener() {
        mDiagnoseDataBusinessUtil?.removeOnDataUpdatekListener()
    }

    private fun diagnoseProgramReconnectDriver() {
        val physics = DeviceFactoryManager.getInstance().CreateDeviceManager(mContext,false)
        // Reconnect is attempted only for Bluetooth (link mode 0) when the created manager is a
        // BluetoothManager; other modes do nothing here.
        if (DeviceFactoryManager.getInstance().linkMode == 0) {
            mConnectWaitDialog?.updateMessage(mContext.getString(R.string.diag_connect_bluetooth_tip_message) + ": " + SPUtils.getInstance().getString("serialNo") + "......")
            mConnectWaitDialog?.show()
            val deviceManager = physics as? BluetoothManager
            if (deviceManager != null) {
                // The reconnect runs on the IO dispatcher so that blocking link work stays off the
                // main thread.
                MainScope().launch(Dispatchers.IO) {
                    reconnectDriverLogic(deviceManager)
                }
            }
        }
    }

    /**
     * When both type and cmd are null, the message carries only its what code, taken from size,
     * and the reply messenger. If either one is set, both keys are written, and a null one is
     * stored as a null string.
     */
    override fun SendFeedbackMessage(type: String?, cmd: String?, size: Int) {
        val sendMessage: Message
        if (type == null && cmd == null) {
            sendMessage = Message.obtain(null, size)
            sendMessage.replyTo = mClientMessenger
            sendServerMessage(sendMessage)
        } else {
            sendMessage = Message.obtain(null, size)
            sendMessage.replyTo = mClientMessenger
            val extras = Bundle()
            extras.putString("type", type)
            extras.putString("cmd", cmd)
            sendMessage.data = extras
            sendServerMessage(sendMessage)
        }
    }

    /**
     * The mask list goes under the same "cmd" key as a string array list, so the receiver must
     * read it by type, not as a string.
     */
    override fun SendFeedbackMaskMessage(type: String, maskList: ArrayList<String>, size: Int) {
        val sendMessage = Message.obtain(null, size)
        sendMessage.replyTo = mClientMessenger
        val extras = Bundle()
        extras.putString("type", type)
        extras.putStringArrayList("cmd", maskList)
        sendMessage.data = extras
        sendServerMessage(sendMessage)
    }

    override fun SendFeedbackPageStreamMessage(type: String?, cmd: String?, page: Int, size: Int) {

        val sendMessage: Message
        // Unlike SendFeedbackMessage, only a null type drops the bundle; a null cmd with a type
        // present is still sent along with the page.
        if (type == null){
            sendMessage = Message.obtain(null, size)
            sendMessage.replyTo = mClientMessenger
            sendServerMessage(sendMessage)
        } else {
            sendMessage = Message.obtain(null, size)
            sendMessage.replyTo = mClientMessenger
            val extras = Bundle()
            extras.putString("type", type)
            extras.putString("cmd", cmd)
            extras.putInt("page", page)
            sendMessage.data = extras
            sendServerMessage(sendMessage)
        }

    }

    /**
     * Despite the name, this ends the session: it deletes temporary libraries, closes the wait
     * dialog, records CONNECT_CANCEL as the error, and finishes.
     */
    override fun setAutoConnBluetooth() {
        deleteTempSo()
        if (mConnectWaitDialog?.isShowing == true) {
            mConnectWaitDialog?.dismiss()
        }
        mObdFunctionError = OBDFunctionError.CONNECT_CANCEL
        finish()
    }
}
