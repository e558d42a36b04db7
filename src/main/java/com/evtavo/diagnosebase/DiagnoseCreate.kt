package com.evtavo.diagnosebase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.service.DiagnoseService
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.diagnosebase.utils.getProjectPath
import org.greenrobot.eventbus.EventBus
import com.evtavo.LoginFunction
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.diagnosebase.basic.DiagnoseUIDataBusinessCallBack
import com.evtavo.diagnosebase.basic.IReLoginResultCallback
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.diagserver.server.OBDFunctionType
import com.evtavo.diagserver.server.OBDStateInterface
import com.evtavo.toolbar.bar.ITitleBarInterface

/**
 * The app's bridge to the diagnostic module: starts a diagnosis (a DiagEnterLogic on the
 * diagnosis' scene, which checks, links and drives the module), passes the screens' answers to it
 * and keeps the facts of the running one.
 */
object DiagnoseCreate {
    private const val TAG = "DiagnoseCreate"

    /** The installed vehicle software, as the app's download layer knows it. */
    interface SoftState {
        /** Path, version and language of the installed package [softPackageId], or null. */
        fun getSoftInfo(softPackageId: String): Triple<String, String, String>?

        fun enterDiagHistory(vehicleUid: String?, scene: Scene)

        /** Whether the installed package [softPackageId] may be diagnosed. */
        fun isSupport(softPackageId: String): Boolean?

        /** Offers the sub packages [softIds] of the running package. */
        fun showSubPackDiag(softPackageId: String, vciSoftId: String?, serialNo: String, softIds: List<String>)
    }

    /** The web requests a diagnosis makes. */
    interface NetRequest {
        fun uploadIoTestReport(sn: String?, data: String?, success: String?, result: (Any?) -> Unit)

        fun getVinByAutoSearch(sn: String?, vin: String?, model: String?, refresh: Boolean, type: Int = 0, result: (Any?) -> Unit)

        /** Sends the diagnosis' web request in [bundle]; the answer goes to [listener]. */
        fun setDiagDataForRequsetWebService(bundle: Bundle, listener: Any?)

        fun showOnlineFaultCodeHelpInfo(codes: Any?, listener: Any?)

        fun getAdasFile(serialNo: String, callback: Any?)
    }

    /** A diagnosis being set up: the link, the login step and the bottom bar, then [Start]. */
    class Launcher(val isBluetooth: Boolean) {
        private var bar: ITitleBarInterface? = null

        fun login(login: Any?): Launcher = apply { (login as? LoginFunction)?.let { loginFunction = it } }

        fun bottomBar(bar: ITitleBarInterface?): Launcher = apply { this.bar = bar }

        fun Start(
            mContext: Context, serialNo: String, keyDiagStream: String, softPackageID: String, path: String,
            scene: Scene, isConnect: Boolean, language: String, model: DiagnoseMode, inputModel: String? = null,
            isFactoryIoTest: Boolean = false, isDemoConnect: Boolean = false, isInputAutoVin: Boolean = false,
            vin: String = "", recordBean: DiagnoseBean? = null,
        ) {
            bottomBar = bar
            DiagnoseCreate.Start(mContext, serialNo, keyDiagStream, softPackageID, path, scene, isConnect, language,
                model, inputModel, isFactoryIoTest, isDemoConnect, isInputAutoVin, vin, recordBean)
        }
    }

    @JvmStatic
    var cn = false
    @JvmStatic
    var mShowUnplugConnectorTip = false
    @JvmStatic
    var isNewFrame = false
    @JvmStatic
    var TPMS_MODEL: DiagnoseMode? = null
    @get:JvmName("runningInfo")
    var diagnoseRunningInfo: DiagnoseRunningInfo? = null
    @get:JvmName("softStateValue")
    var softState: SoftState? = com.evtavo.diagnosebase.utils.DiagSoftState()
    @get:JvmName("netRequestValue")
    var netRequest: NetRequest? = null
    private var bottomBar: ITitleBarInterface? = null
    private var loginFunction: LoginFunction? = null
    /** The running diagnosis. */
    var diagEnterLogic: DiagEnterLogic? = null
        private set
    private var obdState: OBDStateInterface? = null
    private var factoryModeIoTest = false
    private var connectDemo = false

    @JvmStatic
    fun Bluetooth(isBluetooth: Boolean): Launcher = Launcher(isBluetooth)

    /**
     * Starts the diagnosis of the package [softPackageID] at [path] in [language] on [scene] (the
     * diagnosis' scene) with the device [serialNo]; [keyDiagStream] names the vehicle software.
     */
    @JvmStatic
    fun Start(
        mContext: Context, serialNo: String, keyDiagStream: String, softPackageID: String, path: String,
        scene: Scene, isConnect: Boolean, language: String, model: DiagnoseMode, inputModel: String? = null,
        isFactoryIoTest: Boolean = false, isDemoConnect: Boolean = false, isInputAutoVin: Boolean = false,
        vin: String = "", recordBean: DiagnoseBean? = null,
    ) {
        factoryModeIoTest = isFactoryIoTest
        connectDemo = isDemoConnect
        val entity = CarIconUtils.getInstance().getSoftBySoftPackageId(softPackageID)
        val info = DiagnoseRunningInfo().apply {
            serialNum = serialNo
            softPackageid = softPackageID
            softLan = language
            carSoftName = keyDiagStream
            softPackageEntity = entity
            softVersion = entity?.cur_version?.takeIf { it.isNotEmpty() }?.let { "V" + it.removePrefix("V") } ?: ""
            year = recordBean?.year.orEmpty()
            this.vin = recordBean?.vin?.ifEmpty { null } ?: vin
        }
        diagnoseRunningInfo = info
        DiagnoseConstants.VIN_CODE = info.vin
        if (!recordBean?.plate.isNullOrEmpty()) DiagnoseConstants.LICENSEPLATE = recordBean?.plate
        val group = scene as? GroupScene
        if (group == null) {
            notAvailable()
            return
        }
        val logic = DiagEnterLogic(mContext, serialNo, group, model)
        diagEnterLogic = logic
        logic.setDiagnoseRunningInfo(info)
        logic.launchDiagnose(path, language, model)
    }

    /** [Start] as the automatic search screens call it, naming the vehicle facts diagnoseBean. */
    @JvmStatic
    fun Start(
        mContext: Context, serialNo: String, keyDiagStream: String, softPackageID: String, path: String,
        scene: Scene, isConnect: Boolean, language: String, model: DiagnoseMode, diagnoseBean: DiagnoseBean?,
    ) = Start(mContext, serialNo, keyDiagStream, softPackageID, path, scene, isConnect, language, model, recordBean = diagnoseBean)

    /** [Start] with the input mode, naming the vehicle facts bean. */
    @JvmStatic
    fun Start(
        mContext: Context, serialNo: String, keyDiagStream: String, softPackageID: String, path: String,
        scene: Scene, isConnect: Boolean, language: String, model: DiagnoseMode, inputModel: String?, bean: DiagnoseBean,
    ) = Start(mContext, serialNo, keyDiagStream, softPackageID, path, scene, isConnect, language, model, inputModel, recordBean = bean)

    private fun notAvailable() {
        Log.w(TAG, "vehicle diagnosis not available")
        ToastUtils.showLong("Vehicle diagnosis is not available")
        obdState?.onSupportDiag(false)
        obdState?.onObdSwitch(OBDFunctionError.NONE, diagnoseRunningInfo?.softPackageid)
    }

    @JvmStatic
    fun getDiagnoseRunningInfo(): DiagnoseRunningInfo? = diagnoseRunningInfo

    @JvmStatic
    fun getSoftState(): SoftState? = softState

    @JvmStatic
    fun getNetRequest(): NetRequest? = netRequest

    @JvmStatic
    fun BottomBar(): ITitleBarInterface? = bottomBar

    @JvmStatic
    fun setOBDStateFunction(listener: OBDStateInterface?) {
        obdState = listener
    }

    @JvmStatic
    fun getOBDStateFunction(): OBDStateInterface? = obdState

    /** Would open OBD function [type]; not available, which the OBD listener is told. */
    @JvmStatic
    fun enterOBDFunction(type: OBDFunctionType) {
        Log.w(TAG, "OBD $type not available")
        notAvailable()
    }

    /**
     * Has the diagnostic module write the firmware [file] to the linked connector ([tpmsMode] 1: the TPMS
     * tool's). [progress] hears the percentage and the state: 0 while it writes, 1 done (with the version
     * the device then reports), 2 failed. Once done the device's new download version is kept and
     * UPGRADE_DOWNLOAD_BIN_SUC tells the app.
     */
    @JvmStatic
    fun fixFirmware(tpmsMode: Int, file: String, progress: (percent: Int, state: Int, version: String?) -> Unit) {
        val app = com.blankj.utilcode.util.Utils.getApp()
        lateinit var connection: ServiceConnection
        val replies = Messenger(Handler(Looper.getMainLooper()) { msg ->
            if (msg.what != 71) return@Handler true
            val version = msg.data?.getString("version")
            if (msg.arg2 != 0) runCatching { app.unbindService(connection) }
            if (msg.arg2 == 1 && version != null) {
                LinkManager.setDownloadVer(version)
                LinkManager.getSn()?.let { DPUDownloadbinVersionManager.getInstance(getProjectPath()).setDownloadbinVersion(it, version) }
                EventBus.getDefault().post(CommonEvent.UPGRADE_DOWNLOAD_BIN_SUC)
            }
            progress(msg.arg1, msg.arg2, version)
            true
        })
        connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val msg = Message.obtain(null, 70).apply {
                    replyTo = replies
                    data = Bundle().apply { putString("firmware", file); putInt("tpmsMode", tpmsMode) }
                }
                runCatching { Messenger(service).send(msg) }.onFailure { progress(0, 2, null) }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!app.bindService(Intent(app, DiagnoseService::class.java), connection, Context.BIND_AUTO_CREATE)) progress(0, 2, null)
    }

    @JvmStatic
    fun isFactoryModeIoTest(): Boolean = factoryModeIoTest

    @JvmStatic
    fun isConnectDemo(): Boolean = connectDemo

    /** Continues the diagnosis with the vehicle the screen chose (the intent's package and search result). */
    @JvmStatic
    fun dealDiagnoseWithVin(scene: GroupScene, intent: Intent) {
        diagEnterLogic?.dealWithVinDiagnose(scene, intent) ?: notAvailable()
    }

    /** Would connect the TPMS tool for the diagnosis; not available. */
    @JvmStatic
    fun connectDriverForTPMSDiagnose() {
        notAvailable()
    }

    /** An answer of a screen ([type], [data]) to the running diagnosis as message [mode]; dropped when none runs. */
    @JvmStatic
    fun sendDiagnoseMessage(type: String?, data: String?, mode: Int) {
        diagEnterLogic?.SendFeedbackMessage(type, data, mode) ?: Log.w(TAG, "no diagnosis running, message $type dropped")
    }

    @JvmStatic
    fun sendDiagnoseByteMessage(type: String, data: ByteArray?) {
        diagEnterLogic?.SendByteDataFeedbackMessage(type, data) ?: Log.w(TAG, "no diagnosis running, message $type dropped")
    }

    @JvmStatic
    fun sendEventData2DiagSoft(event: Int, data: ByteArray?) {
        diagEnterLogic?.SendEventData2DiagSoft(event, data) ?: Log.w(TAG, "no diagnosis running, event $event dropped")
    }

    /** The screen dispatcher of the running diagnosis. */
    @JvmStatic
    val uiDataBusinessCallBack: DiagnoseUIDataBusinessCallBack?
        get() = diagEnterLogic?.uIDataBusinessCallBack

    /**
     * A step of the running diagnosis needs the user's account: with the user logged in it goes
     * on, else the login screen opens and the step is told it cannot.
     */
    @JvmStatic
    fun reqLoginDialogInDiagnosing(callback: IReLoginResultCallback) {
        val loggedIn = (loginFunction ?: LoginFunction()).isLogin()
        SPUtils.getInstance().put("login_state", if (loggedIn) "1" else "0")
        if (!loggedIn) TokenEvent().post()
        callback.onReLoginResult(loggedIn)
    }

    /** Ends the running diagnosis as its exit does ([reason] 0: after asking the user, 4: at once). */
    @JvmStatic
    @JvmOverloads
    fun exitDiagnose(reason: Int = 0) {
        val logic = diagEnterLogic
        if (logic != null) {
            logic.exitDiagnoseRunning(reason)
            return
        }
        diagnoseRunningInfo = null
        DiagnoseConstants.IS_DIAGNOSE = false
    }

    /** The diagnosis' scene is gone: the module's service is let go. */
    @JvmStatic
    fun unBindService() {
        diagEnterLogic?.unbindDiagnoseServer()
    }

    /** Forgets the diagnosis and its listeners; the module's screens still open close. */
    @JvmStatic
    fun destory() {
        diagEnterLogic?.let {
            // after the scene being destroyed has gone
            val screens = it.uIDataBusinessCallBack
            android.os.Handler(android.os.Looper.getMainLooper()).post { screens?.closeScreens() }
            it.doOnExitDiagnose(null)
        }
        diagEnterLogic = null
        diagnoseRunningInfo = null
        DiagnoseConstants.IS_DIAGNOSE = false
        bottomBar = null
        obdState = null
        mShowUnplugConnectorTip = false
    }
}
