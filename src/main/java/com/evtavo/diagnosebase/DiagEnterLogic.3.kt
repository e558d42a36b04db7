package com.evtavo.diagnosebase

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.State
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.service.DiagnoseService
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.drake.net.utils.scope
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.bluetooth.BluetoothManager
import com.evtavo.connect.physics.bluetooth.TpmsGunManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.bean.DiagConnectBean
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.toolbar.ToolbarExt
import com.evtavo.diagnosebase.ui.tpms.TpmsGunUtil
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DiagEnterLogic(val mContext: Context, val groupScene: GroupScene) : DiagnoseCallback, DefaultLifecycleObserver {
    companion object {
        internal val TAG: String = DiagEnterLogic::class.java.simpleName

        var isDiaging // 诊断码是否启动
                = false

        private var mBroadCastReceiver: BroadcastReceiver? = null
    }
    internal var mObdCheckTimeOut : CoroutineScope? = null // 判断协程超时 -- OBD

    private var bean: DiagConnectBean? = null
    private lateinit var mSoftPackId: String

    private var isDiagnoseFlagAfterMenuIsDisplay = false // 在进入主菜单后，真正进入车型后，才会去管理设备的连接状态（连接，断开）

    private var mIsReconnectOne = false

    private var mDiagnoseDeviceConnectManager: DiagnoseDeviceConnectManager? = null

    private var errFromDiagnoseService = false // 诊断码启动失败

    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null

    private var mConnectWaitDialog: DiagnoseWaitDialog? = null

    private var exitMessageDiag: MessageDialog? = null

    // 创建并注册诊断过程中的广播接收器
    private fun initBroadCastReceiver() {
        mBroadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                MLog.d(TAG, "intent action:" + intent?.action)
                if (intent == null) return
                val action = intent.action
                if (action == "CT_HEAD_RET_READVINCVN") {
                    // The licence plate is read before unbindDiagnoseServer and written back after
                    // it, so the value survives the unbind; reordering these lines would lose it.
                    val plateNo = DiagnoseConstants.LICENSEPLATE
                    unbindDiagnoseServer()
                    DiagnoseConstants.LICENSEPLATE = plateNo
                    isDiaging = true
                    dealWithReturnVin(groupScene, intent)
                } else if (action == "VIN_CAR_ARRAY") {
                    // Same save and restore of the licence plate around the unbind as for
                    // CT_HEAD_RET_READVINCVN, followed by isDiaging being set true before the VIN
                    // array is handled.
                    val plateNo = DiagnoseConstants.LICENSEPLATE
                    unbindDiagnoseServer()
                    DiagnoseConstants.LICENSEPLATE = plateNo
                    isDiaging = true
                    dealWithReturnArrayVin(groupScene, intent, true)
                }else if (action == "com.evtavo.diagnose.exit") {
                    DiagnoseCreate.destory()
                }else if (action == "com.evtavo.diagnose.err") {
                    if (mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness != null) {
                        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog(
                            "100", true
                        )
                    }
                    val temp = getDiagnoseRunningInfo()!!
                    if (temp.isBinding) {
                        if (intent.hasExtra("errFromDiagnoseService")) {
                            errFromDiagnoseService = true
                        }
                        exitDiagDialog(false)
                    }
                } else if (action == "com.evtavo.diagnose.err.obd") {
                    val err = intent.getIntExtra("error", 0)
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        val temp = getDiagnoseRunningInfo()
                        if (temp?.softPackageid.equals("EOBD2")) {
                            mObdCheckTimeOut?.let {
                                it.cancel()
                                mObdCheckTimeOut = null
                            }
                            setMObdFunctionError(OBDFunctionError.NONE.getFunctionError(err))
                        }
                    }
                } else if (action == IPhysics.ACTION_DPU_DEVICE_CONNECT_SUCCESS) {
                    MLog.d(TAG, "连接成功")
                    // A non-null bean ends handling of the connect-success broadcast at once, so
                    // none of the TPMS, reset or reconnect branches below run while a connect bean
                    // is held.
                    if (bean != null) {
                        return
                    }
                    // The TPMS gun path is taken only for a TPMS gun diagnosis that is not in the
                    // TPMS diagnose request status; every other connect success falls through to
                    // the DPU handling in the else branch.
                    if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
                        val device = TpmsGunUtil.getInstance().getCurrentDevice();
                        if (device != null) {
                            // At most one assist physics entry is added: if the list is already
                            // non-empty the broadcast is dropped, so a repeated success event
                            // neither adds the gun twice nor rebinds the diagnose server.
                            if (DeviceFactoryManager.getInstance()
                                    .getAssitsPhysicsList().size == 0
                            ) {
                                DeviceFactoryManager.getInstance().getAssitsPhysicsList()
                                    .add(device as TpmsGunManager);
                            } else {
                                return
                            }

                            val sn = device.getSerialNo()
                            LogUtils.d(TAG, "当前连接的胎压棒：" + sn)
                            // On a gun reconnect the handler stops after the toast and the
                            // ReconnectedTpmsgunSuccess broadcast, so it skips the version check
                            // and the server bind that a first connection does.
                            if (TpmsGunUtil.getInstance().isReconnect()) {
                                LoadDialog.dismiss(context);
                                ToastUtils.showShort(com.evtavo.connect.R.string.bluetooth_connect_success)
                                LogUtils.d(TAG, "胎压棒蓝牙回连成功")
                                TpmsGunUtil.getInstance().setReconnect(false);
                                mContext.sendBroadcast(Intent("ReconnectedTpmsgunSuccess"))
                                return;
                            }

                            val instance = DPUDownloadbinVersionManager.getInstance(
                                getProjectPath()
                            )
                            var version = instance.getDownloadbinVersion(sn);
                            // The version is read from the device and stored only when none is
                            // saved for this serial number; if readTPMSVersionInfo2105 returns
                            // null, nothing is stored and the next connection tries again.
                            if (TextUtils.isEmpty(version)) { //如果版本号丢失，首次连接时更新版本号
                                val dpuSoftInfo = DownloadBinUpdate.readTPMSVersionInfo2105(
                                    device
                                )
                                if (dpuSoftInfo != null) {
                                    version = dpuSoftInfo.getDownloadSersion();
                                    instance.setDownloadbinVersion(sn, version);
                                }
                            }
                        }
                        // This runs whether or not a gun device was found, so the wait dialog is
                        // closed and the diagnose server bound even when getCurrentDevice returned
                        // null.
                        if (mConnectWaitDialog != null) mConnectWaitDialog!!.dismiss()
                        if (mDiagnoseDataBusinessUtil != null) {
                            mDiagnoseDataBusinessUtil!!.onBindDiagnoseServer(
                                DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE
                            )
                        }
                    } else {
                        if (ProjectConfigProperties.getInstance().isNewOBD) {
                            // 清空OBD 记录上一次弹框处理
                            CommonUtils.clearOBDState()
                        }

                        // The connection flag is set before the branches below, so a later
                        // disconnect outside diagnosis (the not-diagnosing DISCONNECTED branch)
                        // sees it and disconnects Bluetooth.
                        DiagnoseConstants.driviceConnStatus = true
                        if (DeviceFactoryManager.getInstance()
                                .noQuitCarStatus
                        ) {
                            // With noQuitCarStatus the link mode and status are sent to the server
                            // on every success, but the loading dialog is shown and the reset flag
                            // cleared only when resetStatus was set.
                            if (DeviceFactoryManager.getInstance().resetStatus) {
                                sendCustomDialog(
                                    "100",
                                    "90",
                                    mContext.getString(R.string.diag_common_title_tips),
                                    mContext.getString(R.string.diag_common_loading_tips),
                                    12
                                )
                                // needChangeLinkMode is cleared and the select-mode dialog
                                // dismissed and dropped, so the next success event does not repeat
                                // this.
                                if (DeviceFactoryManager.getInstance().needChangeLinkMode) {
                                    DeviceFactoryManager.getInstance()
                                        .setNeedChangeLinkMode(false)
                                    val selectModeDialog = DeviceFactoryManager.getInstance().getSelectModeDialog()
                                    if (selectModeDialog != null) {
                                        selectModeDialog.dismiss()
                                        DeviceFactoryManager.getInstance()
                                            .setSelectModeDialog(null)
                                    }
                                }
                            }
                            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceLinkmodeInformation()
                            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationStatus()
                            if (DeviceFactoryManager.getInstance().resetStatus) {
                                DeviceFactoryManager.getInstance()
                                    .setResetStatus(false)
                            }
                            if (mConnectWaitDialog != null) {
                                mConnectWaitDialog!!.dismiss()
                            }
                        } else {
                            // A link-mode change, a reset or a reconnect all count as recovering
                            // the link: the server gets the link mode, a "not disconnected" status
                            // and the device status, and each flag that was set is cleared
                            // afterwards.
                            if (DeviceFactoryManager.getInstance()
                                    .needChangeLinkMode || DeviceFactoryManager.getInstance().resetStatus || DeviceFactoryManager.getInstance()
                                    .isReconnect()
                            ) {
                                sendCustomDialog(
                                    "100",
                                    "90",
                                    mContext.getString(R.string.diag_custom_diaglog_title),
                                    mContext.getString(R.string.diag_common_loading_tips),
                                    12
                                )
                                if (DeviceFactoryManager.getInstance().needChangeLinkMode) {
                                    DeviceFactoryManager.getInstance()
                                        .setNeedChangeLinkMode(false)
                                    val selectModeDialog = DeviceFactoryManager.getInstance().getSelectModeDialog()
                                    if (selectModeDialog != null) {
                                        selectModeDialog.dismiss()
                                        DeviceFactoryManager.getInstance()
                                            .setSelectModeDialog(null)
                                    }
                                }
                                // Unlike its neighbours this call asserts non-null, so it throws
                                // if the connect manager was never set.
                                mDiagnoseDeviceConnectManager!!.sendServerMessageWithDeviceLinkmodeInformation()
                                mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationDisconnect(
                                    false
                                )
                                mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationStatus()
                                if (DeviceFactoryManager.getInstance().resetStatus) {
                                    DeviceFactoryManager.getInstance()
                                        .setResetStatus(false)
                                }
                                if (DeviceFactoryManager.getInstance().isReconnect()) {
                                    DeviceFactoryManager.getInstance()
                                        .setIsReconnect(false)
                                }
                                if (mConnectWaitDialog != null) {
                                    mConnectWaitDialog!!.dismiss()
                                }
                            } else {
                                // While diagnosing, the server is told about the restored link
                                // only once the vehicle menu has been shown
                                // (isDiagnoseFlagAfterMenuIsDisplay); before that only the dialog
                                // closes and a toast shows.
                                if (isDiaging) {
                                    if (isDiagnoseFlagAfterMenuIsDisplay) {
                                        mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceLinkmodeInformation()
                                        mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationDisconnect(
                                            false
                                        )
                                        mIsReconnectOne = false
                                    }
                                    if (mConnectWaitDialog != null) {
                                        mConnectWaitDialog!!.dismiss()
                                    }
                                    ToastUtils.showShort(intent.getStringExtra("message"))
                                } else {
                                    // Link mode 3 shows the wait dialog here; for other modes it
                                    // is only updated if already created.
                                    if (DeviceFactoryManager.getInstance().getLinkMode() == 3) {
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.show()
                                        }
                                    }

                                    // The reset message is set only while the dialog is not
                                    // showing, so text already on screen is not replaced.
                                    if (mConnectWaitDialog != null && !mConnectWaitDialog!!
                                            .isShowing
                                    ) {
                                        mConnectWaitDialog!!.updateMessage(
                                            mContext.getString(
                                                R.string.diag_connector_reset_processing_tips
                                            )
                                        )
                                    }
                                    if (mConnectWaitDialog != null) {
                                        mConnectWaitDialog!!.getDownloadBinVersion(getSn())
                                    }

                                }
                            }
                        }
                    }
                } else if (action == IPhysics.ACTION_DPU_DEVICE_CONNECT_FAIL) {
                    LoadDialog.dismiss(mContext)
                    if (mConnectWaitDialog != null) {
                        mConnectWaitDialog!!.dismiss()
                    }
                    // For the TPMS gun, a connect failure goes to TpmsGunUtil's own failure
                    // handling and not to the DPU reset or reconnect logic below.
                    if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
                        if (intent.hasExtra("deviceName")) {
                            LogUtils.d(TAG, "-----------胎压棒蓝牙连接失败：${intent.getStringExtra("deviceName")}")
                        }
                        TpmsGunUtil.getInstance().startBluetoothConnectFail(mContext)
                    } else {
                        // A failure during a link-mode change or reset is always treated as a
                        // disconnect in diagnosis, ahead of the reconnect and isDiaging checks.
                        if (DeviceFactoryManager.getInstance()
                                .needChangeLinkMode || DeviceFactoryManager.getInstance().resetStatus
                        ) {
                            ToastUtils.showShort(intent.getStringExtra("message"))
                            doDisconnectedActionInDiagnoseStatus()
                        } else {
                            if (DeviceFactoryManager.getInstance().isReconnect) {
                                deviceConnectedFailTipsAction(intent)
                            } else if (isDiaging) { // 是否进行诊断
                                // During diagnosis a failure is acted on only after the menu is
                                // shown and only when noQuitCarStatus is off; otherwise it is
                                // ignored quietly.
                                if (isDiagnoseFlagAfterMenuIsDisplay) {
                                    if (!DeviceFactoryManager.getInstance().noQuitCarStatus) {
                                        doDisconnectedActionInDiagnoseStatus()
                                    }
                                }
                            } else {
                                deviceConnectedFailTipsAction(intent)
                            }
                        }
                    }
                } /*
                 * 设备断开
                 */ else if (action == IPhysics.ACTION_DPU_DEVICE_CONNECT_DISCONNECTED) {
                    LoadDialog.dismiss(mContext)
                    if (isDiaging) { // 是否进行诊断
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            val runningInfo = getDiagnoseRunningInfo()
                            // A diagnoseStatue of 1 makes the disconnect be ignored.
                            if (runningInfo != null && runningInfo.diagnoseStatue == 1) {
                                return
                            }

                            if (!DeviceFactoryManager.getInstance().resetStatus) {
                                // For link modes 1 and 2 the loss is final: the
                                // diagnosis-disconnect handling runs, Bluetooth is dropped and the
                                // method returns before any new device manager is created.
                                when (DeviceFactoryManager.getInstance().linkMode) {
                                    1 -> {
                                        doDisconnectedActionInDiagnoseStatus()
                                        if (mDiagnoseDeviceConnectManager != null) {
                                            mDiagnoseDeviceConnectManager!!.disconnectBluetooth()
                                        }
                                        return
                                    }

                                    2 -> {
                                        doDisconnectedActionInDiagnoseStatus()
                                        if (mDiagnoseDeviceConnectManager != null) {
                                            mDiagnoseDeviceConnectManager!!.disconnectBluetooth()
                                        }
                                        return
                                    }
                                }
                                // The remaining modes create a new device manager to switch
                                // transport; only the Bluetooth result is connected here, after a
                                // successful scan and a non-empty MAC.
                                val physics = DeviceFactoryManager.getInstance()
                                    .CreateDeviceManager(mContext, false)
                                when (DeviceFactoryManager.getInstance().linkMode) {
                                    0 -> {
                                        val tips = mContext.getString(
                                            R.string.diag_connect_auto_change_usb_to_bluetooth_tip_message
                                        )
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.updateMessage(tips)
                                        }
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.show()
                                        }
                                        if (physics is BluetoothManager) {
                                            scope {
                                                (mContext as Activity).runOnUiThread {
                                                    val success = physics.scanBluetooth()
                                                    if (!success) return@runOnUiThread
                                                    var addrss = physics.bluetoothMac
                                                    if (TextUtils.isEmpty(addrss)) return@runOnUiThread
                                                    physics.connectBluetooth(addrss)
                                                }
                                            }
                                        }
                                    }

                                    1 -> {
                                        val tips = mContext.getString(
                                            R.string.diag_connect_auto_change_usb_to_wifi_tip_message
                                        )
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.updateMessage(tips)
                                        }
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.show()
                                        }
                                    }

                                    2 -> {
                                        val tips = mContext.getString(
                                            R.string.diag_connect_auto_change_usb_to_serialport_tip_message
                                        )
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.updateMessage(tips)
                                        }
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.show()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (DiagnoseConstants.driviceConnStatus) {
                            if (mDiagnoseDeviceConnectManager != null) {
                                mDiagnoseDeviceConnectManager!!.disconnectBluetooth()
                            }
                        }
                    }
                }
                /*
                 * 设备连接
                 */
                else if (action == "android.hardware.usb.action.USB_DEVICE_ATTACHED") {
                    // USB attach events for devices that do not match are ignored.
                    if (!DeviceFactoryManager.getInstance().queryIsMatchDevice(mContext, intent)) {
                        return
                    }

                    if (isDiaging) {
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            if (!DeviceFactoryManager.getInstance().resetStatus) {
                                val linkMode = DeviceFactoryManager.getInstance().getLinkMode()
                                // Link mode 3 treats the attach as a disconnect unless
                                // noQuitCarStatus is set; other modes close the current device and
                                // rebuild a manager.
                                if (linkMode == 3) {
                                    val currentStatus =
                                        DeviceFactoryManager.getInstance().noQuitCarStatus
                                    if (!currentStatus) {
                                        doDisconnectedActionInDiagnoseStatus()
                                    }
                                } else {
                                    DeviceFactoryManager.getInstance()
                                        .physicalCloseCurrentDevice()
                                    // tipsRes stays empty for a link mode outside 0 to 2, so the
                                    // dialog shows a blank message.
                                    var tipsRes = ""
                                    when (linkMode) {
                                        0 -> {
                                            tipsRes = mContext.getString(
                                                R.string.diag_connect_auto_change_bluetooth_to_usb_tip_message
                                            )
                                        }

                                        1 -> {
                                            tipsRes = mContext.getString(
                                                R.string.diag_connect_auto_change_wifi_to_usb_tip_message
                                            )
                                        }

                                        2 -> {
                                            tipsRes = mContext.getString(
                                                R.string.diag_connect_auto_change_serialport_to_usb_tip_message
                                            )
                                        }
                                    }
                                    if (mConnectWaitDialog != null) {
                                        mConnectWaitDialog!!.updateMessage(tipsRes)
                                    }
                                    if (mConnectWaitDialog != null) {
                                        mConnectWaitDialog!!.show()
                                    }

                                    // For the stand-alone chip Ethernet case the manager is
                                    // created 3000 ms later instead of at once.
                                    if (DeviceFactoryManager.getInstance()
                                            .isStandAloneChipEthernet(mContext)
                                    ) {
                                        mHandler.postDelayed(Runnable {
                                            DeviceFactoryManager.getInstance()
                                                .CreateDeviceManager(mContext, false)
                                        }, 3000)
                                    } else {
                                        DeviceFactoryManager.getInstance()
                                            .CreateDeviceManager(mContext, false)
                                    }
                                }
                            }
                        }
                    } else {
                        val physics: IPhysics? = DeviceFactoryManager.getInstance().currentDevice
                        if (physics != null) {
                            // Outside diagnosis the reset runs only when the device state is 2;
                            // the Bluetooth physical link is dropped either way.
                            if (2 == physics.state) { //设备处于连接成功状态时才重置
                                doDisconnectedActionInDiagnoseStatus()
                            }
                        }
                        if (mDiagnoseDeviceConnectManager != null) {
                            mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        }
                    }
                } else if (action == "DIAGNOSE_LANGUAGE_SET") {
                    DiagnoseConstants.DiagnoseLanSetValue = intent.getIntExtra(
                        "language",
                        0
                    )
                } else if (action == DiagnoseService.BR_ACTION_SO_ERRO) {
                    ToastUtils.showLong(mContext.getString(R.string.diag_no_this_carversion))
                    mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("100", true)
                    finish()
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    // Bluetooth ACL drops are ignored in the demo package unless a demo connection
                    // is active, and when Tools.isConnectBlute reports the serial number still
                    // connected. This reads mSoftPackId, which throws if it has not been assigned
                    // yet.
                    if (mSoftPackId == "DEMO" && !DiagnoseCreate.isConnectDemo()) return
                    val sn = getSn()
                    if (Tools.isConnectBlute(sn)) {
                        return
                    }
                    // For new OBD, the OBD state is cleared and the exit handling run before the
                    // reconnect process starts.
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        CommonUtils.clearOBDState()
                        onExitDiag_OK()
                    }
                    doReconnectProcess(intent, BluetoothDevice.ACTION_ACL_DISCONNECTED)
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    doReconnectProcess(intent, BluetoothAdapter.ACTION_STATE_CHANGED)
                } else if (action == "com.android.home") {
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        if (groupScene.isVisible && ToolbarExt.isDiagMainVisible(
                                groupScene
                            )
                        ) {
                            LogUtils.e("回到首页")
                            // The exit runs only when no exit dialog exists or it is not showing,
                            // so a pressed home button cannot stack a second exit.
                            if (exitMessageDiag == null) {
                                if (groupScene.state != State.NONE) {
                                    exitDiagnoseRunning(0)
                                }
                            } else {
                                if (!exitMessageDiag!!.isShowing && groupScene.state != State.NONE) {
                                    exitDiagnoseRunning(0)
                                }
                            }
                        }
                    }
                } else if (action == "ExitDiagnoseWithHomeBtn") { // 按了房子
                    if (exitMessageDiag == null) {
                        exitDiagnoseRunning(0)
                    } else {
                        if (!exitMessageDiag!!.isShowing) exitDiagnoseRunning(0)
                    }
                } else if (action == "external_tpms_out") { // 外置胎压
                    val infoDialog = MessageDialog(
                        mContext,
                        mContext.getString(R.string.diag_common_title_tips),
                        mContext.getString(
                            R.string.diag_connector_disconnect_tips_message
                        ), false
                    )
                    infoDialog.setAlphaOnClickListener(
                        R.string.diag_sure,
                        false
                    ) {
                        infoDialog.dismiss()
                        unbindDiagnoseServer()
                        disconnectDevice()
                        finish()
                    }
                    infoDialog.show()

                } else if (action == "SPT_SET_VIN") { // VIN码解析
                    if (NetworkUtils.isConnected() && ProjectConfigProperties.getInstance().isNewOBD) {
                        // The DebouncingUtils 200 ms key drops repeated SPT_SET_VIN broadcasts, so
                        // the VIN lookup runs once per burst.
                        if (DebouncingUtils.isValid("SPT_SET_VIN", 200L)) {
                            LogUtils.e("VIN 码解析--")
                            DiagnoseCreate.getNetRequest()?.getVinByAutoSearch(
                                getSn(), DiagnoseInfo.instance.vin, "", false
                            ) { vinEntity -> }
                        }
                    }
                } else {
                    MLog.d(TAG, "unknown action!")
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("CT_HEAD_RET_READVINCVN")
        intentFilter.addAction("com.evtavo.diagnose.exit")
        intentFilter.addAction("com.evtavo.diagnose.err")
        intentFilter.addAction("com.evtavo.diagnose.err.obd")
        intentFilter.addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_SUCCESS)
        intentFilter.addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_FAIL)
        intentFilter.addAction(IPhysics.ACTION_DPU_DEVICE_CONNECT_DISCONNECTED)
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED")
        intentFilter.addAction(DiagnoseService.BR_ACTION_SO_ERRO)
        intentFilter.addAction("ExitDiagnoseWithHomeBtn")
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction("DIAGNOSE_LANGUAGE_SET")
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction("external_tpms_out")
        intentFilter.addAction("SPT_SET_VIN")
        intentFilter.addAction("com.android.home")

        // Every action handled above must also be added to this filter, or its branch is never
        // reached.
        ReceiverRegisterCompat.registerReceiver(
            mContext,
            mBroadCastReceiver as BroadcastReceiver,
            intentFilter
        )
        MLog.d(TAG, "registerReceiver")
    }
}
