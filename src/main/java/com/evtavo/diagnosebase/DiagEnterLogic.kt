/*
 * Runs one vehicle diagnosis session, sitting between a Scene screen, the physical diagnostic
 * device and the diagnose service, which it reaches through Messengers. launchDiagnose and
 * connectDrive bring the device link up and show a wait dialog. The link reports its outcome as
 * broadcasts (success, fail, disconnect) to mBroadCastReceiver, which binds the service through
 * mDiagnoseDataBusinessUtil. The service then calls start, which sends the session bundle, and it
 * replies on mClientMessenger, whose handler feeds diagnosis JSON to the UI layer. State is shared
 * with the singletons DeviceFactoryManager (link mode, reset, reconnect and no-quit-car flags) and
 * DiagnoseConstants, and with the companion-level isDiaging flag and receiver. Exits run
 * onExitDiag_OK, unbindDiagnoseServer, disconnectDevice and finish, in that order.
 */
package com.evtavo.diagnosebase

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrelix.dollarfix.basic.event.GoAnySceneEvent
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene
import com.bytedance.scene.State
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.navigation.NavigationSceneGetter
import com.cnlaunch.diagnosemodule.DiagnoseUIDataBusiness
import com.cnlaunch.diagnosemodule.IDiagnoseEdgeLogic
import com.cnlaunch.diagnosemodule.IDiagnoseEdgeLogicCallback
import com.cnlaunch.diagnosemodule.JsonConstText
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils
import com.cnlaunch.diagnosemodule.service.DiagnoseService
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.cnlaunch.diagnosemodule.utils.CarSoftPackTools
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.evtavo.LoginFunction
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.Constants
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.connect.physics.DPULinkSettingsInformation
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.TPMSModuleControl
import com.evtavo.connect.physics.bluetooth.BluetoothManager
import com.evtavo.connect.physics.bluetooth.TpmsGunManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.impl.IPhysicsConnectedCallback
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.PhysicsCommonUtils
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.DiagnoseUIDataBusinessCallBack
import com.evtavo.diagnosebase.basic.logic.DiagInterceptor
import com.evtavo.diagnosebase.basic.logic.DiagnoseNetDataRequest
import com.evtavo.diagnosebase.basic.logic.TransDiagInfoLogic
import com.evtavo.diagnosebase.bean.AutoCarBean
import com.evtavo.diagnosebase.bean.AutoSearchSoftInfo
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.diagnosebase.bean.DiagConnectBean
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo
import com.evtavo.diagnosebase.bean.ResultFromAutoSearch
import com.evtavo.diagnosebase.cloud.DiagnoseLogAutoUploadHelper
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.listenter.IAutoDiagnoseListener
import com.evtavo.diagnosebase.listenter.IUploadReportListener
import com.evtavo.diagnosebase.listenter.OnDiagnoseDataUpdateListenter
import com.evtavo.diagnosebase.listenter.OnKeyDownListenter
import com.evtavo.baisc.utils.DiagnoseLogInfoSearchUtil
import com.evtavo.diagnosebase.toolbar.ToolbarExt
import com.evtavo.diagnosebase.toolbar.ToolbarScene
import com.evtavo.diagnosebase.tts.control.VoiceManager
import com.evtavo.diagnosebase.ui.AutoDiagnoseFragment
import com.evtavo.diagnosebase.ui.IMReadinessFragment
import com.evtavo.diagnosebase.ui.tpms.TpmsGunUtil
import com.evtavo.diagnosebase.ui.tpms.TpmsUtil
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.utils.deleteTempSo
import com.evtavo.diagnosebase.utils.getAssetsPath
import com.evtavo.diagnosebase.utils.getDIAGNOSTICPath
import com.evtavo.diagnosebase.utils.getDealZyOrTyPackageID
import com.evtavo.baisc.utils.PathUtils.getLogsPath
import com.evtavo.diagnosebase.utils.getPackageIDByECUAIDCFG
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.diagnosebase.utils.getSpecificLogsPath
import com.evtavo.diagnosebase.utils.getTempPath
import com.evtavo.diagnosebase.view.BaseDialog
import com.evtavo.diagnosebase.view.BluetoothPop
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagnosebase.view.VinScanSelectVehiclesDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.impl.Router
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Takes the scene that hosts the diagnosis UI and the serial number used in connect hints.
 * diagnoseType selects the TPMS variants and the mode passed on by relaunches. Property
 * initialisers and init blocks run in declaration order: the lifecycle observer is attached before
 * mDiagnoseDataBusinessUtil exists, and the receiver is registered only after
 * mDiagnoseDeviceConnectManager is built.
 */
class DiagEnterLogic(
    private val mContext: Context,
    private val sn: String,
    val groupScene: GroupScene,
    private var diagnoseType: DiagnoseMode
) : DiagnoseCallback, DefaultLifecycleObserver {
    /**
     * Set true while the communication-failure dialog from showReConnectDiagDialog is up. It is
     * cleared by that dialog's exit buttons and by onExitDiag_OK.
     */
    private var mIsShowReconnectDialog = false

    /**
     * One-shot gate in doDisconnectedActionInDiagnoseStatus. While it is false and the package
     * supports BT_INT, a disconnect only shows the reconnect dialog. When it is true, it is reset
     * and the normal exit dialog follows. A successful link after the menu is shown also resets it
     * to false.
     */
    private var mIsReconnectOne = false

    /**
     * Created once by initWaitDialog, and it cannot be cancelled by the user. Broadcasts can
     * arrive before initWaitDialog has run, so every use checks it for null first.
     */
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null

    /**
     * Copied from the UI data layer after each diagnosis data message. Most disconnect, USB and
     * Bluetooth-off handling acts only when both this flag and isDiaging are true, so the link
     * losses that can end a session mostly matter once the menu has been reached.
     */
    private var isDiagnoseFlagAfterMenuIsDisplay = false

    /**
     * The dialog for typing a VIN by hand. onDestroy dismisses it so that it does not outlive the
     * scene.
     */
    private var mInputVINDialog: InputVINDialog? = null

    /**
     * Read in launchDiagnose from the package's function config key "NEW_FRAME". start sends it to
     * the service as "IsNewFrame", and isNewFrame() returns it.
     */
    private var mIsNewFrame = false

    /**
     * Created by startListerDiagnoseService only for the EOBD2 package under the new OBD
     * configuration. It is cancelled and nulled when EOBD messages of type 3, 99 or 5 arrive, when
     * the OBD error broadcast comes, and in destory.
     */
    private var mObdCheckTimeOut: CoroutineScope? = null

    /**
     * Built in launchDiagnose when the device is already linked. Its callback either binds the
     * service or ends the session, and onDestroy clears it.
     */
    private var mDiagInterceptor: DiagInterceptor? = null

    /**
     * Shared by exitDiagDialog and showReConnectDiagDialog. Both return early while it is showing,
     * so at most one disconnect or reconnect alert is on screen at a time.
     */
    private var mExitDiagAlertDialog: MessageDialog? = null //退出诊断提示框

    /**
     * Set by the error broadcast when it carries the "errFromDiagnoseService" extra, and by failed
     * sends in sendServerMessage. exitDiagDialog reads it to show the service error text with a
     * single button, then resets it to false.
     */
    private var errFromDiagnoseService = false

    /**
     * This instance field shadows the companion's isFixing inside the class. initDiagnoseInfo
     * resets it to false, and disconnectDevice stops the connect thread only while it is false.
     */
    private var isFixing = false

    /**
     * Voltage from arg1 of service message 108, formatted by dividing by 1000. For example, 12600
     * becomes "12.60V". The decimal separator follows the default locale. getVoltage returns the
     * raw integer.
     */
    var mVolatageValue = 0

    /**
     * Public flag. In doReconnectProcess, when it is true, a Bluetooth-off event during diagnosis
     * does not end the session even though the device is not in state 2.
     */
    var isUSBChangeToBluetoothWaitState = false

    /**
     * At most one vehicle picker exists at a time. The old one is dismissed before a new one is
     * built, and each pick listener dismisses it.
     */
    private var vinScanSelectVehiclesDialog: VinScanSelectVehiclesDialog? = null

    /**
     * Holds the path, language and type of a launch that is waiting for device discovery. While it
     * is non-null, the connect-success broadcast returns at once and the "diagnose_reconnect"
     * event relaunches with these values. Each non-auto-search launch clears it first.
     */
    private var bean: DiagConnectBean? = null

    /**
     * If this dialog is showing when unbindDiagnoseServer runs, it is finished there.
     */
    private var currentDialog: BaseDialog? = null

    /**
     * Looked up lazily from the group scene's service scope when a voltage message arrives. An
     * IllegalStateException from the lookup is ignored, so the field can stay null.
     */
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

    /**
     * Holds the 30-second timeout started by startWaitTimer. Message 53 with the quick-feedback
     * flag cancels it, so the timeout toast does not also appear after the log path has arrived.
     */
    var feedBackWaitTask: CoroutineScope? = null

    /**
     * 串口连接失败弹框
     */
    private var serialportConnectFailDialog: MessageDialog? = null

    /**
     * Registers for the group scene's lifecycle so that onDestroy clean-up runs when the scene is
     * destroyed. Removing first keeps this observer attached only once.
     */
    init {
        groupScene.lifecycle.removeObserver(this)
        groupScene.lifecycle.addObserver(this)
    }

    /**
     * Set to the upper-cased package id each time logInfoBundle is read. It fills the log-feedback
     * failure toasts.
     */
    private var carTypeName = ""

    /**
     * Copied from the running info by initDiagnoseInfo. finish reports it with the OBD result, and
     * a value of "DEMO" makes Bluetooth ACL disconnects be ignored unless a demo connection is
     * active.
     */
    private var mSoftPackId = ""

    /**
     * Owns the service binding (mService), the running info and the UI data layer. Every use goes
     * through a null check or a safe call.
     */
    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = DiagnoseDataBusinessUtil(mContext, this)

    /**
     * Sends link-mode, status and disconnect notices to the service and tears down Bluetooth
     * links. It is passed this instance.
     */
    private var mDiagnoseDeviceConnectManager = DiagnoseDeviceConnectManager(this)

    /**
     * The receiver lives in the companion object, so it is shared by all instances. Unregistering
     * first drops a receiver left by an earlier instance; otherwise that instance would keep
     * reacting to the same broadcasts alongside this one.
     */
    init {
        unRegisterBroadcast()
        initBroadCastReceiver()
    }

    /**
     * The OBD outcome that finish reports through onObdSwitch. EOBD type 99, Bluetooth switching
     * off before diagnosis and setAutoConnBluetooth set it to CONNECT_CANCEL. The OBD error
     * broadcast maps its error code into it.
     */
    var mObdFunctionError = OBDFunctionError.NONE

    /**
     * Runs on the main looper and holds this instance only weakly, so delayed messages such as the
     * one-second service checks do not keep an ended session alive.
     */
    private val mHandler by lazy {
        WeakReferenceHandler(this)
    }

    /**
     * Every message sent to the service names this Messenger as replyTo, so the service's replies
     * are handled here on the main thread. Codes not listed fall through to Handler's default
     * handling.
     */
    private val mClientMessenger: Messenger =
        Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {

                    // 设备不退出车辆状态
                    58 -> {
                        // A missing bundle or key counts as false, which clears the no-quit-car
                        // status on the device manager.
                        val bundle: Bundle? = msg.data
                        val isNoQuitCar = bundle?.getBoolean("device_not_quit_car_key", false) ?: false
                        MLog.d(TAG, "SERVICE_DEVICE_INFORMATION_NOT_QUIT_CAR" + isNoQuitCar)
                        DeviceFactoryManager.getInstance().setNoQuitCarStatus(isNoQuitCar)
                    }

                    // 逻辑承载信道断开
                    106 -> {
                        msg.data?.let {
                            // The type defaults to 2 when absent. Only type 2 is logged; no state
                            // changes here.
                            val type = it.getInt(DiagnoseService.EXTRA_TYPE, 2)
                            if (type == 2) {
                                MLog.d(TAG, "MessagerInfo.SERVICE_DIAGNOSE_ERROR_STATE_TYPE_DISCONNECT_STATUS")
                            }
                        }
                    }

                    // 设备信息
                    57 -> {
                        val bundle: Bundle? = msg.data
                        // A missing bundle gives null, and toString() turns it into "null", which
                        // matches no branch, so nothing happens.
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
                                // The reconnect flag is set before reconnecting so that the later
                                // connect-success broadcast takes its reconnect branch. That
                                // branch reports link mode and status to the service and then
                                // clears the flag.
                                DeviceFactoryManager.getInstance().setIsReconnect(true)
                                diagnoseProgramReconnectDriver()
                            }
                            "device_information_reset" -> {
                                MLog.d(TAG, "GET SERVICE RESET INFORMATION")
                                // While resetStatus is set, the connect-success handler shows a
                                // loading dialog and then clears the flag, and a disconnect during
                                // diagnosis does not end the session.
                                DeviceFactoryManager.getInstance().setResetStatus(true)

                            }
                        }
                    }
                    /**EOBD数据解析回调*/
                    110 -> {
                        // getData() on a Message creates an empty bundle when there is none, so
                        // data is null only when the key is missing, and the emptiness check then
                        // skips everything.
                        msg.data.getString("data").let { data ->
                            if (!TextUtils.isEmpty(data)) {
                                val uiJson = JSONObject(data)
                                // "ui_type" defaults to "-1". Type "4" is kept out of the shared
                                // EOBD_UI_TYPE, so that a later "4" can still see whether the
                                // previous type was "5".
                                val type = uiJson.optString("ui_type", "-1")
                                if (type != "4") {
                                    DiagnoseConstants.EOBD_UI_TYPE = type
                                    if (DiagnoseConstants.EOBD_UI_TYPE == "8") {
                                        // A missing key gives "-1" and an empty value is also
                                        // turned into "-1". Only "1" sets the sensor flag and
                                        // stores 1 in preferences. A "0" leaves both as they were
                                        // rather than clearing them.
                                        var supportO2S = uiJson.optString("supportO2s", "-1")
                                        if (TextUtils.isEmpty(supportO2S)) {
                                            supportO2S = "-1"
                                        }
                                        if (supportO2S.isNotEmpty() && supportO2S == "1") {
                                            DiagnoseConstants.EOBD_HAS_SENSOR = true
                                            SPUtils.getInstance()
                                                .put(DiagnoseConstants.EOBD_OFFLINE_O2, supportO2S.toInt())
                                        }
                                    }
                                    if (type == "2") {
                                        // The protocol type defaults to "-5", including when
                                        // empty, and is saved as an int. For example, "6" is
                                        // stored as 6.
                                        var protocol = uiJson.optString("protocol_type", "-5")
                                        if (TextUtils.isEmpty(protocol)) {
                                            protocol = "-5"
                                        }
                                        SPUtils.getInstance()
                                            .put(DiagnoseConstants.EOBD_PROTOCOL_TYPE, protocol.toInt())
                                        // The VIN is stored only when it is non-empty, so an empty
                                        // value keeps the previously saved offline VIN.
                                        val vin = uiJson.optString("VIN", "")
                                        if (!TextUtils.isEmpty(vin)) {
                                            SPUtils.getInstance().put(DiagnoseConstants.EOBD_OFFLINE_VIN, vin)
                                        }
                                    } else if (type == "3") {
                                        // Type "3" reports that diagnosis is not supported and
                                        // stops the OBD timeout, but leaves the session open.
                                        DiagnoseCreate.getOBDStateFunction()?.onSupportDiag(false)
                                        mObdCheckTimeOut?.cancel()
                                        mObdCheckTimeOut = null
                                    } else if (type == "99") {
                                        // Type "99" ends everything. The error is set to
                                        // CONNECT_CANCEL first so that finish reports it, then
                                        // state is reset, the service unbound, the device released
                                        // and the scene closed.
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
                                        // Type "5" allows UI dialogs again before handing the
                                        // readiness JSON to the OBD state callback.
                                        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(
                                            true
                                        )
                                        DiagnoseCreate.getOBDStateFunction()?.onImResultData(uiJson)
                                    }
                                    LogUtils.e(data)
                                } else {
                                    // A type "4" message that follows a type "5" message allows UI
                                    // dialogs again, without touching the stored type.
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
                        // Pushes the readiness screen only when the JSON's UI type is "5". The raw
                        // JSON goes in as the "im_readiness" argument.
                        val data = msg.data.getString("data")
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
                        // EXTRA_TYPE defaults to 0. Only 3 turns on one-request-many-answers mode,
                        // on both the manager and the current device. unbindDiagnoseServer turns
                        // the manager's flag off again.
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
                        // arg1 carries the raw value. The formatted text goes to the OBD state
                        // callback and to the "diag_voltage" broadcast.
                        mVolatageValue = msg.arg1
                        val voltage =
                            String.format("%.2f%s", mVolatageValue.toFloat() / 1000, "V")
                        try{
                            // The toolbar is looked up once. Later voltage messages reuse it, and
                            // a failed lookup is retried on the next one.
                            if (mToolbarScene == null) {
                                mToolbarScene = groupScene?.scope?.getService(ToolbarScene::class.java)
                            }
                        }catch(e : IllegalStateException){
                        }
                        DiagnoseCreate.getOBDStateFunction()?.onVoltage(voltage)
                        // context resolves to this class's getContext(), that is mContext. Other
                        // components pick up the voltage through the "diag_voltage" action with
                        // the "voltage" extra.
                        context.sendBroadcast(Intent().apply {
                            action = "diag_voltage"
                            putExtra("voltage", voltage)
                        })
                    }

                    // 诊断日志反馈
                    53 -> {
                        msg.data?.let {
                            // The flag defaults to 0, which shows the payload as a toast.
                            // QUICKLY_DIAGNOSTIC_LOG_FEEDBACK sends the log files.
                            // SPECICAL_DIAGNOSTIC_LOG_FEEDBACK only logs the path. Other values
                            // are ignored.
                            val flag = it.getInt(DiagnoseService.EXTRA_TYPE, 0)
                            when (flag) {
                                0 -> {
                                    it.getString(DiagnoseService.EXTRA_DATA, "").apply {
                                        ToastUtils.showShort(this)
                                    }
                                }
                                QUICKLY_DIAGNOSTIC_LOG_FEEDBACK -> {
                                    // The timeout is cancelled before anything else so that its
                                    // failure toast cannot follow a log that did arrive.
                                    // cancelWaitTask then dismisses the loading dialog through
                                    // mHandler.
                                    feedBackWaitTask?.cancel()
                                    val logPath =
                                        it.getString(DiagnoseService.EXTRA_DATA, "")
                                    MLog.i(TAG, "快速反馈诊断日志路径$logPath")
                                    cancelWaitTask(false)
                                    // When no files are found for the path, a failure toast
                                    // replaces sending.
                                    val mDiagnoseLogFiles =
                                        DiagnoseLogInfoSearchUtil.getDiagnoseLogFile(
                                            logPath, 0
                                        )
                                    if (mDiagnoseLogFiles.size > 0) {
                                        // diagnoseRunningInfo resolves to
                                        // getDiagnoseRunningInfo(), which creates the running info
                                        // when it is missing. The serial, package id and version
                                        // are sent with the logs.
                                        DiagnoseLogInfoSearchUtil.toSendDiagnosticLog(
                                            groupScene, mDiagnoseLogFiles, true,diagnoseRunningInfo!!.serialNum,diagnoseRunningInfo!!.softPackageid,diagnoseRunningInfo!!.softVersion
                                        )
                                    } else {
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
                        // Diagnosis data that arrives while isDiaging is false is dropped.
                        if (isDiaging) {
                            msg.data.run {
                                var data: String?
                                if (getBoolean(DiagnoseService.EXTRA_FROM_FILE, false)) {
                                    val path = getString(DiagnoseService.EXTRA_FILE_PATH)
                                    data = FileIOUtils.readFile2String(path, "UTF-8")
                                    FileUtils.delete(path)
                                } else {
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

    /**
     * Posts what=1 to mHandler, whose handler dismisses the loading dialog on the main thread.
     * outTime is packed as "OUTTIME" in the bundle.
     */
    private fun cancelWaitTask(outTime: Boolean) {
        val b = Bundle()
        b.putBoolean("OUTTIME", outTime)
        val msg = Message()
        msg.data = b
        msg.what = 1
        mHandler.sendMessage(msg)
    }

    // Waits in the background, then reports that the diagnose log could not be fetched in time.
    override fun startWaitTimer() {
        // The scope is kept in feedBackWaitTask so that message 53 can cancel it. After the 30,000
        // ms delay on the IO dispatcher it returns to scopeNet's context to dismiss the dialog and
        // show the toast with carTypeName.
        feedBackWaitTask = scopeNet {
            withIO {
                startWaitTimerTask()
            }
            LoadDialog.dismiss(mContext)

            ToastUtils.showShort(String.format(
                StringUtils.getString(R.string.diag_failed_get_diagnose_log_with_timeout),
                carTypeName
            ))
        }
    }

    // 创建并注册诊断过程中的广播接收器
    private fun initBroadCastReceiver() {
        // A single receiver handles every session broadcast, switching on the action name. Only
        // actions added to the filter below reach it.
        mBroadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                MLog.d(TAG, "intent action:" + intent?.action)
                if (intent == null) return
                val action = intent.action
                if (action == "CT_HEAD_RET_READVINCVN") {
                    // unbindDiagnoseServer resets session state, so the plate number is saved and
                    // restored around it. isDiaging is then set true again because the unbind
                    // cleared it, and the VIN result is handled as part of a running diagnosis.
                    val plateNo = DiagnoseConstants.LICENSEPLATE
                    unbindDiagnoseServer()
                    DiagnoseConstants.LICENSEPLATE = plateNo
                    isDiaging = true
                    dealWithReturnVin(groupScene, intent)
                } else if (action == "VIN_CAR_ARRAY") {
                    val plateNo = DiagnoseConstants.LICENSEPLATE
                    unbindDiagnoseServer()
                    DiagnoseConstants.LICENSEPLATE = plateNo
                    isDiaging = true
                    dealWithReturnArrayVin(groupScene, intent, true)
                }else if (action == "com.evtavo.diagnose.exit") {
                    // The exit action hands shutdown to DiagnoseCreate.destory().
                    DiagnoseCreate.destory()
                }else if (action == "com.evtavo.diagnose.err") {
                    // Any UI alert with type "100" is closed first. The exit dialog follows only
                    // while the service is bound. The extra marks a failure of the service itself,
                    // as broadcast by the service-running check.
                    if (mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness != null) {
                        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog(
                            "100", true
                        )
                    }
                    // getDiagnoseRunningInfo() creates the running info when it is missing, so it
                    // is null only when mDiagnoseDataBusinessUtil is null.
                    val temp = getDiagnoseRunningInfo()!!
                    if (temp.isBinding) {
                        if (intent.hasExtra("errFromDiagnoseService")) {
                            errFromDiagnoseService = true
                        }
                        exitDiagDialog(false)
                    }
                } else if (action == "com.evtavo.diagnose.err.obd") {
                    // The error code defaults to 0. It matters only under the new OBD
                    // configuration with the EOBD2 package; there the OBD timeout is stopped and
                    // the code is mapped into mObdFunctionError for finish to report.
                    val err = intent.getIntExtra("error", 0)
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        val temp = getDiagnoseRunningInfo()
                        if (temp?.softPackageid.equals("EOBD2")) {
                            mObdCheckTimeOut?.let {
                                it.cancel()
                                mObdCheckTimeOut = null
                            }
                            mObdFunctionError = OBDFunctionError.NONE.getFunctionError(err)
                        }
                    }
                } else if (action == IPhysics.ACTION_DPU_DEVICE_CONNECT_SUCCESS) {
                    MLog.d(TAG, "连接成功")
                    // A launch that is waiting for discovery is running; its relaunch happens
                    // through the "diagnose_reconnect" event, not here.
                    if (bean != null) {
                        return
                    }
                    // A TPMS gun link, outside the TPMS request state. Only the first success adds
                    // the gun to the assist list; when the list is already non-empty the broadcast
                    // is ignored.
                    if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
                        val device = TpmsGunUtil.getInstance().getCurrentDevice();
                        if (device != null) {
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
                            // When the gun reconnects during diagnosis, only the dialog, a toast
                            // and the "ReconnectedTpmsgunSuccess" broadcast follow. The service
                            // stays bound, so the code returns before binding again.
                            if (TpmsGunUtil.getInstance().isReconnect()) {
                                LoadDialog.dismiss(context);
                                ToastUtils.showShort(com.evtavo.connect.R.string.bluetooth_connect_success)
                                LogUtils.d(TAG, "胎压棒蓝牙回连成功")
                                TpmsGunUtil.getInstance().setReconnect(false);
                                mContext.sendBroadcast(Intent("ReconnectedTpmsgunSuccess"))
                                return;
                            }

                            // The bin version is kept per serial number in the project path. When
                            // it is empty, it is read from the gun and stored so that later
                            // session bundles can report it.
                            val instance = DPUDownloadbinVersionManager.getInstance(
                                getProjectPath()
                            )
                            var version = instance.getDownloadbinVersion(sn);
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
                        // With the gun linked, the service is bound using the library path and
                        // language that launchDiagnose or connectDrive stored.
                        if (mConnectWaitDialog != null) mConnectWaitDialog!!.dismiss()
                        if (mDiagnoseDataBusinessUtil != null) {
                            mDiagnoseDataBusinessUtil!!.onBindDiagnoseServer(
                                DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE
                            )
                        }
                    } else {
                        // A link to the main diagnostic device rather than a TPMS gun.
                        if (ProjectConfigProperties.getInstance().isNewOBD) {
                            // 清空OBD 记录上一次弹框处理
                            CommonUtils.clearOBDState()
                        }

                        // Marks the device as linked for launchDiagnose, start and
                        // disconnectDevice.
                        DiagnoseConstants.driviceConnStatus = true
                        // The device never left the vehicle session, so the service only needs
                        // fresh link-mode and status notices. A reset first shows the service's
                        // loading dialog and closes any pending link-mode picker.
                        if (DeviceFactoryManager.getInstance()
                                .noQuitCarStatus
                        ) {
                            if (DeviceFactoryManager.getInstance().resetStatus) {
                                sendCustomDialog(
                                    "100",
                                    "90",
                                    mContext.getString(R.string.diag_common_title_tips),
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
                            // After a link-mode change, a reset or a reconnect, the service is
                            // told the link is back (disconnect false) along with link mode and
                            // status. Each of the three flags is then cleared so that the next
                            // success is handled as a plain one.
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
                                // A plain success during diagnosis reports the link back only once
                                // the menu was reached. The reconnect gate is reset, the dialog is
                                // dismissed and the broadcast's message is shown.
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
                                    // Not diagnosing: with USB (link mode 3) the wait dialog is
                                    // shown. The reset text is set only while the dialog is not
                                    // showing, then the dialog is asked for the device's download
                                    // bin version.
                                    if (DeviceFactoryManager.getInstance().getLinkMode() == 3) {
                                        if (mConnectWaitDialog != null) {
                                            mConnectWaitDialog!!.show()
                                        }
                                    }

                                    // This runs after the USB show() above, so for USB the dialog
                                    // is already showing and keeps its current text.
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
                    // Every failure first clears the loading and wait dialogs.
                    LoadDialog.dismiss(mContext)
                    if (mConnectWaitDialog != null) {
                        mConnectWaitDialog!!.dismiss()
                    }
                    // A TPMS gun failure outside the request state goes to the gun's own failure
                    // handling. The "deviceName" extra is only logged.
                    if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
                        if (intent.hasExtra("deviceName")) {
                            LogUtils.d(TAG, "-----------胎压棒蓝牙连接失败：${intent.getStringExtra("deviceName")}")
                        }
                        TpmsGunUtil.getInstance().startBluetoothConnectFail(mContext)
                    } else {
                        // A failure during a link-mode change or a reset is treated as a loss
                        // during diagnosis.
                        if (DeviceFactoryManager.getInstance()
                                .needChangeLinkMode || DeviceFactoryManager.getInstance().resetStatus
                        ) {
                            ToastUtils.showShort(intent.getStringExtra("message"))
                            doDisconnectedActionInDiagnoseStatus()
                        } else {
                            // A failed reconnect, or a failure outside diagnosis, shows per-mode
                            // tips. During diagnosis, only a failure after the menu without the
                            // no-quit-car state ends the session.
                            if (DeviceFactoryManager.getInstance().isReconnect) {
                                deviceConnectedFailTipsAction(intent)
                            } else if (isDiaging) { // 是否进行诊断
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
                    // A disconnect matters only during diagnosis after the menu. When the running
                    // info's diagnoseStatue is 1, or a reset is in progress, the session carries
                    // on.
                    LoadDialog.dismiss(mContext)
                    if (isDiaging) { // 是否进行诊断
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            val runningInfo = getDiagnoseRunningInfo()
                            if (runningInfo != null && runningInfo.diagnoseStatue == 1) {
                                return
                            }

                            // Wi-Fi (1) and serial (2) links end the session at once. Other modes
                            // fall through to an automatic switch of link.
                            if (!DeviceFactoryManager.getInstance().resetStatus) {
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
                                // CreateDeviceManager is called first and the link mode is read
                                // again afterwards. The second switch therefore follows the link
                                // that is now current, and its tip texts name a change from USB to
                                // that link.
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
                                            // The Bluetooth scan and connect run on the UI thread
                                            // of mContext, which must be an Activity here. A
                                            // failed scan or an empty stored MAC stops the attempt
                                            // without any message.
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
                        // Outside diagnosis, a disconnect of a linked device also drops the
                        // Bluetooth side.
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
                    // USB devices that the manager does not match are ignored.
                    if (!DeviceFactoryManager.getInstance().queryIsMatchDevice(mContext, intent)) {
                        return
                    }

                    // During diagnosis after the menu, and not during a reset, a new USB device
                    // takes over from the current link.
                    if (isDiaging) {
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            if (!DeviceFactoryManager.getInstance().resetStatus) {
                                // Already on USB: the session ends unless the device is in the
                                // no-quit-car state.
                                val linkMode = DeviceFactoryManager.getInstance().getLinkMode()
                                if (linkMode == 3) {
                                    val currentStatus =
                                        DeviceFactoryManager.getInstance().noQuitCarStatus
                                    if (!currentStatus) {
                                        doDisconnectedActionInDiagnoseStatus()
                                    }
                                } else {
                                    // The current link is closed first, then a tip naming the
                                    // previous mode is shown and a new device manager is created.
                                    // When the mode is not 0, 1 or 2, the tip stays empty.
                                    DeviceFactoryManager.getInstance()
                                        .physicalCloseCurrentDevice()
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

                                    // On a stand-alone Ethernet chip the new manager is created
                                    // 3,000 ms later, through mHandler.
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
                        // Outside diagnosis, a device in state 2 gets the disconnect handling. The
                        // physical Bluetooth link is always dropped afterwards.
                        val physics: IPhysics? = DeviceFactoryManager.getInstance().currentDevice
                        if (physics != null) {
                            if (2 == physics.state) { //设备处于连接成功状态时才重置
                                doDisconnectedActionInDiagnoseStatus()
                            }
                        }
                        if (mDiagnoseDeviceConnectManager != null) {
                            mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        }
                    }
                } else if (action == "DIAGNOSE_LANGUAGE_SET") {
                    // The language value is stored globally and defaults to 0 when the extra is
                    // missing.
                    DiagnoseConstants.DiagnoseLanSetValue = intent.getIntExtra(
                        "language",
                        0
                    )
                } else if (action == DiagnoseService.BR_ACTION_SO_ERRO) {
                    // The service reported a library load error: the user is told that this
                    // vehicle version is missing, UI alerts are closed and the scene ends.
                    ToastUtils.showLong(mContext.getString(R.string.diag_no_this_carversion))
                    mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("100", true)
                    finish()
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    // ACL drops are ignored for the demo package unless a demo connection is
                    // active, and also when Tools still reports the serial number as connected.
                    if (mSoftPackId == "DEMO" && !DiagnoseCreate.isConnectDemo()) return
                    val sn = getSn()
                    if (Tools.isConnectBlute(sn)) {
                        return
                    }
                    // Under the new OBD configuration the OBD state is cleared and the session
                    // flags are reset before the Bluetooth-off handling runs.
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        CommonUtils.clearOBDState()
                        onExitDiag_OK()
                    }
                    doReconnectProcess(intent, BluetoothDevice.ACTION_ACL_DISCONNECTED)
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    doReconnectProcess(intent, BluetoothAdapter.ACTION_STATE_CHANGED)
                } else if (action == "com.android.home") {
                    // Reacts only under the new OBD configuration while the diagnosis main screen
                    // is visible. Opens the exit prompt unless one is showing, and only while the
                    // scene's state is not NONE.
                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                        if (groupScene.isVisible && ToolbarExt.isDiagMainVisible(
                                groupScene
                            )
                        ) {
                            LogUtils.e("回到首页")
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
                    // The exit prompt is not stacked: a new one is built only when none exists or
                    // the last one is closed.
                    if (exitMessageDiag == null) {
                        exitDiagnoseRunning(0)
                    } else {
                        if (!exitMessageDiag!!.isShowing) exitDiagnoseRunning(0)
                    }
                } else if (action == "external_tpms_out") { // 外置胎压
                    // The confirm button releases the service and the device and closes the scene.
                    // The dialog is created on every broadcast of this action.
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
                    // VIN lookup needs a network and the new OBD configuration. DebouncingUtils
                    // drops repeats of this key within 200 ms, and the lookup's result is not used
                    // here.
                    if (NetworkUtils.isConnected() && ProjectConfigProperties.getInstance().isNewOBD) {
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
        // The receiver sees exactly these sixteen actions. Any action handled above but not added
        // here never arrives.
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

        // The receiver is stored in the companion object, so unRegisterBroadcast in any instance
        // removes it.
        ReceiverRegisterCompat.registerReceiver(
            mContext,
            mBroadCastReceiver as BroadcastReceiver,
            intentFilter
        )
        MLog.d(TAG, "registerReceiver")
    }

    /**
     * True only when the running info's package id is exactly "TPMS". A null running info gives
     * false.
     */
    private val isTpmsDiagnose: Boolean
        get() {
            val diagnoseRunningInfo = getDiagnoseRunningInfo()
            return diagnoseRunningInfo?.softPackageid == "TPMS"
        }

    /**
     * TPMS package launched in gun mode. Together with the manager's request state, this sends
     * connects and broadcasts down the gun paths.
     */
    private fun isTpmsGunDiagnose(): Boolean {
        return isTpmsDiagnose && diagnoseType == DiagnoseMode.TPMS_GUN
    }

    private fun isTpmsDiagnoseBySerialPort(): Boolean {
        return isTpmsDiagnose && diagnoseType == DiagnoseMode.TPMS_SERIALPORT
    }

    /**
     * Runs for both Bluetooth-off and ACL-disconnect intents. EXTRA_STATE defaults to STATE_OFF,
     * and ACL intents do not carry it, so an ACL disconnect always passes the state check below.
     */
    @SuppressLint("MissingPermission")
    private fun doReconnectProcess(intent: Intent, action: String) {
        // On API levels below 23 nothing happens at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            if (state == BluetoothAdapter.STATE_OFF) {
                val parcelableExtra =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // For ACL events only the device whose name equals the saved serial number counts.
                // For adapter state changes any device counts.
                val serialNo = SPUtils.getInstance().getString("serialNo")
                if (BluetoothAdapter.ACTION_STATE_CHANGED == action || parcelableExtra?.name == serialNo) {
                    // A Wi-Fi link does not depend on Bluetooth, so it is left alone.
                    if (DeviceFactoryManager.getInstance().linkMode == 1)
                        return
                    if (isDiaging) {
                        if (isDiagnoseFlagAfterMenuIsDisplay) {
                            if (getDiagnoseRunningInfo()?.diagnoseStatue == 1) return
                            // A reset, a USB link or the no-quit-car state keeps the vehicle
                            // session.
                            if (DeviceFactoryManager.getInstance().resetStatus || DeviceFactoryManager.getInstance().linkMode == 3
                                || DeviceFactoryManager.getInstance().noQuitCarStatus
                            ) {
                                //不退出车型
                            } else {
                                LogUtils.d(TAG, "current link mode is LINK_MODE_Bluetooth")
                                val device =
                                    DeviceFactoryManager.getInstance().getCurrentDevice()
                                // When the device is not in state 2 and no USB-to-Bluetooth change
                                // is pending, new OBD ends at once and other builds get the
                                // disconnect dialog; Bluetooth is dropped in both cases. A device
                                // still in state 2 on a package with BT_INT only gets a disconnect
                                // notice to the service.
                                if (device?.state != 2 && !isUSBChangeToBluetoothWaitState) {
                                    if (ProjectConfigProperties.getInstance().isNewOBD) {
                                        onExitDiag_OK()
                                        unbindDiagnoseServer()
                                        disconnectDevice()
                                        finish()
                                    } else {
                                        doDisconnectedActionInDiagnoseStatus()
                                    }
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
                            // Bluetooth went off before the menu was reached: the session ends
                            // immediately, with no dialog.
                            unbindDiagnoseServer()
                            disconnectDevice()
                            finish()
                        }
                    } else {
                        // Not diagnosing but marked as linked, on a link other than USB: the
                        // outcome is CONNECT_CANCEL and everything is torn down.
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
                            // Not diagnosing and not linked: only new OBD builds close the dialogs
                            // and end.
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
                // This check runs for any STATE_OFF event, whether or not the serial number
                // matched. A gun that is not in state 2 during diagnosis is reconnected, and the
                // lambda, when called, ends the session.
                if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance()
                        .isTPMSDiagnoseRequestStatus
                ) {
                    if (isDiaging) {
                        val device =
                            TpmsGunUtil.getInstance().getCurrentDevice()
                        if (device?.state != 2) {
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
     * Handles an array of candidate packages read from the vehicle. deleteTempSo runs first, and
     * an empty array or an empty current VIN falls back to manual VIN entry. isJump has no effect.
     */
    private fun dealWithReturnArrayVin(
        scene: Scene,
        intent: Intent,
        isJump: Boolean
    ) {
        deleteTempSo()
        // The array comes from "VinArray" and the current VIN from "cur_vin_code"; the VIN is
        // stored globally before any check.
        val vinArr = intent.getStringArrayExtra("VinArray")
        DiagnoseConstants.VIN_CODE = intent.getStringExtra("cur_vin_code")
        var versionListStr = ""
        if (vinArr == null || vinArr.size == 0 || TextUtils.isEmpty(DiagnoseConstants.VIN_CODE)) {
            showInputVinDialog()
            return
        }
        // Joins the entries with commas and no trailing comma. For example, ["AUDI","VW"] becomes
        // "AUDI,VW".
        for (i in vinArr.indices) {
            versionListStr = versionListStr + if (i == vinArr.size - 1) vinArr[i] else vinArr[i] + ","
        }
        // Online, the server is asked about the VIN together with the joined list. Offline, the
        // user types the VIN.
        if (CommonUtils.isNetworkConnected(scene.requireActivity())) {
            val request = DiagnoseNetDataRequest(scene.lifecycle)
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
     * Always tells the service first that the device link is down. After the menu, on packages
     * with BT_INT, the first loss only shows the reconnect dialog; otherwise UI alerts close and
     * the exit dialog follows, unless the running info's diagnoseStatue is 1.
     */
    private fun doDisconnectedActionInDiagnoseStatus() {
        //通知底层蓝牙已断开
        mDiagnoseDeviceConnectManager!!.sendServerMessageWithDeviceInformationDisconnect(true)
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
            diagnoseUIDataBusiness?.closeAlertDialog("100", true)
        }
        // The running info is created if missing, so with a live util this is never null.
        if (getDiagnoseRunningInfo()!!.diagnoseStatue == 1) return
        if (MLog.isDebug) {
            MLog.d(TAG, "-------doDisconnectedActionInDiagnoseStatus-------------")
        }
        exitDiagDialog(false)
    }

    /**
     * Chooses what a failed link shows from the link mode (0 Bluetooth, 1 Wi-Fi, 2 serial port, 3
     * USB). Each branch calls endDiagnoseWhenConnectFailed, except Bluetooth during diagnosis.
     * Other modes do nothing.
     */
    private fun deviceConnectedFailTipsAction(intent: Intent) {
        when (DeviceFactoryManager.getInstance().linkMode) {
            0 -> {
                MLog.d(TAG, "蓝牙连接失败启动蓝牙界面")
                if (!isDiaging) {
                    endDiagnoseWhenConnectFailed()
                }
                return
            }
            // Wi-Fi failure: the broadcast's message is shown in a dialog whose button only closes
            // it.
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
            // Serial port failure: the dialog is kept in a field, and its button runs destory to
            // end the whole session.
            2 -> {
                serialportConnectFailDialog = MessageDialog(
                    mContext,
                    mContext.getString(R.string.diag_common_title_tips),
                    intent.getStringExtra("message"),
                    false
                )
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
            // USB failure: reconnect state is wound down, then the message appears as a toast.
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
        // Acts only while a reconnect is in progress: the flag is cleared and the service receives
        // the link mode and status 1. Without a reconnect this does nothing.
        if (DeviceFactoryManager.getInstance().isReconnect) {
            DeviceFactoryManager.getInstance().setIsReconnect(false)
            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceLinkmodeInformation()
            mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceInformationStatus(1)
        }
    }

    /**
     * PackageManager.queryBroadcastReceivers lists manifest-declared receivers only, so receivers
     * registered at run time, like mBroadCastReceiver, never make this true.
     */
    private fun isBroadcastIsRegister(action: String?): Boolean {
        val intent = Intent()
        intent.action = action
        val resolveInfo: List<ResolveInfo> = mContext.getPackageManager()
            .queryBroadcastReceivers(intent, 0)
        return resolveInfo.isNotEmpty()
    }

    /**
     * Unregistering a receiver that is not registered throws. That exception is swallowed and the
     * field is nulled, so calling twice is harmless.
     */
    private fun unRegisterBroadcast() {
        if (mBroadCastReceiver != null) {
            MLog.d(TAG, "unregisterReceiver")
            try {
                if (mContext != null) {
                    mContext.unregisterReceiver(mBroadCastReceiver!!)
                }
            } catch (e: Exception) {
            }
            mBroadCastReceiver = null
        }
    }

    /**
     * Writes only when the value changes.
     */
    fun setIsDiagnoseFlagAfterMenuIsDisplay(isDiag: Boolean) {
        if (this.isDiagnoseFlagAfterMenuIsDisplay != isDiag) {
            this.isDiagnoseFlagAfterMenuIsDisplay = isDiag
        }
    }

    /**
     * 处理诊断数据，更新到UI上
     */
    private fun doSthForHandleDiagnoseData(uiJsonFormat: String) {
        // The JSON goes to the UI layer first, then the menu flag is copied from it, so that
        // disconnect handling for the next broadcast sees the state after this message.
        if (mDiagnoseDataBusinessUtil != null) mDiagnoseDataBusinessUtil!!.mDiagnoseUIDataBusiness?.stdJsonToUI(
            uiJsonFormat
        )
        if (mDiagnoseDataBusinessUtil != null) {
            mDiagnoseDataBusinessUtil!!.mDiagnoseUIDataBusiness?.let {
                setIsDiagnoseFlagAfterMenuIsDisplay(it.isDiagnoseFlagAfterMenuIsDisplay)
            }
        }
    }

    /**
     * Both setters forward to the data util. With a null util the listener is dropped.
     */
    override fun setOnDataUpdateListener(iCallback: OnDiagnoseDataUpdateListenter?) {
        mDiagnoseDataBusinessUtil?.setOnDataUpdateListener(iCallback)
    }

    override fun setOnDataUpdateListenerEx(iCallback: OnDiagnoseDataUpdateListenter?) {
        mDiagnoseDataBusinessUtil?.setOnDataUpdateListenerEx(iCallback)
    }

    /**
     * Fills the running info for the chosen package. The area is always "COMMON" and mSoftPackId
     * is copied, and isFixing is reset. The version may be filled later from the folder name on a
     * background coroutine.
     */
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
            it.areaID = "COMMON"
            it.softLan = language
            mSoftPackId = it.softPackageid
        }
        isFixing = false
        // MainScope is not kept, so this coroutine is not cancelled when the scene goes away.
        MainScope().launch(Dispatchers.IO) {
            loadDiagnoseInfo(softPath, this@DiagEnterLogic)
        }
    }

    /**
     * The wait dialog is built at most once per instance. It cannot be cancelled by touching
     * outside or by back.
     */
    fun initWaitDialog() {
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

   /**
    * Starts a diagnosis for the package at path. Auto-search only pushes its screen. Otherwise the
    * path is normalised and three routes follow: a linked device goes through DiagInterceptor; an
    * unlinked real device is searched for or connected; a demo package binds the service directly.
    */
   override fun launchDiagnose(path: String?, language: String?, type: DiagnoseMode) {
        // The device's SN and DND mode support is saved to preferences first, for later readers.
        SPUtils.getInstance().put("is_diag_sn", LinkManager.isSupportDiagSnMode())
        SPUtils.getInstance().put("is_dnd_sn", LinkManager.isSupportDndMode())
        if (type == DiagnoseMode.AUTO_SEARCH_OPEN) {
            deleteAndAddFragment(AutoDiagnoseFragment.getInstance(), null, false)
            return
        } else {
            bean = null

            // replace swaps each "//" once, left to right. "a//b" becomes "a/b", "a///b" becomes
            // "a//b", and a trailing "/" is added when missing. A null path turns into the text
            // "null".
            val formatPath = path?.replace("//", "/").toString()
            val localPath = if (formatPath.endsWith("/")) {
                formatPath
            } else {
                "$formatPath/"
            }
            // Prepares the temp and log folders on the IO dispatcher, in parallel with the rest of
            // the launch.
            MainScope().launch(Dispatchers.IO){
                loadDiagnosePath(localPath)
            }

            // Under the new OBD configuration, a path containing "EOBD2" starts the OBD check
            // callback.
            if (path != null && ProjectConfigProperties.getInstance().isNewOBD && path.contains("EOBD2")) {
                DiagnoseCreate.getOBDStateFunction()?.onObdStartCheck()
            }
            //校验是否走新框架
            mIsNewFrame = FuncfgUtil.getVersionSupSomeFunBoolean(localPath, "NEW_FRAME")

            // The global library path is the raw path, not localPath; connect and relaunch code
            // reads it from here.
            DiagnoseConstants.DIAGNOSE_LIB_PATH = path
            DiagnoseConstants.DIAGNOSE_LANGUAGE = language

            // The device is already linked.
            if (DiagnoseConstants.driviceConnStatus) {
                if (type == DiagnoseMode.DEFAULT) {
                    // Cancelling the loading dialog sends "ExitDiagnoseWithHomeBtn", so the
                    // receiver opens the exit prompt.
                    LoadDialog.show(mContext, "Loading...") {
                        LoadDialog.dismiss(mContext)
                        val exitIntent = Intent("ExitDiagnoseWithHomeBtn")
                        try {
                            mContext.sendBroadcast(exitIntent)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
                initWaitDialog()

                // localPath always ends with "/", so in practice only an empty language stops
                // here.
                if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(language)) {
                    return
                }
                // The interceptor decides whether diagnosis may start. On success it binds the
                // service. On failure it releases the device, resets the session and closes the
                // scene.
                mDiagInterceptor = DiagInterceptor(sn, getDiagnoseRunningInfo(), object :
                    IDiagnoseEdgeLogicCallback {
                    override fun diagnoseStartSuccessfully(
                        currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?,
                        nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?
                    ) {
                        mConnectWaitDialog?.dismiss()
                        mDiagnoseDataBusinessUtil?.onBindDiagnoseServer(localPath,language!!)
                    }

                    override fun diagnoseStartFailed(
                        currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?,
                        nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?
                    ) {
                        mConnectWaitDialog?.dismiss()
                        disconnectDevice()
                        doOnExitDiagnose(null)
                        finish()
                    }
                },groupScene)
                // Reached when the device is not linked and the path is not a demo, or when
                // factory IO test or demo connect mode is on.
                mDiagInterceptor?.start()
            } else if (!formatPath.contains("DEMO") || DiagnoseCreate.isFactoryModeIoTest() || DiagnoseCreate.isConnectDemo()) {
                // For a diagnostic device, the launch is stored in bean and discovery is started
                // if it is not already running. The "diagnose_reconnect" event later marks the
                // device linked, calls LinkManager.exit327Mode() and relaunches with the stored
                // values.
                if (DiagNameUtil.isDiagDevice(CarIconUtils.getInstance().defaultSn)) {
                    LoadDialog.show(mContext, "Loading...") {
                        LoadDialog.dismiss(mContext)
                        val exitIntent = Intent("ExitDiagnoseWithHomeBtn")
                        try {
                            mContext.sendBroadcast(exitIntent)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                    bean = DiagConnectBean(path, language, type)
                    if (!DeviceScanManager.isSearching()) {
                        DeviceScanManager.search()
                    }
                    LiveEventBus.get("diagnose_reconnect", String::class.java)
                        .observe(groupScene) {
                            if (bean != null) {
                                DiagnoseConstants.driviceConnStatus = true
                                LinkManager.exit327Mode()
                                launchDiagnose(bean !!.path, bean !!.language, bean !!.type)
                            }
                        }
                } else {
                    // Other devices are connected directly; the connect style -1 is passed as is.
                    connectDrive(- 1, localPath, language)
                }

            } else {
                // Demo package without a linked device: no device work, the service is bound as
                // soon as the path and language are set.
                mConnectWaitDialog?.dismiss()
                if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(language)) {
                    return
                }
                mDiagnoseDataBusinessUtil?.onBindDiagnoseServer(localPath,language!!)
            }
        }

    }

    @SuppressLint("RestrictedApi")
    fun dealWithReturnVin(scene: Scene, intent: Intent) {
        var args = ""

        // An empty result clears the VIN shown on the auto-diagnose screen and stops.
        if (intent.hasExtra("RET_AutoSearchSetArgs")) {
            val ret = intent.getStringExtra("RET_AutoSearchSetArgs")
            MLog.d(TAG,"RET_AutoSearchSetArgs ret:$ret")
            val currentActivity = scene.activity
            if (currentActivity != null) {
                deleteTempSo()
            }

            if (TextUtils.isEmpty(ret)) {
                AutoDiagnoseFragment.instance1?.setCarVin("")
                return
            }
            // Only the first entry of the result's software list is used. Its year is passed as
            // the third argument of setCarVin and its softID as the second.
            val autoSearch = DiagnoseUtils.getResultFromAutoSearch(ret !!)
            DiagnoseConstants.VIN_CODE = autoSearch?.vin
            val autoSearchSoftInfos: ArrayList<AutoSearchSoftInfo>? = autoSearch?.autoSearchSoftInfoArrayList
            var language = ""
            if(autoSearchSoftInfos!=null&&autoSearchSoftInfos.size>0){
                val model: String = autoSearchSoftInfos[0].model
                language = autoSearchSoftInfos[0].year
                args = autoSearchSoftInfos[0].softID
            }

            AutoDiagnoseFragment.instance1?.setCarVin(DiagnoseConstants.VIN_CODE,args,language)

        } else {
            // Each field is read from its tag to the next "}". For example,
            // "{VIN:ABC123}{SoftID:AUDI,VW}" gives the VIN "ABC123" and softid "AUDI,VW". CVN and
            // engine speed are stored globally when present.
            val ret: String? = intent.getStringExtra("VINCVN")
            val softid: String
            if (!TextUtils.isEmpty(ret)) {
                MLog.i(TAG, "CT_HEAD_RET:$ret")
                var vincode = ""
                if (ret !!.contains("VIN:")) {
                    vincode = ret.substring(ret.indexOf("VIN:") + 4, ret.indexOf("}", ret.indexOf("VIN:") + 4))
                    DiagnoseConstants.VIN_CODE = vincode
                }
                if (ret.contains("CVN:")) {
                    DiagnoseConstants.RECORD_CVN =
                        ret.substring(ret.indexOf("CVN:") + 4, ret.indexOf("}", ret.indexOf("CVN:") + 4))
                }

                softid = if (ret.contains("SoftID:")) {
                    ret.substring(ret.indexOf("SoftID:") + 7, ret.indexOf("}", ret.indexOf("SoftID:") + 7))
                } else {
                    ""
                }

                if (ret.contains("EngSpd:")) {
                    DiagnoseConstants.RECORD_ENGINESPEED =
                        ret.substring(ret.indexOf("EngSpd:") + 7, ret.indexOf("}", ret.indexOf("EngSpd:") + 7))
                }

                // The VIN is saved and restored around deleteTempSo, so that it survives whatever
                // that clean-up resets.
                val currentVin = DiagnoseConstants.VIN_CODE
                val currentActivity = scene.activity
                if (currentActivity != null) {
                    deleteTempSo()
                }
                DiagnoseConstants.VIN_CODE = currentVin

                //分割成String列表
                var scanSoftID = ""
                // Splits softid on commas and joins the parts again with commas, so "AUDI,VW" is
                // passed on as "AUDI,VW". An empty softid stays empty.
                val scanSoftIDs = softid.split(",")
                for (i in scanSoftIDs.indices) {
                    scanSoftID += if (i == (scanSoftIDs.size - 1)) {
                        scanSoftIDs[i];
                    } else {
                        scanSoftIDs[i] + ","

                    }
                }
                AutoDiagnoseFragment.instance1?.setCarVin(vincode.toString(), scanSoftID)

            }
        }
    }

    /**
     * Pushes a new auto-diagnose screen flagged as having failed to get the VIN.
     */
    private fun sendEmptyVinMessage() {
        val autoSearchFragment = AutoDiagnoseFragment()
        val layoutData = Bundle()
        layoutData.putBoolean("AutoDiagnoseFragment.GET_VIN_SUCCESS", false)
        deleteAndAddFragment(autoSearchFragment, layoutData, false)
    }

    /**
     * Manual VIN entry is skipped in AIT and ADAS modes. Otherwise the typed VIN starts a new
     * session for the "AUTOSEARCH" package in input mode, and a result of "-1" means the user
     * cancelled, which closes the scene.
     */
    internal fun showInputVinDialog() {
        //AIT和ADAS模式不弹出手动输入VIN对话框
        if(diagnoseType != DiagnoseMode.AUTOSEARCH_AIT && diagnoseType != DiagnoseMode.AUTOSEARCH_ADAS){
            mInputVINDialog = groupScene.requireActivity().let {
                val inputVinTip = StringUtils.getString(com.evtavo.tt.diagnosebases.R.string.diag_vin_input)
                DiagnoseUtils.showVinInputDialog(it, "", inputVinTip, true, task = { s: String ->
                    //手动输入vin 取消
                    if (s == "-1") {
                        finish()
                    } else {
                        DiagnoseConstants.INPUT_VIN = s
                        //手动输入VIN回调
                        if (groupScene is GroupScene) {
                            val softInfo = DiagnoseCreate.getSoftState()?.getSoftInfo("AUTOSEARCH")
                            // The auto-search package's path (first) and language (third) come
                            // from the installed software state, and the new session is marked as
                            // having a linked device.
                            DiagnoseCreate.Start((groupScene.requireActivity() as Context), sn, "AUTOSEARCH", "AUTOSEARCH", softInfo?.first!!, groupScene, false, softInfo.third, DiagnoseMode.AUTOSEARCH_INPUT, s, bean = DiagnoseBean().apply {
                                driverConnStatus = true
                            })
                        } else {
                            ToastUtils.showLong(com.evtavo.tt.diagnosebases.R.string.diag_input_vin_not_correct)
                            finish()
                        }
                    }
                })
              }
        }
    }

    /**
     * Wraps the listener so that the picker is dismissed before the caller's code runs.
     */
    internal fun showSelectCarBrand(carBrandList: List<String>, listener: (Int, CarIcon) -> Unit) {
        showSelectVehiclesDialogFromVINIdentify(carBrandList) { position, vehicles ->
            vinScanSelectVehiclesDialog?.dismiss();
            listener(position,vehicles);
        }
    }

    /**
     * 通过VIN码进行车辆诊断
     * */
    private fun vinCarDiagnose(
        mActivity: Context,
        mVinArray: Array<String>
    ) {
        LoadDialog.dismiss(mActivity)
        // Exactly one entry that is neither empty nor "null" (in any case) is a successful decode.
        // It is upper-cased, and the installed package's path and language are used to launch. A
        // package that is not installed does nothing.
        if (mVinArray.size == 1 && !"null".equals(mVinArray[0], true) && !TextUtils.isEmpty(mVinArray[0])) {//vin解析车辆信息成功
            val softPackageId = mVinArray[0].uppercase(Locale.getDefault())
            val strSN = SPUtils.getInstance().getString("serialNo")
            val softState = DiagnoseCreate.getSoftState()
            val softInfo = softState?.getSoftInfo(softPackageId)
            softInfo?.let {
                launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
            }
        } else if (mVinArray.size > 1) {
            // Several candidates: the user picks one. An installed package is set up and launched;
            // a missing one offers a download, with a special message for "ECUAID".
            showSelectVehiclesDialogFromVINIdentify(mVinArray.toMutableList()) { _, info ->
                vinScanSelectVehiclesDialog?.dismiss()
                var softPackageId = info.softPackageId
                val strSN = SPUtils.getInstance().getString("serialNo")
                val softState = DiagnoseCreate.getSoftState()
                // The picked id is mapped to its download package id before the installed software
                // is looked up.
                val softInfo = softState?.getSoftInfo(CarSoftPackTools.getDownLoadPackageID(softPackageId))
                if (softInfo != null) {
                    initDiagnoseInfo(
                        softInfo.first,
                        strSN,
                        softPackageId, softPackageId, softInfo.second, softInfo.third
                    )

                    launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
                } else {
                    val message =
                        if (softPackageId == "ECUAID") String.format(mContext.getString(R.string.diag_ecuaid_notdown),
                            mContext.getString(R.string.diag_ECUAID))
                        else mContext.getString(R.string.diag_vinscan_download_tip, softPackageId)

                    DiagnoseUtils.showDownloadDialogMessage(mContext, message) {
                        gotoSoftwapeStore(softPackageId)
                    }
                }
            }

        } else {
            // Reached with an empty array or a single "null" entry, for example ["null"]. The VIN
            // is cleared, a failure screen is pushed and manual entry is offered.
            DiagnoseConstants.VIN_CODE = ""
            ToastUtils.showLong(R.string.diag_vin_cararray_fail)
            LoadDialog.dismiss(mContext)
            sendEmptyVinMessage()
            showInputVinDialog()
        }
    }

    /**
     * Builds and shows a picker of vehicles. An empty list logs and returns, so the listener is
     * never called. Empty entries are skipped, and ids are upper-cased with the default locale.
     */
    private fun showSelectVehiclesDialogFromVINIdentify(
        vehiclesArray: List<String>,
        listener: (Int, CarIcon) -> Unit,
    ) {
        if (vehiclesArray.isEmpty()) {
            MLog.e(TAG, "vehiclesArray is null")
            return
        }
        val dataList = mutableListOf<CarIcon>()
        vinScanSelectVehiclesDialog?.dismiss()
        vehiclesArray.forEach {
            if (!TextUtils.isEmpty(it)){
                var softID = it.uppercase(Locale.getDefault())
                val carIcon = CarIcon()
                // "ECUAID", in any case, is listed under the generic "other" name. Every other id
                // takes its car name from the package id. All entries are marked as downloaded.
                if (it.equals("ECUAID",true)){
                    carIcon.name = mContext.resources.getString(R.string.diag_other_name)
                    carIcon.name_zh = carIcon.name
                    carIcon.softPackageId = softID
                    carIcon.isDownload = true
                }else{
                    carIcon.softPackageId = softID
                    carIcon.name = CommonUtils.getCarNameByPackageID(softID)
                    carIcon.isDownload = true
                }
                dataList.add(carIcon)
            }
        }
        vinScanSelectVehiclesDialog = VinScanSelectVehiclesDialog(mContext, dataList, listener)
        vinScanSelectVehiclesDialog?.setCancelable(false)
        vinScanSelectVehiclesDialog?.show()
    }

    /**
     * 通过Auto Search接口获取车辆信息（VIN）
     * */
    private fun getAutoSearchByVin(
        scene: Scene,
        vin: String,
        resultAutoSearch: ResultFromAutoSearch?,
        softId: String?,
        modelName: String? = "",
        year: String? = "",
        brand: String? = ""
    ) {
        // The typed VIN is stored globally first. Offline, or when the server returns null, the
        // locally found software list decides instead.
        val netDataRequest = DiagnoseNetDataRequest(scene.lifecycle)
        DiagnoseConstants.VIN_CODE = vin
        val serialNo = SPUtils.getInstance().getString("serialNo")
        if (CommonUtils.isNetworkConnected(scene.requireActivity())) {
            netDataRequest.getVinByAutoSearch(serialNo,
                DiagnoseConstants.VIN_CODE,
                softId,
                false
            ) { response ->
                if (response != null) {
                    requestCarInfoByVinSuccess(vin, softId, response)
                } else {
                    requestCarInfoByVinFail(resultAutoSearch, softId, modelName, year, brand)
                }
            }
        } else {
            requestCarInfoByVinFail(
                resultAutoSearch,
                softId,
                modelName,
                year,
                brand
            )
        }
    }

    /**
     * Uses the local auto-search list when the server gives no vehicle. Two or more entries let
     * the user pick a package, one entry pushes the auto-diagnose screen with the given model,
     * year and brand, and zero shows a toast.
     */
    fun requestCarInfoByVinFail(
        resultAutoSearch: ResultFromAutoSearch?,
        softId: String?,
        model: String?,
        year: String?,
        carBrand: String?
    ) {
        // The list must be non-null here; its size picks the branch.
        when (resultAutoSearch?.autoSearchSoftInfoArrayList?.size!!) {
            in 2..Int.MAX_VALUE -> {
                val carBrandArrayList = arrayListOf<String>()
                for (brand in resultAutoSearch!!.autoSearchSoftInfoArrayList) {
                    carBrandArrayList.add(brand.softID)
                }
                showSelectCarBrand(carBrandArrayList) { position, _ ->
                    val softPackageId = resultAutoSearch!!.autoSearchSoftInfoArrayList[position].softID
                    val softInfo = DiagnoseCreate.getSoftState()?.getSoftInfo(softPackageId)
                    if (softInfo != null) {
                        launchDiagnose(softInfo.first, softInfo.third, diagnoseType)
                    }
                }
            }

            // A single match: an AutoCarBean is built from the arguments, with the brand used as
            // both vendor and auto code, and passed with softId and a success flag.
            1 -> {
                //send car info
                val autoCarBean = AutoCarBean()
                val dataBundle = Bundle()
                autoCarBean.ctAutoCodeResult = AutoCarBean.AiDiagnoseBean()
                autoCarBean.ctAutoCodeResult?.vinCode = resultAutoSearch!!.vin
                autoCarBean.ctAutoCodeResult?.carModel = model
                autoCarBean.ctAutoCodeResult?.year = year
                autoCarBean.ctAutoCodeResult?.carBrand = carBrand
                val modelInfo = AutoCarBean.AiDiagnoseBean.CarModel()
                modelInfo.carModel = model
                modelInfo.year = year
                modelInfo.carVender = carBrand
                modelInfo.autoCode = carBrand
                val modelList = mutableListOf<AutoCarBean.AiDiagnoseBean.CarModel>()
                modelList.add(modelInfo)
                autoCarBean.ctAutoCodeResult?.modelInfos = modelList
                dataBundle.putParcelable("AUTO_DIAGNOSE_RESULT", autoCarBean)
                dataBundle.putString("softPackageId",softId)
                dataBundle.putBoolean("AutoDiagnoseFragment.GET_VIN_SUCCESS", true)
                deleteAndAddFragment(AutoDiagnoseFragment(), dataBundle,false)
            }

            else -> {
                ToastUtils.showLong("input vin please")
            }
        }
    }

    /**
     * 通过VIN码获取车辆信息成功
     * */
    fun requestCarInfoByVinSuccess(
        vin: String?,
        packageId: String?,
        response: AutoCarBean?,
    ) {
        // The requested VIN is written into the response before anything reads it.
        response?.ctAutoCodeResult?.vinCode = vin
        val autoCodeArraySize = response?.ctAutoCodeResult?.modelInfos?.size
        var autoCode = packageId
        // Without a server auto code, a comma-separated packageId means several candidates. The
        // user picks one, and this method runs again with that single id, which then goes past
        // this check.
        if (TextUtils.isEmpty(response?.ctAutoCodeResult?.autoCode)) {
            autoCode?.let {
                if (it.contains(",")) {
                    // The cast assumes split returns a mutable list; on the JVM it returns an
                    // ArrayList.
                    val autoCodeArray = it.split(",") as MutableList<String>
                    //多车型需要弹出车型选择框
                    showSelectVehiclesDialogFromVINIdentify(autoCodeArray) { _, info ->
                        vinScanSelectVehiclesDialog?.dismiss()
                        val softId = info.softPackageId
                        autoCode = softId
                        requestCarInfoByVinSuccess(vin, softId, response)
                    }
                    return
                }
            }
        } else {
            autoCode = response?.ctAutoCodeResult?.autoCode.toString()
        }

        //vin码为空，提示用户输入vin码
        if (TextUtils.isEmpty(response?.ctAutoCodeResult?.vinCode)) {
            sendEmptyVinMessage()
            showInputVinDialog()
        } else {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("serialNo", ""))) {
                Log.e(TAG, "empty serialNo!")
            } else {
                // modelInfos decides the route. Exactly one model launches at once, more than one
                // pushes the auto-diagnose screen, and none pushes that screen with the VIN alone.
                val toAutoCodeLocalCompare =
                    response?.ctAutoCodeResult?.modelInfos.isNullOrEmpty()
                val bundle = Bundle()
                if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.autoCode)) {
                    autoCode = response?.ctAutoCodeResult?.autoCode.toString()
                }
                val cartype = if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.carBrand)) {
                    response?.ctAutoCodeResult?.carBrand
                } else {
                    autoCode
                }
                //检测是否支持该车型，直接进车
                if (!toAutoCodeLocalCompare && autoCodeArraySize == 1) {
                    // The launch runs on the main thread through GlobalScope, so it is not tied to
                    // the scene's lifecycle.
                    GlobalScope.launch(Dispatchers.Main) {
                        val softPackageId = autoCode.toString()
                        val softState = DiagnoseCreate.getSoftState()
                        val softInfo = softState?.getSoftInfo(softPackageId)
                        // The mode comes from the first two characters before any "@": "02" gives
                        // Diagnose_CAR, "07" gives Diagnose_OTA, and anything else, for example
                        // "1A", gives Diagnose_ECU.
                        val type = when (cartype.toString().split("@").first().take(2)) {
                            "02" -> DiagnoseMode.Diagnose_CAR
                            "07" -> DiagnoseMode.Diagnose_OTA
                            else -> DiagnoseMode.Diagnose_ECU
                        }
                        if (softInfo != null) {
                            initDiagnoseInfo(
                                softInfo.first,
                                SPUtils.getInstance().getString("serialNo"),
                                softPackageId, softPackageId, softInfo.second, softInfo.third
                            )
                            launchDiagnose(softInfo.first, softInfo.third, type)
                        }
                    }
                } else {
                    // Several models: the screen receives the response, the mode as "AutoType",
                    // the serial number, the auto code and the VIN.
                    if (!toAutoCodeLocalCompare && (autoCodeArraySize ?: 0) > 1) {
                        GlobalScope.launch(Dispatchers.Main) {
                            val type = when (cartype.toString().split("@").first().take(2)) {
                                "02" -> DiagnoseMode.Diagnose_CAR
                                "07" -> DiagnoseMode.Diagnose_OTA
                                else -> DiagnoseMode.Diagnose_ECU
                            }
                            bundle.putParcelable("AUTO_DIAGNOSE_RESULT", response)
                            bundle.putSerializable("AutoType", type)
                            bundle.putString("serialNo", SPUtils.getInstance().getString("serialNo"))
                            bundle.putString("softPackageId", autoCode)
                            bundle.putSerializable("VIN_CODE", vin)
                            deleteAndAddFragment(AutoDiagnoseFragment(), bundle, false)
                        }
                    } else {
                        //vin码解析车型失败，让用户输入vin码
                        if (!TextUtils.isEmpty(response?.ctAutoCodeResult?.vinCode)) {
                            // No model list: the mode comes from autoCode rather than from the
                            // brand, and is stored under "type", not "AutoType".
                            GlobalScope.launch(Dispatchers.Main) {
                                val vinType = when (autoCode.toString().split("@").first().take(2)) {
                                    "02" -> DiagnoseMode.Diagnose_CAR
                                    "07" -> DiagnoseMode.Diagnose_OTA
                                    else -> DiagnoseMode.Diagnose_ECU
                                }
                                bundle.putParcelable("AUTO_DIAGNOSE_RESULT", response)
                                bundle.putSerializable("type", vinType)
                                bundle.putString("serialNo", SPUtils.getInstance().getString("serialNo"))
                                bundle.putSerializable("VIN_CODE", vin)
                                deleteAndAddFragment(AutoDiagnoseFragment(), bundle, false)
                            }
                        } else {
                            ToastUtils.showLong("input vin please.")
                        }
                    }
                }
            }
        }
    }

    // Resolves the package id for the VIN; an "ECUAID" result is mapped through the ECUAID config
    internal suspend fun dealAIPackageID(packageId: String?, vin: String?): String? {
        // An empty VIN or an empty stored serial number returns the given id unchanged, or "" for
        // null, without any lookup.
        if (TextUtils.isEmpty(vin)) {
            Log.e(TAG, "empty vin code.")
            return packageId ?: ""
        }
        val serialNo = SPUtils.getInstance().getString("serialNo", "")
        if (TextUtils.isEmpty(serialNo)) {
            Log.e(TAG, "empty serialNo!")
            return packageId ?: ""
        }
        // The id is first passed through getDealZyOrTyPackageID. Only an exact "ECUAID" result is
        // then looked up in the ECUAID config for this serial number and VIN.
        val dealPackageId = getDealZyOrTyPackageID(mContext, packageId!!)
        if (dealPackageId?.equals("ECUAID", false) == true) {
            return getPackageIDByECUAIDCFG(serialNo, dealPackageId!!, vin!!)
        }
        return dealPackageId
    }

    /**
     * Brings the device link up before diagnosis. TPMS over serial port and TPMS gun have their
     * own connectors. A device already marked linked is checked rather than reconnected.
     * Wi-Fi-capable devices may need a link preference first, and then a device manager is created
     * with a hint for its mode.
     */
    override fun connectDrive(connectStyle: Int, path: String?, language: String?) {
        initWaitDialog()
        DiagnoseConstants.DIAGNOSE_LIB_PATH = path
        DiagnoseConstants.DIAGNOSE_LANGUAGE = language
        DeviceFactoryManager.getInstance().setSimulatorDataProcessor(null)
        // The serial-port TPMS connector runs first. On success it marks the device linked,
        // backfills the composite TPMS versions from the first assist device when the boot version
        // is empty, and relaunches. On failure it ends the session.
        if (isTpmsDiagnoseBySerialPort() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
            val serialNo = SPUtils.getInstance().getString("serialNo")
            TpmsUtil.tpmsDiagnoseConnectDriver(mContext, serialNo, object : IPhysicsConnectedCallback {
                override fun connectedSuccessfully() {
                    mConnectWaitDialog?.dismiss()
                    DiagnoseConstants.driviceConnStatus = true
                    val dPUDownloadbinVersionManager =
                        DPUDownloadbinVersionManager.getInstance(getProjectPath())
                    val boot = dPUDownloadbinVersionManager.getCompositeTPMSBootVersion(serialNo)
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
                    launchDiagnose(path, language, diagnoseType)
                }

                override fun connectedFailed() {
                    disconnectDevice()
                    doOnExitDiagnose(null)
                }
            })
            return
        }
        // A TPMS gun connects through the Bluetooth popup, whose callback closes the scene.
        if (isTpmsGunDiagnose() && !DeviceFactoryManager.getInstance().isTPMSDiagnoseRequestStatus) {
            BluetoothPop.tpmsConnect(mContext) {
                finish()
            }
            return
        }
        // Already marked linked: with no current device, an unconnected check result is posted at
        // once, which drops the physical link and calls connectDrive again.
        if (DiagnoseConstants.driviceConnStatus) {
            val driveDesp = DeviceFactoryManager.getInstance().currentDevice
            if (driveDesp == null) {
                // connected check message
                mHandler.sendMessage(
                    mHandler.obtainMessage(
                        MESSAGE_DEVICE_CONNECTED_CHECK_ID,
                        0,
                        0
                    )
                )
                return
            }
            val device = driveDesp.deviceName
            val isSerialDriveConnectAble = DeviceFactoryManager.getInstance().linkMode
            // && binds tighter than ||, so there are three alternatives: Bluetooth with the device
            // name equal to sn, Wi-Fi with its switch on for sn, or serial port enabled without
            // the voltage-check exclusion. Any of these checks the live link; otherwise Bluetooth
            // is dropped and the method returns.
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
        // For a Wi-Fi-capable device, dual Wi-Fi or Wi-Fi priority support with no Wi-Fi switch
        // set turns Wi-Fi preference on and Bluetooth preference off, and then falls through to
        // connect.
        if (Tools.isWiFiSupportDPU(mContext, sn)) {
            if ((Tools.isSupportDualWiFi(mContext) || Tools.isSupportWiFiPriority(mContext)) && (!PhysicsCommonUtils.getInstance().getBoolean("is_support_dual_wifi_with_display_link_setting", false) && !DPULinkSettingsInformation.getInstance().getWiFiSwitch(sn) || (!DPULinkSettingsInformation.getInstance().getBluetoothPreferencesSetting(
                    sn
                ) && !DPULinkSettingsInformation.getInstance().getWiFiSwitch(sn) && !PhysicsCommonUtils.getInstance().getBoolean("is_support_dual_wifi_with_display_link_setting", false)))
            ) {
                DPULinkSettingsInformation.getInstance().saveWiFiPreferencesSetting(sn, true, 1, null)
                DPULinkSettingsInformation.getInstance().saveBluetoothPreferencesSetting(sn, false)
            } else {
                // With no Wi-Fi or USB link and Bluetooth not allowed, the user must choose. The
                // Bluetooth button stores the preference and posts MESSAGE_DEVICE_RECONNECTED,
                // which calls connectDrive again, and this time it passes the check.
                val linkMode = DeviceFactoryManager.getInstance().queryLinkMode(false, mContext, sn)
                val isSupportBluetooth = DPULinkSettingsInformation.getInstance().getBluetoothPreferencesSetting(sn)
                if (linkMode != 3 && linkMode != 1 && !isSupportBluetooth) {
                    val title = String.format(mContext.getString(R.string.diag_text_link_mode_wifi_bluetooth_select_tips), sn, mContext.getString(R.string.diag_text_dpu_link_manager))
                    val hintDialog = MessageDialog(mContext, mContext.getString(R.string.diag_common_title_tips), title, false)
                    hintDialog.setAlphaOnClickListener(R.string.diag_text_dpu_link_manager, true) { MLog.d(TAG, "launch DPUWiFiLinkModeSettingsActivity") }
                    hintDialog.setBetaOnClickListener(R.string.diag_text_link_mode_bluetooth_switch, true) {
                        DPULinkSettingsInformation.getInstance().saveBluetoothPreferencesSetting(sn, true)
                        mHandler.sendEmptyMessage(MESSAGE_DEVICE_RECONNECTED)
                    }
                    hintDialog.show()
                    return
                }
            }
        }
        // The manager chosen here sets linkMode, which picks the wait message. Wi-Fi and serial
        // always show the dialog; USB shows it only on a stand-alone Ethernet chip.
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
                if (DeviceFactoryManager.getInstance().isStandAloneChipEthernet(mContext)) {
                    mConnectWaitDialog?.show()
                }
            }
            0 -> {
                // An existing Bluetooth device in state 3: truck-only devices are torn down and
                // recreated, all others get a live link check and the method returns.
                if (driveDesp != null && driveDesp.state == 3) {
                    if (Tools.isTruck(mContext, sn) && !Tools.isCarAndHeavyduty(mContext, sn)) {
                        mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        DeviceFactoryManager.getInstance().CreateDeviceManager(mContext,false)
                    } else {
                        val hintCheckStrings = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_bluetooth_connected_state_check_message), sn)
                        deviceConnectedCheck(1)
                        mConnectWaitDialog?.updateMessage(hintCheckStrings)
                        mConnectWaitDialog?.show()
                        return
                    }
                }
                // The plain Bluetooth path ends in setAutoConnBluetooth, which closes the wait
                // dialog and finishes the scene with CONNECT_CANCEL.
                val hintWaitString = String.format("%1\$s: %2\$s......", mContext.getString(R.string.diag_connect_bluetooth_tip_message), sn)
                mConnectWaitDialog?.updateMessage(hintWaitString)
                setAutoConnBluetooth()
            }
        }
    }

    /**
     * Removes the data-update listener from the data util.
     */
    override fun removeCallbackListener() {
        mDiagnoseDataBusinessUtil?.removeOnDataUpdatekListener()
    }

    /**
     * Used when the service asks for a reconnect. Only Bluetooth mode acts: a BluetoothManager
     * connects on the IO dispatcher, and the result comes back as a connect broadcast. Other modes
     * only create the manager.
     */
    private fun diagnoseProgramReconnectDriver() {
        val physics = DeviceFactoryManager.getInstance().CreateDeviceManager(mContext,false)
        if (DeviceFactoryManager.getInstance().linkMode == 0) {
            mConnectWaitDialog?.updateMessage(mContext.getString(R.string.diag_connect_bluetooth_tip_message) + ": " + SPUtils.getInstance().getString("serialNo") + "......")
            mConnectWaitDialog?.show()
            val deviceManager = physics as? BluetoothManager
            if (deviceManager != null) {
                MainScope().launch(Dispatchers.IO) {
                    reconnectDriverLogic(deviceManager)
                }
            }
        }
    }

    /**
     * size becomes the message's what code. When both type and cmd are null, a bare message is
     * sent; otherwise both strings travel in the bundle, even if one of them is null.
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
     * Like SendFeedbackMessage, but "cmd" carries a list of strings instead of one string.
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

    /**
     * Only a null type sends a bare message. With a type, cmd may be null, and the page number is
     * added under "page".
     */
    override fun SendFeedbackPageStreamMessage(type: String?, cmd: String?, page: Int, size: Int) {

        val sendMessage: Message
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
     * Deletes the temp library, closes the wait dialog if showing, and ends the scene with
     * CONNECT_CANCEL reported.
     */
    override fun setAutoConnBluetooth() {
        deleteTempSo()
        if (mConnectWaitDialog?.isShowing == true) {
            mConnectWaitDialog?.dismiss()
        }
        mObdFunctionError = OBDFunctionError.CONNECT_CANCEL
        finish()
    }

    /**
     * type picks the exit route: 2 asks before ending, 3 ends silently without closing the scene,
     * 4 ends at once and closes it, and any other value (0 from the broadcasts) shows the confirm
     * prompt.
     */
    override fun exitDiagnoseRunning(type: Int) {
        when (type) {
            // The reset-failure dialog ends the session when its button is pressed.
            2 -> {
                val reason =
                    mContext.getString(R.string.diag_connector_reset_fail_process_tips)
                val dialog: MessageDialog = object : MessageDialog(mContext) {
                    override fun doningAlphaClick(v: View?, num: Int) {
                        disconnectDevice()
                        doOnExitDiagnose(null)
                        dismiss()
                        finish()
                    }
                }
                dialog.show(
                    mContext.getString(R.string.diag_common_title_tips),
                    reason,
                    false
                )
            }
            // Releases the device and the service state but leaves the scene open.
            3 -> {
                disconnectDevice()
                doOnExitDiagnose(null)
            }
            // UI dialogs are allowed again and the "100" alert is closed before teardown, so that
            // the UI layer does not keep a stale alert.
            4 -> {
                mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.run {
                    setbCanShowDialog(true)
                    closeAlertDialog("100", true)
                }
                disconnectDevice()
                doOnExitDiagnose(null)
                finish()
            }
            else -> {
                mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("",true)

                // Kept in exitMessageDiag so that the home-button broadcasts can tell whether a
                // prompt is already showing.
                exitMessageDiag = MessageDialog(
                    mContext,
                    mContext.getString(R.string.diag_common_title_tips),
                    mContext.getString(R.string.diag_dialog_diagnose_exit),
                    true
                )
                exitMessageDiag?.setButtonBackground(2)
                exitMessageDiag?.setAlphaOnClickListener(
                    R.string.diag_connector_disconnect_exit_action,
                    true
                ) {
                    mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.run {
                        setbCanShowDialog(true)
                        closeAlertDialog("100", true)
                    }
                    disconnectDevice()
                    doOnExitDiagnose(null)
                    finish()
                }
                exitMessageDiag?.setBetaOnClickListener(R.string.diag_cancel,true) {
                    exitMessageDiag?.dismiss()
                }
                exitMessageDiag?.show()
            }
        }
    }

    override fun getDiagnoseRunningInfo(): DiagnoseRunningInfo? {
        // Created lazily with the app version and a start time in whole seconds, for example
        // 12,345,678 ms becomes 12,345. It stays null only when the data util is null.
        if (mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo == null) {
            mDiagnoseDataBusinessUtil?.run {
                mDiagnoseRunningInfo =
                    DiagnoseRunningInfo().apply {
                        setAppVersion(AppUtils.getAppVersionName())
                        setDiagStartTime((System.currentTimeMillis() / 1000))
                    }
            }

        }
        return mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo
    }

    /**
     * Replaces the running info that the data util holds.
     */
    override fun setDiagnoseRunningInfo(info: DiagnoseRunningInfo) {
        mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo = info
    }

    /**
     * size is used as the message's what code. The callers here pass 12 with type "100" and UI
     * type "90" to have the service show its loading dialog.
     */
    override fun sendCustomDialog(
        type: String?,
        ui_type: String?,
        title: String?,
        message: String?,
        size: Int
    ) {
        val msg: Message = Message.obtain(null, size)
        msg.replyTo = mClientMessenger
        val data: Bundle = Bundle()
        data.putString("type", type)
        data.putString("ui_type", ui_type)
        data.putString("title", title)
        data.putString("message", message)
        msg.data = data
        sendServerMessage(msg)
    }

    /**
     * Sends the data-stream record flag under "datastream_record" with size as the what code.
     */
    override fun setDatastreamRecordFlag(flag: Boolean, size: Int) {
        val msg: Message = Message.obtain(null, size)
        msg.replyTo = mClientMessenger
        val data: Bundle = Bundle()
        data.putBoolean("datastream_record", flag)
        msg.data = data
        sendServerMessage(msg)
    }

    /**
     * Byte feedback goes through the data util, which is given this instance's Messenger for
     * replies.
     */
    override fun SendByteDataFeedbackMessage(type: String?, data: ByteArray?) {
        mDiagnoseDataBusinessUtil?.SendByteDataFeedbackMessageByServer(
            type,
            data,
            mClientMessenger
        )
    }

    /**
     * Sent with what 29: the event type as "type" and the bytes as "cmd".
     */
    override fun SendEventData2DiagSoft(dataType: Int, data: ByteArray?) {
        val msg: Message = Message.obtain(null, 29)
        msg.replyTo = mClientMessenger
        val b: Bundle = Bundle()
        b.putInt("type", dataType)
        b.putByteArray("cmd", data)
        msg.data = b
        sendServerMessage(msg)
    }

    /**
     * Reflects the "NEW_FRAME" check done in the last launchDiagnose.
     */
    override fun isNewFrame():Boolean = mIsNewFrame

    /**
     * Sent with what 30, with the gun bytes as "cmd".
     */
    override fun SendEventDataTpmsgunSoft(data: ByteArray?) {
        val msg: Message = Message.obtain(null, 30)
        msg.replyTo = mClientMessenger
        val b: Bundle = Bundle()
        b.putByteArray("cmd", data)
        msg.data = b
        sendServerMessage(msg)
    }

    /**
     * Sends through the bound service's Messenger.
     */
    override fun sendServerMessage(message: Message?) {
        val mService = mDiagnoseDataBusinessUtil?.mService
        if (mService != null) {
            try {
                mService.send(message)
            } catch (e: DeadObjectException) {
                // DeadObjectException, a RemoteException thrown when the service process has died,
                // is only logged.
                MLog.e(TAG, "android.os.DeadObjectException")
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other failure marks a service error and shows the exit dialog with the
                // service error text.
                errFromDiagnoseService = true
                exitDiagDialog(false)
            }
        } else {
            // With no bound service, a send during diagnosis counts as a service error; outside
            // diagnosis it is silently dropped.
            if (isDiaging) {
                errFromDiagnoseService = true
                exitDiagDialog(false)
            }
        }
    }

    /**
     * The Messenger that the service should reply to.
     */
    override fun getClientMessage(): Messenger = mClientMessenger

    /**
     * Shows the connection-lost dialog once. With isNeedRemainDiagnoseServices true and no service
     * error, the user may keep the service; otherwise one OK button ends everything. Every caller
     * here passes false.
     */
    fun exitDiagDialog(isNeedRemainDiagnoseServices: Boolean) {
        if (mExitDiagAlertDialog != null && mExitDiagAlertDialog?.isShowing!!) {
            return
        }
        if (mExitDiagAlertDialog != null && mExitDiagAlertDialog?.isShowing!!) {
            return
        }
        //exit diag when connection lost (normal)
        mExitDiagAlertDialog = MessageDialog(mContext)
        // The dialog cannot be dismissed without a button, so the session state is always decided
        // by a button.
        mExitDiagAlertDialog?.setCancelable(false)
        val diag_disconnect_tips = mContext.getString(R.string.diag_connector_disconnect_tips_message)
        var alert_message = diag_disconnect_tips
        // Keeping the service bound leaves everything as it is; only the exit button tears down.
        if (isNeedRemainDiagnoseServices && !errFromDiagnoseService) {
            mExitDiagAlertDialog?.setAlphaOnClickListener(
                R.string.diag_connector_disconnect_remain_diagnose_action,
                true
            ) {
                //remain diagnose service
            }
            mExitDiagAlertDialog?.setBetaOnClickListener(
                R.string.diag_connector_disconnect_exit_action,
                true
            ) {
                onExitDiag_OK()
                unbindDiagnoseServer()
                disconnectDevice()
                finish()
            }
        } else {
            // A service error swaps the text and is consumed here, so the next dialog shows the
            // plain disconnect text again.
            if (errFromDiagnoseService) {
                alert_message = mContext.getString(
                    R.string.diag_diagnoseservice_error
                )
                errFromDiagnoseService = false
            }
            mExitDiagAlertDialog?.setAlphaOnClickListener(android.R.string.ok, true) {
                onExitDiag_OK()
                unbindDiagnoseServer()
                disconnectDevice()
                finish()
            }
        }
        mExitDiagAlertDialog?.setMessage(alert_message)
        mExitDiagAlertDialog?.show()
    }

    /**
     * The change runs in a scopeNet coroutine on the main thread. With isRemove, the top scene is
     * popped first, and the arguments are set before the push so that the new scene sees them.
     */
    override fun deleteAndAddFragment(
        childScene: Scene,
        args: Bundle?,
        isAddStack: Boolean,
        isRemove: Boolean
    ) {
        scopeNet {
            if (isRemove) {
                groupScene.navigationScene?.pop()
            }
            args?.let { childScene.setArguments(it) }
            groupScene.navigationScene?.push(childScene)
        }
    }

    /**
     * A failed bind ends the session completely, including the receiver.
     */
    override fun onBindServiceFailure() {
        destory()
    }

    /**
     * Starts the service watchdog. The first check runs after 1 s, then every 1 s while the
     * service runs. While binding, missing checks repeat every 500 ms, and the tenth miss in a
     * row, about 4.5 s after the first, broadcasts the service error and stops the loop.
     */
    override fun startListerDiagnoseService() {
        //超时检测机制
        Message.obtain(mHandler, MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID, 1, 0).apply {
            mHandler.sendMessageDelayed(this, 1_000)
        }

        // The EOBD2 package under the new OBD configuration also gets a scope in mObdCheckTimeOut,
        // tied to the group scene's lifecycle.
        if (ProjectConfigProperties.getInstance().isNewOBD) {
            getDiagnoseRunningInfo()?.apply {
                if (softPackageid == "EOBD2"){
                    mObdCheckTimeOut = groupScene.scopeNetLife {
                    }
                }
            }
        }
    }

    /**
     * Shown on the first link loss for packages with BT_INT. UI reconnect dialogs are blocked
     * while it is up.
     */
    private fun showReConnectDiagDialog() {
        if (mExitDiagAlertDialog?.isShowing == true) return
        if (mExitDiagAlertDialog?.isShowing == true) return

        mIsShowReconnectDialog = true
        setNotAllowShowDialog(true)

        mExitDiagAlertDialog = MessageDialog(mContext)
        mExitDiagAlertDialog?.setCancelable(false)

        // Both buttons share this teardown, which unblocks dialogs, closes the "100" alert and
        // ends the session; the feedback button then also opens the feedback scene.
        val listener: View.OnClickListener = View.OnClickListener {
            setNotAllowShowDialog(false)
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("100",true)
            onExitDiag_OK()
            unbindDiagnoseServer()
            disconnectDevice()
            mIsShowReconnectDialog = false
            finish()
        }


        val alert_message =
            mContext.getString(com.evtavo.baseres.R.string.communication_failure)

        mExitDiagAlertDialog?.setAlphaOnClickListener(
            com.evtavo.baseres.R.string.app_feedback,
            true
        ) {
            listener.onClick(it)
            GoAnySceneEvent("m.FEEDBACK").post()
        }
        mExitDiagAlertDialog?.setBetaOnClickListener(
            R.string.diag_connector_disconnect_exit_action,
            true,
            listener
        )
        mExitDiagAlertDialog?.setTitleLyoutVisiable(true)
        mExitDiagAlertDialog?.setTitle(com.evtavo.baseres.R.string.notes)
        mExitDiagAlertDialog?.setMessageGravity(Gravity.LEFT)
        mExitDiagAlertDialog?.setMessage(
            alert_message
        )
        mExitDiagAlertDialog?.resetTitleBackground(Color.WHITE)
        mExitDiagAlertDialog?.show()
    }

    /**
     * Resets the running and reconnect-dialog flags and lets the UI show its reconnect dialog
     * again. It does not touch the service or the device.
     */
    fun onExitDiag_OK() {
        isDiaging = false
        mIsShowReconnectDialog = false
        setNotAllowShowDialog(false)
    }

    /**
     * 解绑诊断服务并重置诊断相关状态
     */
    fun unbindDiagnoseServer() {
        // Resets session state across the singletons and globals. destory reaches this twice, once
        // inside doOnExitDiagnose and once directly, so each step here runs again on that path.
        DeviceFactoryManager.getInstance().setIsSupportOneRequestMoreAnswerDiagnoseMode(false) //关闭多帧
        if (currentDialog != null && currentDialog!!.isShowing) {
            MLog.d(TAG, "currentDialog.dismiss")
            currentDialog!!.finish()
        }
        // The data util leaves the diagnose state before unbinding, and isDiaging is cleared so
        // that late diagnosis data messages are dropped.
        mDiagnoseDataBusinessUtil?.setEnterDiagnose(false)
        isDiaging = false
        mDiagnoseDataBusinessUtil?.unBindDiagnoseServer()
        // Clears saved OBD settings, the link flags, the DoIP DHCP service, paging and list
        // caches, and the data-stream lists.
        SPUtils.getInstance().put("obd_iso", 0)
        setIsDiagnoseFlagAfterMenuIsDisplay(false)
        DeviceFactoryManager.getInstance().setNeedChangeLinkMode(false)
        DeviceFactoryManager.getInstance().setResetStatus(false)
        DeviceFactoryManager.getInstance().stopPAD3DHCPForDoIPServices()
        DeviceFactoryManager.getInstance().setIsReconnect(false)
        MultiPageCompUtils.getInstance().clear()
        SysListTopViewUtils.getInstance().clearSysListTopViewData()
        //清除上次数据流列表数据
        DiagnoseConstants.LAST_DATA_STREAM_LIST = null
        DiagnoseConstants.LAST_DATA_STREAM_LIST_WITH_CLS = null
        // Serial-port TPMS sessions also switch the TPMS module's power off.
        if (isTpmsDiagnoseBySerialPort()) {
            TPMSModuleControl.powerOperation(false)
        }
        DiagnoseConstants.IS_QUICK_CHECK_PRINT = false;
        DiagnoseConstants.IS_DATA_STREAM_AUTO_SELECT_BACK_OPEN = false;
        DiagnoseUtils.clearSystemScanList()
        //重置是否首次获取VIN码的判断
        DiagnoseUtils.setFirstGetVIN(true)
        VoiceManager.stopTTS()
        DiagnoseProcessInfoUtil.getInstance().clearEPData()
        // The temp library is removed and the automatic diagnose-log upload is started last, after
        // state has been cleared.
        deleteTempSo()
        DiagnoseLogAutoUploadHelper.startTestAndUpload()
    }

    /**
     * 关闭连接等待对话框，同时停止连接
     */
    fun disconnectDevice() {
        // Dismissing can throw once the dialog's window is gone; that is caught so that the rest
        // of the teardown still runs.
        try {
            mConnectWaitDialog?.dismiss();
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        setIsDiagnoseFlagAfterMenuIsDisplay(false)
        isDiaging = false
        // Only modes other than Bluetooth, Wi-Fi and serial (in practice USB) clear the linked
        // flag. Wireless and serial links stay marked linked for the next launch.
        if (DeviceFactoryManager.getInstance().linkMode != 0
            && DeviceFactoryManager.getInstance().linkMode != 1
            && DeviceFactoryManager.getInstance().linkMode != 2
        ) {
            DiagnoseConstants.driviceConnStatus = false
        }
        // The connect thread is left running while isFixing is true.
        if (!isFixing) {
            DeviceFactoryManager.getInstance().stopConnectThread()
        }
    }

    /**
     * Beyond unbinding, the running info is dropped so that the next session gets a new one with a
     * fresh start time, and the UI callback is cleared. fragmentName is not used.
     */
    fun doOnExitDiagnose(fragmentName: String?) {
        unbindDiagnoseServer()
        mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo = null
        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setCallbackListener(null)//清除回调
        DiagnoseConstants.START_RESET_AUTO_SEARCH = false
        DiagnoseConstants.RESET_SOFT_PACKAGE_ID = ""
    }

    /**
     * Full teardown: session state, service and receiver, then the OBD timeout, then the scene.
     * After this the instance no longer receives broadcasts.
     */
    fun destory() {
        doOnExitDiagnose(null);
        unbindDiagnoseServer();
        unRegisterBroadcast();
        mObdCheckTimeOut?.cancel()
        finish()
    }

    /**
     * Closes the session's screen. Under the new OBD configuration, while the scene is attached
     * and its state is not NONE, the OBD result and package id are reported first.
     */
    fun finish() {
        LogUtils.e("finish()")
        LoadDialog.dismiss(mContext)
        if ((groupScene.getNavigationScene() != null) && ProjectConfigProperties.getInstance().isNewOBD && groupScene.state != State.NONE) {
            val obdStateFunction = DiagnoseCreate.getOBDStateFunction()
            obdStateFunction?.onObdSwitch(mObdFunctionError, mSoftPackId)
        }
        // A group scene started with the "isActivity" argument set to true closes its whole
        // Activity; otherwise only the scene is removed from navigation.
        val bundle = groupScene.getArguments()
        val isActivity = bundle?.getBoolean("isActivity") ?: false
        if (isActivity) {
            groupScene.activity?.finish()
        } else {
            groupScene.getNavigationScene()?.remove(groupScene)
        }

    }

    /**
     * Drops all pending handler messages, including the service watchdog loop, clears the
     * interceptor and the diagnosis dialogs, and unbinds the service through DiagnoseCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        getMHandler()?.removeCallbacksAndMessages(null)
        mDiagInterceptor?.onCleared()
        TransDiagInfoLogic.clearDiaglog()
        mInputVINDialog?.dismissDiaglog()
        DiagnoseCreate.unBindService()
    }

    /**
     * Forwards whether the UI layer may show its own reconnect dialog.
     */
    private fun setNotAllowShowDialog(notAllow: Boolean) {
        mDiagnoseDataBusinessUtil?.let {
            with(it) {
                this.mDiagnoseUIDataBusiness?.setNotAllowShowReconnectDialog(notAllow)
            }
        }
    }

    /**
     * Called once the service is up. Builds the session bundle and sends it: what 6 when a device
     * or TPMS link exists, what 1 for a demo package without a device. Otherwise nothing is sent.
     */
    override fun start(path: String, language: String) {
        MLog.i(TAG, "服务已启动进入诊断")
        // 新OBD进入EOBD2时不显示弹框
        if (ProjectConfigProperties.getInstance().isNewOBD && path.contains("EOBD2")) {
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(false)
        }
        var path = path
        // Every "//" is replaced once, for example "a//b" becomes "a/b".
        path = path.replace("//".toRegex(), "/")
        // Each read of logInfoBundle builds a new bundle and also updates carTypeName; the extra
        // keys below are added to that copy.
        var logInfoBundle = logInfoBundle
        logInfoBundle.putBoolean("IsNewFrame", mIsNewFrame)
        logInfoBundle.putString("Lib_path", path)
        logInfoBundle.putString("Lib_language", language)
        logInfoBundle.putString(
            "VehicleID",
            getDiagnoseRunningInfo()!!.vid.toString() + ""
        ) //添加车辆id
        //添加软件存储目录
        logInfoBundle.putString(
            "Diagnostic_path",
            getDIAGNOSTICPath()
        )
        logInfoBundle.putInt(
            "DATASTREAM_PAGE_COUNT",
            DiagnoseConstants.DATASTREAM_PAGE
        )
        logInfoBundle.putString("DiagInType",DiagnoseConstants.DIAG_INPUT_TYPE)
        logInfoBundle.putString("LicensePlate",DiagnoseConstants.LICENSEPLATE)
        logInfoBundle.putString("AutoSearchSetArgs",DiagnoseConstants.DIAG_AutoSearchSetArgs)
        logInfoBundle.putBoolean("IsWebRemote", false)
        logInfoBundle.putString("TempFilePath", getTempPath())
        logInfoBundle.putBoolean(
            "newOBD",
            ProjectConfigProperties.getInstance().isNewOBD
        )
        logInfoBundle.putBoolean("EnableHistoryDiagnose", true)
        logInfoBundle.putBoolean("is_adas", false)
        //添加车型与年款描述信息
        logInfoBundle.putString(
            "vehicle_model",
            getDiagnoseRunningInfo()?.car_series ?: ""
        )
        logInfoBundle.putString(
            "vehicle_year",
            getDiagnoseRunningInfo()?.year ?: ""
        )
        // Upper-casing makes the "IMM_" check case-insensitive, so "imm_x" also counts.
        if (getDiagnoseRunningInfo()!!.softPackageid.uppercase(Locale.ENGLISH)
                .startsWith("IMM_")
        ) {
            //软件包以 IMM_ 开头时标记为 is_immo
            logInfoBundle.putBoolean(
                "is_immo",
                true
            )
        }
        //是否是多线程版本标志
        logInfoBundle.putBoolean(
            "isSTD_MulThd_Open",
            FuncfgUtil.isSTDKeyOpen(
                getAssetsPath(DiagnoseConstants.DIAGNOSE_LIB_PATH),
                "MulThd"
            )
        )
        MLog.e(TAG, "进入诊断信息:$logInfoBundle")
        Constants.IS_MENU_SHOW_GRIDVIEW = false
        // The TPMS variants count as linked even when the flag is off.
        if (DiagnoseConstants.driviceConnStatus || isTpmsGunDiagnose() || isTpmsDiagnoseBySerialPort()) {
            MLog.e(TAG, "start: deviceConnectedDiag2,$path,$language,$logInfoBundle")
            deviceConnectedDiag(path, language, logInfoBundle)
        } else {
            Log.e(TAG, "start: deviceConnectedDiag1,$path,$language,$logInfoBundle")
            // A demo package gets a default vehicle voltage of "12", the loading dialog and the
            // library settings, then the bundle as what 1.
            LoadDialog.dismiss(mContext)
            //判断是否是模拟数据，若是直接进入诊断
            if (path.uppercase(Locale.ROOT).contains("DEMO")) {
                // 如果设备未连接的话，默认显示电压是12v
                DiagnoseConstants.CurrentVehicleVoltage = "12"

                // Asks the service to show its loading dialog while the demo loads.
                sendCustomDialog(
                    "100",
                    "90",
                    mContext.getString(R.string.diag_common_title_tips),
                    mContext.getString(R.string.diag_common_loading_tips), 12
                )
                //1.设置文件夹路径
                DiagnoseConstants.DIAGNOSE_LIB_PATH = path
                //2.设置语言
                DiagnoseConstants.DIAGNOSE_LANGUAGE = language
                // Unlike deviceConnectedDiag, the demo start names mClientMessenger as replyTo.
                val msg = Message.obtain(null, 1)
                msg.replyTo = mClientMessenger
                msg.data = logInfoBundle
                sendServerMessage(msg)
            } else {
                // A non-demo package without a device posts a message that the handler accepts
                // without acting, and the input-type step below is skipped.
                getMHandler().sendEmptyMessage(MESSAGE_NO_DEMO_WITH_NO_CONNECT_ID)
                return
            }
        }


        // 输入类型为"5"时不显示弹框，非AUTOSEARCH路径时初始化系统扫描列表
        if (DiagnoseConstants.DIAG_INPUT_TYPE == "5") {
            // Input type "5" hides UI dialogs; when the path is not auto-search it also builds the
            // system scan list.
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(false)
            if (path.contains("AUTOSEARCH")){
                return
            }
            DiagnoseUtils.initSystemScanBean(this)
        }
    }

    override fun getVoltage(): Int {
        return mVolatageValue
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getDiagnoseDataBusinessUtil(): DiagnoseDataBusinessUtil? {
        return mDiagnoseDataBusinessUtil
    }

    /**
     * Opens the scan screen. A string result is sent to the diagnosis as type "93", framed as "01"
     * plus the hex of its bytes plus "00". Any other result sends "00". Both go with what 3.
     */
    override fun onDiagScan() {
        val scene = Router.with("d.diag_scan")
            .navigateScene()
        val nav = NavigationSceneGetter.requireNavigationScene(groupScene)
        nav.push(scene!!::class.java, null, PushOptions.Builder().setPushResultCallback {
            if (it is String) {
                LogUtils.e("扫描返回："+it)
                // For example, the scan result "AB" becomes the bytes 0x41 0x42, the hex "4142",
                // and the command "01414200".
                val valueByte = it.toByteArray()
                val valueStr = ByteHexHelper.bytesToHexString(valueByte)
                SendFeedbackMessage("93", "01${valueStr}00", 3)
            } else {
                SendFeedbackMessage("93", "00", 3)
            }
        }.build())
    }

    /**
     * 装置已连接
     */
    private fun deviceConnectedDiag(
        path: String,
        language: String,
        logInfoBundle: Bundle,
    ) {
        // Shows the service's loading dialog, stores the library path and language, sends the link
        // mode and then the bundle with what 6.
        LoadDialog.dismiss(mContext)
        sendCustomDialog(
            "100",
            "90",
            mContext.getString(R.string.diag_common_title_tips),
            mContext.getString(R.string.diag_common_loading_tips), 12
        )
        DiagnoseConstants.DIAGNOSE_LIB_PATH = path
        DiagnoseConstants.DIAGNOSE_LANGUAGE = language
        mDiagnoseDeviceConnectManager?.sendServerMessageWithDeviceLinkmodeInformation()
        val msg = Message.obtain(null, 6)
        msg.data = logInfoBundle
        sendServerMessage(msg);

        LoadDialog.dismiss(mContext)
    }

    /**
     * Runs on the main looper and drops any message that arrives after the instance has been
     * collected.
     */
    class WeakReferenceHandler(obj: DiagEnterLogic) : Handler(Looper.getMainLooper()) {
        private val mRef: WeakReference<DiagEnterLogic>

        override fun handleMessage(msg: Message) {
            val diagEnterLogic = mRef.get()
            if (diagEnterLogic != null) {
                when (msg.what) {
                    // obj must be a List<String> of candidate packages; it is handed to
                    // vinCarDiagnose as an array.
                    MESSAGE_VIN_CAR_DIAGNOSE_ID -> {
                        val mVinArray = msg.obj as List<String>
                        diagEnterLogic.vinCarDiagnose(
                            diagEnterLogic.groupScene.requireActivity(),
                            mVinArray.toTypedArray()
                        )
                    }

                    // arg1 above 0 means the link is up: "DIAG_CONNECTED" is broadcast, the device
                    // is marked linked and the launch is retried with the stored path. Otherwise
                    // the physical link is dropped and connectDrive starts again.
                    MESSAGE_DEVICE_CONNECTED_CHECK_ID -> if (msg.arg1 > 0) {
                        diagEnterLogic.mContext?.sendBroadcast(Intent("com.cnlaunch.intent.action.DIAG_CONNECTED"))
                        DiagnoseConstants.driviceConnStatus = true
                        diagEnterLogic.launchDiagnose(
                            DiagnoseConstants.DIAGNOSE_LIB_PATH,
                            DiagnoseConstants.DIAGNOSE_LANGUAGE,
                            diagEnterLogic.diagnoseType
                        )
                        diagEnterLogic.mConnectWaitDialog?.dismiss()
                    } else { //断开蓝牙连接，之后重新连接
                        diagEnterLogic.mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        diagEnterLogic.connectDrive(
                            -1,
                            DiagnoseConstants.DIAGNOSE_LIB_PATH,
                            DiagnoseConstants.DIAGNOSE_LANGUAGE
                        )
                    }

                    // what 1 comes from cancelWaitTask and only dismisses the loading dialog.
                    1 -> LoadDialog.dismiss(diagEnterLogic.mContext)
                    // Posted by start for a non-demo package without a device; nothing happens.
                    MESSAGE_NO_DEMO_WITH_NO_CONNECT_ID -> {}
                    // Posted after the user allows Bluetooth, to connect again with the stored
                    // path and language.
                    MESSAGE_DEVICE_RECONNECTED -> diagEnterLogic.connectDrive(
                        -1,
                        DiagnoseConstants.DIAGNOSE_LIB_PATH,
                        DiagnoseConstants.DIAGNOSE_LANGUAGE
                    )

                    // Only acts while the device is marked linked.
                    MESSAGE_DEVICE_CLOSED_BROADCAST_RECIVER_ID -> if (DiagnoseConstants.driviceConnStatus) {
                        DeviceFactoryManager.getInstance()
                            .onDeviceClosedBroadcastReciver(diagEnterLogic.mContext)
                    }

                    // Watchdog step. A running service resets the miss counter and checks again
                    // after 1 s.
                    MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID -> if (msg.arg1 == 1) {
                        val bServiceStart =
                            ServiceUtils.isServiceRunning("com.cnlaunch.diagnosemodule.service.DiagnoseService")
                        if (bServiceStart) {
                            diagEnterLogic.checkServiceNoRunningTime = 0
                            var delayMessage = diagEnterLogic.mHandler.obtainMessage(MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID, 1, 0)
                            diagEnterLogic.mHandler.sendMessageDelayed(delayMessage, 1000)
                        } else {
                            // Misses count only while binding. Fewer than ten misses retry after
                            // 500 ms; the tenth sends the error broadcast with the extra that
                            // marks a service fault.
                            if (diagEnterLogic.diagnoseRunningInfo!!.isBinding) {
                                diagEnterLogic.checkServiceNoRunningTime++
                                if (diagEnterLogic.checkServiceNoRunningTime < 10) {
                                    val delayMessage =
                                        diagEnterLogic.mHandler.obtainMessage(MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID, 1, 0)
                                    diagEnterLogic.mHandler.sendMessageDelayed(delayMessage, 500)
                                } else {
                                    val broadc = Intent("com.evtavo.diagnose.err")
                                    broadc.putExtra("errFromDiagnoseService", "1")
                                    Utils.getApp().sendBroadcast(broadc)
                                }
                            }
                        }
                    }

                    else -> MLog.e(TAG, "unknown handle message " + msg.what)
                }
            }
        }

        /**
         * Only a weak reference is kept, so the handler does not hold the session alive.
         */
        init {
            mRef = WeakReference<DiagEnterLogic>(obj)
        }
    }

    /**
     * 获取诊断所需要的 Bundle   Android 与So内部交互参数Bundle
     */
    private val logInfoBundle: Bundle
        get() {
            // Getter with side effects: it sets carTypeName and may write the bin version into the
            // running info.
            carTypeName = diagnoseRunningInfo!!.softPackageid.uppercase(Locale.ENGLISH)
            val logInfo = Bundle()
            logInfo.putString("serialNum", diagnoseRunningInfo!!.serialNum) // 动力单元序列号
            logInfo.putString("appVer", AppUtils.getAppVersionName()) // APP.apk应用程序版本号
            logInfo.putString("carName", diagnoseRunningInfo!!.softPackageid
                .uppercase(Locale.ENGLISH)) // 车型名字,大写 例:"AUDI", "IVECO"等
            logInfo.putString("softVer", diagnoseRunningInfo!!.softVersion) // 选择软件信息对应的软件版本号
            logInfo.putString("softLan", diagnoseRunningInfo!!.softLan) // 选择软件信息语言信息
            //bin 没加载上来，就从DPUDownloadbinVersionManager取在写入诊断日志!!!!
            if (TextUtils.isEmpty(diagnoseRunningInfo!!.binVersion)) {
                // A missing bin version is read from the stored per-serial version and saved into
                // the running info only when non-empty.
                val binVersion: String? = DPUDownloadbinVersionManager.getInstance(getProjectPath())
                    .getDownloadbinVersion(diagnoseRunningInfo!!.serialNum)
                if (!TextUtils.isEmpty(binVersion)) {
                    diagnoseRunningInfo!!.setBinVersion(binVersion)
                }
            }
            logInfo.putString("binVer", diagnoseRunningInfo!!.binVersion) // 动力单元bin版本信息
            logInfo.putBoolean("diagnoseLogSwitch", true) // 打开诊断日志，true打开,false关闭
            logInfo.putBoolean(
                "diagnoseLogWithAutosearchSwitch",
                true
            ) // 默认打开
            logInfo.putString("diagnoseLogPath", getLogsPath()) // 日志文件路径,so库存日志路径
            logInfo.putString(
                "specificLogsPath",
                getSpecificLogsPath()
            ) // so库存日志路径
            return logInfo
        }

    /**
     * 设备连接校验
     */
    private fun deviceConnectedCheck(isRemoteConnected: Int) {
        // The check runs on the IO dispatcher; its result comes back to mHandler as
        // MESSAGE_DEVICE_CONNECTED_CHECK_ID.
        scopeNet {
            withIO {
                deviceConnectedCheckWork(isRemoteConnected)
            }
        }
    }

    /**
     * Printing is not handled here: the result is always 0 and the web view is not touched.
     */
    override fun printData(printData: String?, webView: WebView?): Int {
        return 0
    }

    /**
     * There is no left panel in this setup: always false and -1.
     */
    override fun isLeftViewFragmentOpen(): Boolean {
        return false
    }

    override fun widthExcludeLeftViewFragment(): Int {
        return -1
    }

    /**
     * These callback hooks do nothing in this class.
     */
    override fun setInitVoltage() {}

    override fun setOnAcitivityCallback(mCallback: OnKeyDownListenter?) {
    }

    override fun setMainTitle(title: String?) {
    }

    override fun setIAutoDiagnoseListener(mIAutoDiagnoseListener: IAutoDiagnoseListener?) {
    }

    override fun setIUploadReportListener(mUploadReportListener: IUploadReportListener?) {
    }

    override fun launchRemoteDiag(mCode: Int) {
    }

    override fun showRemoteDialog(operationCode: Int) {
    }

    /**
     * The UI listener held by the data util, or null without one.
     */
    val uIDataBusinessCallBack: DiagnoseUIDataBusinessCallBack?
        /**
         * 获取诊断 UI 数据回调
         */
        get() = mDiagnoseDataBusinessUtil?.diagnoseUIListener

    /**
     * 根据 Intent 进入 VIN 诊断
     */
    fun dealWithVinDiagnose(scene: GroupScene, intent: Intent) {
        // Acts only with a non-empty "softPackageId". The installed package's path and language
        // replace the intent's ones when found.
        val id = intent.getStringExtra("softPackageId")
        val diagInputType = intent.getStringExtra("DiagInputType") ?: ""
        val intentAutoDiagnoseResult = intent.getStringExtra("AUTO_DIAGNOSE_RESULT")
        val serialNo = SPUtils.getInstance().getString("serialNo")
        var path = intent.getStringExtra("filePaths")
        var softLan = intent.getStringExtra("language")
        // The software lookup happens before the emptiness check, so a null id simply gives no
        // lookup.
        val uiServiceResponse = if (id != null) DiagnoseCreate.getSoftState()?.getSoftInfo(id) else null
        if (!TextUtils.isEmpty(id)) {
            DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
            DiagnoseConstants.INPUT_VIN = "1"
            DiagnoseConstants.DIAG_INPUT_TYPE = diagInputType
            if (uiServiceResponse != null) {
                path = uiServiceResponse.first
                softLan = uiServiceResponse.third
            }
            // "5" selects AIT mode, "10" selects ADAS mode, and any other input type, including
            // "", enters the car directly.
            val diagnosemode = when (diagInputType) {
                "5" -> {
                    DiagnoseMode.AUTOSEARCH_AIT
                }

                "10" -> {
                    DiagnoseMode.AUTOSEARCH_ADAS
                }

                else -> {
                    DiagnoseMode.AUTOSEARCH_ENTER_CAR
                }
            }
            // The session starts through a non-Bluetooth login wrapper, with the current VIN and a
            // new DiagnoseBean carrying saved diagnose info.
            val loginStance = DiagnoseCreate.Bluetooth(false).login(LoginFunction())
            loginStance.Start(
                scene.requireActivity(), serialNo, intentAutoDiagnoseResult ?: "", id!!, path!!, scene, false,
                softLan!!, diagnosemode, null, false, false, false, DiagnoseConstants.VIN_CODE,
                DiagnoseBean().saveDiagnoseInfo(),
            )
        }
    }

    /** Waits as long as the module takes at most to hand over its diagnostic log. */
    private suspend fun startWaitTimerTask() {
        // 30,000 ms. Being a suspending delay, it ends early when feedBackWaitTask is cancelled.
        kotlinx.coroutines.delay(30_000)
    }

    /** The serial number of the device being diagnosed. */
    private fun getSn(): String = sn

    /** The vehicle the server found for the VIN read ([result]), else the packages the vehicle's own search named. */
    private fun vinSearchResultHandler(request: DiagnoseNetDataRequest, result: AutoCarBean?, versionListStr: String) {
        // A null result falls back to the local list, split back into an array, for example
        // "AUDI,VW" becomes ["AUDI","VW"].
        if (result != null) {
            requestCarInfoByVinSuccess(DiagnoseConstants.VIN_CODE, versionListStr, result)
        } else {
            vinCarDiagnose(mContext, versionListStr.split(",").toTypedArray())
        }
    }

    /** The version of the package at [softPath] (its V... folder) becomes the running diagnosis' when it has none. */
    private fun loadDiagnoseInfo(softPath: String, callback: DiagnoseCallback) {
        val info = callback.getDiagnoseRunningInfo() ?: return
        val folder = java.io.File(softPath).name
        // Only folder names such as "V10.25" or "v3" match; "10.25" or "V10a" do not. An existing
        // version is never overwritten.
        if (info.softVersion.isNullOrEmpty() && folder.matches(Regex("[Vv]\\d+(\\.\\d+)*"))) {
            info.softVersion = folder
        }
    }

    /** Makes the folders the module writes to while it diagnoses the package at [localPath]. */
    private fun loadDiagnosePath(localPath: String) {
        // The return values are not used. A package path that is not a directory is only logged
        // and does not stop the launch.
        getTempPath()
        getSpecificLogsPath()
        MLog.d(TAG, "package $localPath ready: " + java.io.File(localPath).isDirectory)
    }

    /** The package [softPackageId] is not on the phone: the vehicle software screen opens to download it. */
    private fun gotoSoftwapeStore(softPackageId: String) {
        // The scene is closed before the download screen is requested.
        MLog.d(TAG, "package $softPackageId to download")
        finish()
        GoAnySceneEvent("m.CAR_DOWNLOAD").post()
    }

    /** Links the device of [deviceManager] again (the result comes as the link's broadcast). */
    private fun reconnectDriverLogic(deviceManager: BluetoothManager) {
        // The outcome arrives as a connect success or fail broadcast, not as a return value.
        deviceManager.connect()
    }

    /**
     * Getter for the lazily built handler; the first call creates it.
     */
    private fun getMHandler(): Handler = mHandler

    /** Checks the device link on the worker thread; message 20502 tells whether it is up (arg1 1). */
    private fun deviceConnectedCheckWork(isRemoteConnected: Int) {
        // A null current device counts as not connected, so arg1 is 0 and the handler reconnects.
        val connected = DeviceFactoryManager.getInstance().currentDevice?.isConnected == true
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_DEVICE_CONNECTED_CHECK_ID, if (connected) 1 else 0, isRemoteConnected))
    }

    /**
     * The handler ids start at 20501 and are used only with mHandler. The log feedback flags are
     * matched against EXTRA_TYPE in service message 53.
     */
    companion object {
        const val TAG = "DiagEnterLogic"
        private const val MESSAGE_VIN_CAR_DIAGNOSE_ID = 20501
        private const val MESSAGE_DEVICE_CONNECTED_CHECK_ID = 20502
        private const val MESSAGE_NO_DEMO_WITH_NO_CONNECT_ID = 20503
        private const val MESSAGE_DEVICE_CLOSED_BROADCAST_RECIVER_ID = 20504
        private const val MESSAGE_CHECKDIAGNOSESERVICE_RUNNING_ID = 20505
        private const val MESSAGE_DEVICE_RECONNECTED = 20512
        private const val DIAGNOSTIC_LOG_ERROR = 0

        /**
         * Public, matching the flag the service sends for quick log feedback.
         */
        const val QUICKLY_DIAGNOSTIC_LOG_FEEDBACK = 1
        private const val SPECICAL_DIAGNOSTIC_LOG_FEEDBACK = 2

        var currentScene: Scene? = null

        /**
         * 标识设备是否正在诊断中，如果没有打开设备，为false，否则为true. Shared by all instances, and
         * separate from the instance field isFixing.
         */
        @get:JvmName("diagingFlag")
        @set:JvmName("diagingFlag")
        var isDiaging = false

        /**
         * The JvmName annotations rename the property accessors, so the explicit
         * isFixing()/setFixing() and isDiaging()/setDiaging() functions below do not clash with
         * them on the JVM.
         */
        @get:JvmName("fixingFlag")
        @set:JvmName("fixingFlag")
        var isFixing = false

        /**
         * One receiver for the whole process. A new instance unregisters the old one before
         * registering its own.
         */
        private var mBroadCastReceiver: BroadcastReceiver? = null

        /**
         * Plain accessors of the shared flags for callers outside this class.
         */
        fun isDiaging(): Boolean = isDiaging

        fun setDiaging(b: Boolean) {
            isDiaging = b
        }

        fun isFixing(): Boolean = isFixing

        fun setFixing(b: Boolean) {
            isFixing = b
        }
    }
}
