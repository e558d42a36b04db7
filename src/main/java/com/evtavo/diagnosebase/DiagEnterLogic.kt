package com.evtavo.diagnosebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.JsonConstText
import com.cnlaunch.diagnosemodule.service.DiagnoseService
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.logic.DiagInterceptor
import com.evtavo.diagnosebase.bean.DiagConnectBean
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.log.DiagnoseLogInfoSearchUtil
import com.evtavo.diagnosebase.toolbar.ToolbarScene
import com.evtavo.diagnosebase.ui.IMReadinessFragment
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.view.BaseDialog
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagnosebase.view.VinScanSelectVehiclesDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.json.JSONObject

class DiagEnterLogic(
    private val mContext: Context,
    private val sn: String,
    val groupScene: GroupScene,
    private var diagnoseType: DiagnoseMode
) : DiagnoseCallback, DefaultLifecycleObserver {
    private var mIsShowReconnectDialog = false
    private var mIsReconnectOne = false
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null
    private var isDiagnoseFlagAfterMenuIsDisplay = false

    private var mInputVINDialog: InputVINDialog? = null
    private var mIsNewFrame = false
    private var mObdCheckTimeOut: CoroutineScope? = null
    private var mDiagInterceptor: DiagInterceptor? = null
    private var mExitDiagAlertDialog: MessageDialog? = null //退出诊断提示框

    private var errFromDiagnoseService = false
    private var isFixing = false
    var mVolatageValue = 0
    var isUSBChangeToBluetoothWaitState = false
    private var vinScanSelectVehiclesDialog: VinScanSelectVehiclesDialog? = null

    private var bean: DiagConnectBean? = null
    private var currentDialog: BaseDialog? = null
    var mToolbarScene: ToolbarScene? = null

    /**
     * 退出诊断时弹出的提示框
     */
    private var exitMessageDiag: MessageDialog? = null

    private var isFinish = false

    /**
     * Check if the Diagnose service is running.
     */
    private var checkServiceNoRunningTime = 0

    var feedBackWaitTask: CoroutineScope? = null

    /**
     * 串口连接失败弹框
     */
    private var serialportConnectFailDialog: MessageDialog? = null

    init {
        // Removing first keeps the observer from being registered twice on the same lifecycle, so
        // each lifecycle callback reaches this instance only once.
        groupScene.lifecycle.removeObserver(this)
        groupScene.lifecycle.addObserver(this)
    }

    private var carTypeName = ""
    private var mSoftPackId = ""
    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = DiagnoseDataBusinessUtil(mContext, this)
    private var mDiagnoseDeviceConnectManager = DiagnoseDeviceConnectManager(this)

    init {
        // The receiver is held in the companion object and shared by every instance, so any
        // receiver left by an earlier instance is dropped before a new one is registered.
        unRegisterBroadcast()
        initBroadCastReceiver()
    }

    var mObdFunctionError = OBDFunctionError.NONE

    /**
     * Created on first use only. The handler holds this instance through a weak reference, so
     * queued messages do not keep it alive.
     */
    private val mHandler by lazy {
        WeakReferenceHandler(this)
    }

    /**
     * The handler is bound to the main looper, so every service reply below runs on the UI thread
     * and may touch dialogs and scenes directly.
     */
    private val mClientMessenger: Messenger =
        Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {

                    // 设备不退出车辆状态
                    58 -> {
                        val bundle: Bundle? = msg.data
                        // A missing bundle or key is treated as false, which clears the
                        // no-quit-car status.
                        val isNoQuitCar = bundle?.getBoolean("device_not_quit_car_key", false) ?: false
                        MLog.d(TAG, "SERVICE_DEVICE_INFORMATION_NOT_QUIT_CAR" + isNoQuitCar)
                        DeviceFactoryManager.getInstance().setNoQuitCarStatus(isNoQuitCar)
                    }

                    // 逻辑承载信道断开
                    106 -> {
                        msg.data?.let {
                            // An absent type defaults to 2, so a message without a type is logged
                            // as a disconnect.
                            val type = it.getInt(DiagnoseService.EXTRA_TYPE, 2)
                            if (type == 2) {
                                MLog.d(TAG, "MessagerInfo.SERVICE_DIAGNOSE_ERROR_STATE_TYPE_DISCONNECT_STATUS")
                            }
                        }
                    }

                    // 设备信息
                    57 -> {
                        val bundle: Bundle? = msg.data
                        val stateString: String =
                            bundle?.getString("device_information_key", "").toString()
                        when (stateString) {
                            "device_information_status" -> {
                                MLog.d(TAG, "GET SERVICE WANT STATUS INFORMATION")
                            }
                            "device_information_change_device" -> {
                                MLog.d(TAG, "GET SERVICE CHANGE DEVICE INFORMATION")
                            }
                            "device_information_reconnect" -> {
                                MLog.d(TAG, "DEVICE INFORMATION RECONNECT")
                                // The reconnect flag is set before the driver reconnect starts.
                                DeviceFactoryManager.getInstance().setIsReconnect(true)
                                diagnoseProgramReconnectDriver()
                            }
                            "device_information_reset" -> {
                                MLog.d(TAG, "GET SERVICE RESET INFORMATION")
                                DeviceFactoryManager.getInstance().setResetStatus(true)

                            }
                        }
                    }
                    /**EOBD数据解析回调*/
                    110 -> {
                        // An empty or null payload is ignored, so only non-empty JSON reaches the
                        // parser.
                        msg.data.getString("data").let { data ->
                            if (!TextUtils.isEmpty(data)) {
                                val uiJson = JSONObject(data)
                                val type = uiJson.optString("ui_type", "-1")
                                // ui_type "4" never overwrites the stored EOBD UI type. It only
                                // goes to the else branch below.
                                if (type != "4") {
                                    DiagnoseConstants.EOBD_UI_TYPE = type
                                    if (DiagnoseConstants.EOBD_UI_TYPE == "8") {
                                        var supportO2S = uiJson.optString("supportO2s", "-1")
                                        if (TextUtils.isEmpty(supportO2S)) {
                                            supportO2S = "-1"
                                        }
                                        // The O2 sensor flag is stored only when supportO2s is
                                        // exactly "1". Any other value leaves the earlier state
                                        // unchanged.
                                        if (supportO2S.isNotEmpty() && supportO2S == "1") {
                                            DiagnoseConstants.EOBD_HAS_SENSOR = true
                                            SPUtils.getInstance()
                                                .put(DiagnoseConstants.EOBD_OFFLINE_O2, supportO2S.toInt())
                                        }
                                    }
                                    if (type == "2") {
                                        // A missing or empty protocol becomes -5 before toInt(). A
                                        // non-numeric value would throw here.
                                        var protocol = uiJson.optString("protocol_type", "-5")
                                        if (TextUtils.isEmpty(protocol)) {
                                            protocol = "-5"
                                        }
                                        SPUtils.getInstance()
                                            .put(DiagnoseConstants.EOBD_PROTOCOL_TYPE, protocol.toInt())
                                        val vin = uiJson.optString("VIN", "")
                                        // An empty VIN keeps any VIN stored earlier.
                                        if (!TextUtils.isEmpty(vin)) {
                                            SPUtils.getInstance().put(DiagnoseConstants.EOBD_OFFLINE_VIN, vin)
                                        }
                                    } else if (type == "3") {
                                        DiagnoseCreate.getOBDStateFunction()?.onSupportDiag(false)
                                        // Cancelling and clearing the OBD check timeout stops it
                                        // from firing after the result has arrived.
                                        mObdCheckTimeOut?.cancel()
                                        mObdCheckTimeOut = null
                                    } else if (type == "99") {
                                        // The order matters: the error is recorded and the
                                        // listener told before the exit, unbind, disconnect and
                                        // finish steps run.
                                        mObdFunctionError = OBDFunctionError.CONNECT_CANCEL
                                        DiagnoseCreate.getOBDStateFunction()?.onSupportDiag(false)
                                        mObdCheckTimeOut?.cancel()
                                        mObdCheckTimeOut = null
                                        onExitDiag_OK()
                                        unbindDiagnoseServer()
                                        disconnectDevice()
                                        finish()
                                    } else if (type == "5") {
                                        //im readiness
                                        mObdCheckTimeOut?.cancel()
                                        mObdCheckTimeOut = null
                                        // Dialogs are re-enabled before the readiness data is
                                        // handed to the listener.
                                        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(
                                            true
                                        )
                                        DiagnoseCreate.getOBDStateFunction()?.onImResultData(uiJson)
                                    }
                                    LogUtils.e(data)
                                } else {
                                    // When a "4" message arrives while the stored type is "5",
                                    // dialogs are re-enabled without changing the stored type.
                                    if (DiagnoseConstants.EOBD_UI_TYPE == "5") {
                                        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(
                                            true
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // IM readiness 数据
                    111 -> {
                        val data = msg.data.getString("data")
                        // The readiness fragment is replaced only for a non-empty payload whose
                        // ui_type is "5".
                        if (!data.isNullOrEmpty() &&
                            JSONObject(data).optString(JsonConstText.Const_Text_Ui_type, "-1") == "5"
                        ) {
                            val bundle = Bundle()
                            bundle.putString("im_readiness", data)
                            deleteAndAddFragment(IMReadinessFragment.getInstance(), bundle, false)
                        }
                    }

                    // 一问多答诊断模式
                    105 -> {
                        // The one-request-many-answers mode is set on both the manager and the
                        // current device, so both stay in step. Any other type leaves them
                        // unchanged.
                        if (msg.data.getInt(DiagnoseService.EXTRA_TYPE) == 3) {
                            val currentDevice: IPhysics = DeviceFactoryManager.getInstance().currentDevice
                            DeviceFactoryManager.getInstance().setIsSupportOneRequestMoreAnswerDiagnoseMode(true)
                            currentDevice.setIsSupportOneRequestMoreAnswerDiagnoseMode(
                                true
                            )
                        }
                    }

                    // 电压
                    108 -> {
                        // arg1 is read as millivolts. For example, 12600 gives "12.60V". The
                        // format uses the default locale, so the decimal separator can differ.
                        mVolatageValue = msg.arg1
                        val voltage =
                            String.format("%.2f%s", mVolatageValue.toFloat() / 1000, "V")
                        // A lookup failure is swallowed and the toolbar stays null, so the lookup
                        // is tried again on the next voltage message.
                        try{
                            if (mToolbarScene == null) {
                                mToolbarScene = groupScene?.scope?.getService(ToolbarScene::class.java)
                            }
                        }catch(e : IllegalStateException){
                        }
                        DiagnoseCreate.getOBDStateFunction()?.onVoltage(voltage)
                        // The same formatted text goes to the OBD listener and to the
                        // "diag_voltage" broadcast.
                        context.sendBroadcast(Intent().apply {
                            action = "diag_voltage"
                            putExtra("voltage", voltage)
                        })
                    }

                    // 诊断日志反馈
                    53 -> {
                        msg.data?.let {
                            // A missing type defaults to 0, which only shows the given text as a
                            // toast.
                            val flag = it.getInt(DiagnoseService.EXTRA_TYPE, 0)
                            when (flag) {
                                0 -> {
                                    it.getString(DiagnoseService.EXTRA_DATA, "").apply {
                                        ToastUtils.showShort(this)
                                    }
                                }
                                QUICKLY_DIAGNOSTIC_LOG_FEEDBACK -> {
                                    // The pending feedback wait is cancelled before the log is
                                    // searched, so it cannot fire while the log is being sent.
                                    feedBackWaitTask?.cancel()
                                    val logPath =
                                        it.getString(DiagnoseService.EXTRA_DATA, "")
                                    MLog.i(TAG, "快速反馈诊断日志路径$logPath")
                                    cancelWaitTask(false)
                                    val mDiagnoseLogFiles =
                                        DiagnoseLogInfoSearchUtil.getDiagnoseLogFile(
                                            logPath, 0
                                        )
                                    if (mDiagnoseLogFiles.size > 0) {
                                        // Sending needs diagnoseRunningInfo to be set, because its
                                        // serial, package id and version are all read here.
                                        DiagnoseLogInfoSearchUtil.toSendDiagnosticLog(
                                            groupScene, mDiagnoseLogFiles, true,diagnoseRunningInfo!!.serialNum,diagnoseRunningInfo!!.softPackageid,diagnoseRunningInfo!!.softVersion
                                        )
                                    } else {
                                        // An empty log search shows a failure toast formatted with
                                        // the current car type name.
                                        ToastUtils.showShort(
                                            Utils.getApp().getString(R.string.diag_failed_get_diagnose_log), carTypeName
                                        )
                                    }
                                }
                                SPECICAL_DIAGNOSTIC_LOG_FEEDBACK -> {
                                    MLog.i(TAG, "特殊功能诊断日志路径" + it.getString("data", ""))
                                }
                            }
                        }
                    }

                    // 诊断数据
                    50 -> {
                        // Diagnose data is handled only while diagnosis is active. Messages that
                        // arrive at other times are dropped.
                        if (isDiaging) {
                            msg.data.run {
                                var data: String?
                                if (getBoolean(DiagnoseService.EXTRA_FROM_FILE, false)) {
                                    val path = getString(DiagnoseService.EXTRA_FILE_PATH)
                                    // A file payload is read as UTF-8 and the file is then
                                    // deleted, so each file is processed only once.
                                    data = FileIOUtils.readFile2String(path, "UTF-8")
                                    FileUtils.delete(path)
                                } else {
                                    // For an inline payload, a missing "data" key passes null to
                                    // the handler.
                                    data = getString("data")
                                }
                                doSthForHandleDiagnoseData(data)
                            }
                        }

                    }
                    else -> super.handleMessage(msg)
                }
            }
        })

    companion object {
        const val TAG = "DiagEnterLogic"
        private const val MESSAGE_VIN_CAR_DIAGNOSE_ID = 20501
        private const val MESSAGE_DEVICE_CONNECTED_CHECK_ID = 20502
        private const val MESSAGE_NO_DEMO_WITH_NO_CONNECT_ID = 20503
        private const val MESSAGE_DEVICE_CLOSED_BROADCAST_RECIVER_ID = 20504
        private const val MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID = 20505
        private const val MESSAGE_DEVICE_RECONNECTED = 20512
        private const val DIAGNOSTIC_LOG_ERROR = 0

        const val QUICKLY_DIAGNOSTIC_LOG_FEEDBACK = 1
        private const val SPECICAL_DIAGNOSTIC_LOG_FEEDBACK = 2

        // This flag is shared by all instances and is separate from the instance field of the same
        // name.
        var isFixing = false
        var currentScene: Scene? = null

        /**
         * 标识设备是否正在诊断中，如果没有打开设备，为false，否则为true
         */
        var isDiaging = false

        private var mBroadCastReceiver: BroadcastReceiver? = null
    }
}
