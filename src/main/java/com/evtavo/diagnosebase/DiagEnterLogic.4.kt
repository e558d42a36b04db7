package com.evtavo.diagnosebase

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.DiagnoseUIDataBusiness
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.logic.DiagnoseNetDataRequest
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.listenter.OnDiagnoseDataUpdateListenter
import com.evtavo.diagnosebase.ui.tpms.TpmsGunUtil
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.deleteTempSo
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DiagEnterLogic(
    private val mContext: Context,
    private val groupScene: GroupScene
) : DiagnoseCallback, DefaultLifecycleObserver {

    companion object {
        private var isDiaging = false

        private var isFixing = false
        private var mBroadCastReceiver: BroadcastReceiver? = null
        private val TAG: String = DiagEnterLogic::class.java.simpleName
    }

    private var isDiagnoseFlagAfterMenuIsDisplay = false
    internal var isUSBChangeToBluetoothWaitState = false
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null
    private var mIsReconnectOne = false
    private var serialportConnectFailDialog: MessageDialog? = null
    internal var diagnoseType: DiagnoseMode? = null
    private var mSoftPackId: String = ""

    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null
    private var mDiagnoseDeviceConnectManager: DiagnoseDeviceConnectManager? = null
    private var mObdFunctionError: OBDFunctionError? = null

    private val isTpmsDiagnose: Boolean
        get() {
            val diagnoseRunningInfo = getDiagnoseRunningInfo()
            return diagnoseRunningInfo?.softPackageid == "TPMS"
        }

    private fun isTpmsGunDiagnose(): Boolean {
        return isTpmsDiagnose && diagnoseType == DiagnoseMode.TPMS_GUN
    }

    private fun isTpmsDiagnoseBySerialPort(): Boolean {
        return isTpmsDiagnose && diagnoseType == DiagnoseMode.TPMS_SERIALPORT
    }


    @SuppressLint("MissingPermission")
    private fun doReconnectProcess(intent: Intent, action: String) {
        // The reconnect handling only runs on API 23 and later. The extra state defaults to
        // STATE_OFF, so an intent without EXTRA_STATE, such as a device-level broadcast, is still
        // treated as an "off" event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            if (state == BluetoothAdapter.STATE_OFF) {
                val parcelableExtra =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val serialNo = SPUtils.getInstance().getString("serialNo")
                // An adapter state change always qualifies. Any other action qualifies only when
                // the device name equals the stored "serialNo". A null device never matches a
                // non-null stored value.
                if (BluetoothAdapter.ACTION_STATE_CHANGED == action || parcelableExtra?.name == serialNo) {
                    // Link mode 1 is excluded from all Bluetooth teardown below. The TPMS gun
                    // branch is skipped too, because this return leaves the whole method.
                    if (DeviceFactoryManager.getInstance().linkMode == 1)
                        return
                    if (isDiaging) {
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            // A diagnoseStatue of 1 keeps the session alive even after Bluetooth
                            // drops.
                            if (getDiagnoseRunningInfo()?.diagnoseStatue == 1) return
                            // Reset status, link mode 3 or noQuitCarStatus keep the current
                            // vehicle open, so nothing is torn down here.
                            if (DeviceFactoryManager.getInstance().resetStatus || DeviceFactoryManager.getInstance().linkMode == 3
                                || DeviceFactoryManager.getInstance().noQuitCarStatus
                            ) {
                                //不退出车型
                            } else {
                                LogUtils.d(TAG, "current link mode is LINK_MODE_Bluetooth")
                                val device =
                                    DeviceFactoryManager.getInstance().getCurrentDevice()
                                // Teardown happens only when the device state is not 2 and no
                                // USB-to-Bluetooth switch is pending. Otherwise, if the diagnose
                                // library supports BT_INT, the server is only told about the
                                // disconnect.
                                if (device?.state != 2 && !isUSBChangeToBluetoothWaitState) {
                                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                                        onExitDiag_OK()
                                        unbindDiagnoseServer()
                                        disconnectDevice()
                                        finish()
                                    } else {
                                        doDisconnectedActionInDiagnoseStatus()
                                    }
                                    // This runs after either exit path. It uses !!, so
                                    // mDiagnoseDeviceConnectManager must be set before a diagnose
                                    // session can reach this point.
                                    mDiagnoseDeviceConnectManager!!.disconnectBluetooth()
                                } else if (FuncfgUtil.getVersionSupSomeFunBoolean(
                                        DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                        "BT_INT"
                                    )
                                ) {
                                    mDiagnoseDeviceConnectManager!!.sendServerMessageWithDeviceInformationDisconnect(
                                        true
                                    )
                                }
                            }
                        } else {
                            //在菜单页面主动退出车型
                            onExitDiag_OK()
                            unbindDiagnoseServer()
                            disconnectDevice()
                            finish()
                        }
                    } else {
                        // This handles the state before diagnosis starts. A drop while the device
                        // is marked connected cancels the connect, except in link mode 3.
                        if (DiagnoseConstants.driviceConnStatus) {
                            if (DeviceFactoryManager.getInstance().linkMode != 3) {
                                mObdFunctionError = OBDFunctionError.CONNECT_CANCEL
                                mDiagnoseDeviceConnectManager?.disconnectBluetooth()
                                LoadDialog.dismiss(groupScene.requireActivity())
                                unbindDiagnoseServer()
                                disconnectDevice()
                                finish()
                            }
                        } else {
                            if (ProjectConfigProperties.getInstance().isNewOBD) {
                                mConnectWaitDialog?.dismiss()
                                LoadDialog.dismiss(groupScene.requireActivity())
                                unbindDiagnoseServer()
                                disconnectDevice()
                                finish()
                            }
                        }
                    }
                }
                // The TPMS gun check is independent of the serial-number match above. It is
                // skipped while a TPMS diagnose request is in flight.
                if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance()
                        .isTPMSDiagnoseRequestStatus
                ) {
                    if (isDiaging) {
                        val device =
                            TpmsGunUtil.getInstance().getCurrentDevice()
                        if (device?.state != 2) {
                            // The session is torn down only from the reconnect callback. An
                            // unconnected gun gets one reconnect attempt before exit.
                            TpmsGunUtil.getInstance().startReconnectBluetooth(mContext) {
                                if (mConnectWaitDialog != null && mConnectWaitDialog?.isShowing == true) {
                                    mConnectWaitDialog?.dismiss()
                                }
                                unbindDiagnoseServer()
                                disconnectDevice()
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing VIN array, an empty array or an empty current VIN falls back to manual VIN entry.
     * So does having no network.
     */
    private fun dealWithReturnArrayVin(
        scene: Scene,
        intent: Intent,
        isJump: Boolean
    ) {
        // Temp .so files are removed before any VIN lookup, on every path, including the early
        // fallback.
        deleteTempSo()
        val vinArr = intent.getStringArrayExtra("VinArray")
        DiagnoseConstants.VIN_CODE = intent.getStringExtra("cur_vin_code")
        var versionListStr = ""
        if (vinArr == null || vinArr.size == 0 || TextUtils.isEmpty(DiagnoseConstants.VIN_CODE)) {
            showInputVinDialog()
            return
        }
        // This joins the VIN versions with commas and no trailing comma. For example,
        // ["A","B","C"] becomes "A,B,C".
        for (i in vinArr.indices) {
            versionListStr = versionListStr + if (i == vinArr.size - 1) vinArr[i] else vinArr[i] + ","
        }
        if (CommonUtils.isNetworkConnected(scene.requireActivity())) {
            val request = DiagnoseNetDataRequest(scene.lifecycle)
            // The lookup is tied to the scene's lifecycle. The result is handled later in
            // vinSearchResultHandler, not in this method.
            request.getVinByAutoSearch(
                SPUtils.getInstance().getString("serialNo", ""),
                DiagnoseConstants.VIN_CODE,
                versionListStr,
                false
            ) { result ->
                vinSearchResultHandler(request, result, versionListStr)
            }
        } else {
            showInputVinDialog()
        }
        return
    }


    /**
     * The server is notified first, so the lower layer knows Bluetooth is gone before any dialog
     * or exit happens.
     */
    private fun doDisconnectedActionInDiagnoseStatus() {
        //通知底层蓝牙已断开
        mDiagnoseDeviceConnectManager!!.sendServerMessageWithDeviceInformationDisconnect(true)
        // With BT_INT support during a menu-level session, the first drop offers a reconnect
        // dialog and stops here. On the next call, with mIsReconnectOne set, the flag is cleared
        // and the exit flow continues.
        if (isDiaging && isDiagnoseFlagAfterMenuIsDisplay && FuncfgUtil.getVersionSupSomeFunBoolean(
                DiagnoseConstants.DIAGNOSE_LIB_PATH,
                "BT_INT"
            )
        ) {
            MLog.d(TAG, "BT_INT = 1")
            if (!mIsReconnectOne) {
                showReConnectDiagDialog()
                return
            } else {
                mIsReconnectOne = false
            }
        }
        if (mDiagnoseDataBusinessUtil != null) {
            val diagnoseUIDataBusiness: DiagnoseUIDataBusiness? =
                mDiagnoseDataBusinessUtil!!.mDiagnoseUIDataBusiness
            // Any open alert dialog from the UI data layer is closed before the exit dialog
            // appears.
            diagnoseUIDataBusiness?.closeAlertDialog("100", true)
        }
        // This uses !!, so the running info must exist here. A diagnoseStatue of 1 suppresses the
        // exit dialog.
        if (getDiagnoseRunningInfo()!!.diagnoseStatue == 1) return
        if (MLog.isDebug) {
            MLog.d(TAG, "-------doDisconnectedActionInDiagnoseStatus-------------")
        }
        exitDiagDialog(false)
    }

    private fun deviceConnectedFailTipsAction(intent: Intent) {
        // Link modes not listed here do nothing. Only mode 3 shows a toast instead of a dialog,
        // and mode 0 resets the reconnect state only when no session is running.
        when (DeviceFactoryManager.getInstance().linkMode) {
            0 -> {
                MLog.d(TAG, "蓝牙连接失败启动蓝牙界面")
                if (!isDiaging) {
                    endDiagnoseWhenConnectFailed()
                }
                return
            }
            1 -> {
                MessageDialog(
                    mContext,
                    mContext.getString(R.string.diag_common_title_tips),
                    intent.getStringExtra("message"),
                    false
                ).apply {
                    setAlphaOnClickListener(R.string.diag_sure, true) {}
                    show()
                }
                endDiagnoseWhenConnectFailed()
                return
            }
            2 -> {
                serialportConnectFailDialog = MessageDialog(
                    mContext,
                    mContext.getString(R.string.diag_common_title_tips),
                    intent.getStringExtra("message"),
                    false
                )
                // Confirming the serial-port failure dialog destroys this logic. The isShowing
                // check keeps the same dialog from being shown twice.
                serialportConnectFailDialog!!.setAlphaOnClickListener(
                    R.string.diag_sure,
                    true
                ) {
                    destory()
                }
                if (serialportConnectFailDialog != null && !serialportConnectFailDialog!!.isShowing) {
                    serialportConnectFailDialog?.show()
                }
                endDiagnoseWhenConnectFailed()
                return
            }
            3 -> {
                endDiagnoseWhenConnectFailed()
                ToastUtils.showShort(intent.getStringExtra("message"))
            }
        }
    }

    /**
     * @des: 连接断开时 关闭相应的链接状态
     */
    private fun endDiagnoseWhenConnectFailed() {
        // The link mode and status 1 are sent to the server only while a reconnect was in
        // progress, and the reconnect flag is cleared first.
        if (DeviceFactoryManager.getInstance().isReconnect) {
            DeviceFactoryManager.getInstance().setIsReconnect(false)
            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceLinkmodeInformation()
            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationStatus(1)
        }
    }

    /**
     * This tests whether any receiver in the package manager resolves the action. It does not
     * check whether mBroadCastReceiver itself is registered.
     */
    private fun isBroadcastIsRegister(action: String?): Boolean {
        val intent = Intent()
        intent.action = action
        val resolveInfo: List<ResolveInfo> = mContext.getPackageManager()
            .queryBroadcastReceivers(intent, 0)
        return resolveInfo.isNotEmpty()
    }

    private fun unRegisterBroadcast() {
        if (mBroadCastReceiver != null) {
            MLog.d(TAG, "unregisterReceiver")
            // An exception from unregistering is swallowed, so the shared receiver reference is
            // still cleared. This keeps a second call from retrying.
            try {
                if (mContext != null) {
                    mContext.unregisterReceiver(mBroadCastReceiver!!)
                }
            } catch (e: Exception) {
            }
            // The receiver lives in the companion object, so clearing it affects every instance of
            // this class.
            mBroadCastReceiver = null
        }
    }

    fun setIsDiagnoseFlagAfterMenuIsDisplay(isDiag: Boolean) {
        if (this.isDiagnoseFlagAfterMenuIsDisplay != isDiag) {
            this.isDiagnoseFlagAfterMenuIsDisplay = isDiag
        }
    }

    /**
     * 处理诊断数据，更新到UI上
     */
    private fun doSthForHandleDiagnoseData(uiJsonFormat: String) {
        // The JSON is pushed to the UI first. The menu-display flag is then read back from the UI
        // data layer, which updates it while it parses.
        if (mDiagnoseDataBusinessUtil != null) mDiagnoseDataBusinessUtil!!.mDiagnoseUIDataBusiness?.stdJsonToUI(
            uiJsonFormat
        )
        if (mDiagnoseDataBusinessUtil != null) {
            mDiagnoseDataBusinessUtil!!.mDiagnoseUIDataBusiness?.let {
                setIsDiagnoseFlagAfterMenuIsDisplay(it.isDiagnoseFlagAfterMenuIsDisplay)
            }
        }
    }

    override fun setOnDataUpdateListener(iCallback: OnDiagnoseDataUpdateListenter?) {
        mDiagnoseDataBusinessUtil?.setOnDataUpdateListener(iCallback)
    }

    override fun setOnDataUpdateListenerEx(iCallback: OnDiagnoseDataUpdateListenter?) {
        mDiagnoseDataBusinessUtil?.setOnDataUpdateListenerEx(iCallback)
    }
    fun initDiagnoseInfo(
        softPath: String,
        sn: String,
        carSoftname: String?,
        softPackageId: String,
        softVersion: String,
        language: String,
    ) {
        getDiagnoseRunningInfo()?.let {
            it.carSoftName = carSoftname
            it.serialNum = sn
            it.softPackageid = softPackageId
            it.softVersion = softVersion
            // The area is always set to "COMMON", whatever language or package is passed in.
            it.areaID = "COMMON"
            it.softLan = language
            // mSoftPackId mirrors the running info. It stays "" when no running info exists.
            mSoftPackId = it.softPackageid
        }
        isFixing = false
        // isFixing is shared and reset before loading. The diagnose info is loaded on the IO
        // dispatcher, with this object as the callback.
        MainScope().launch(Dispatchers.IO) {
            loadDiagnoseInfo(softPath, this@DiagEnterLogic)
        }
    }

    fun initWaitDialog() {
        // The wait dialog is created only once. It cannot be cancelled by a tap outside or by
        // back, so only code can dismiss it.
        if (mConnectWaitDialog == null) {
            mConnectWaitDialog = DiagnoseWaitDialog(
                mContext,
                true,
                mContext.getString(R.string.diag_common_title_tips),
                "",
                this@DiagEnterLogic
            )
            mConnectWaitDialog?.setCanceledOnTouchOutside(false)
            mConnectWaitDialog?.setCancelable(false)
        }
    }

}
