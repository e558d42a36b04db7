package com.evtavo.diagnosebase

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.State
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.navigation.NavigationSceneGetter
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils
import com.cnlaunch.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseProcessInfoUtil
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.evtavo.connect.physics.Constants
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.TPMSModuleControl
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.logic.DiagInterceptor
import com.evtavo.diagnosebase.basic.logic.TransDiagInfoLogic
import com.evtavo.diagnosebase.cloud.DiagnoseLogAutoUploadHelper
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.tts.control.VoiceManager
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.utils.deleteTempSo
import com.evtavo.diagnosebase.utils.getAssetsPath
import com.evtavo.diagnosebase.utils.getDIAGNOSTICPath
import com.evtavo.diagnosebase.utils.getTempPath
import com.evtavo.diagnosebase.view.BaseDialog
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import com.xiaojinzi.component.impl.Router
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DiagEnterLogic : DefaultLifecycleObserver, DiagnoseCallback {

    companion object {
        internal lateinit var TAG: String
        var isDiaging: Boolean = false //是否进入诊断界面

    }

    private var mSoftPackId: String? = null
    private lateinit var mClientMessenger: Messenger
    private lateinit var mContext: Context
    internal var mObdCheckTimeOut: CoroutineScope? = null


    // 设备连接管理对象
    private var mDiagnoseDeviceConnectManager: DiagnoseDeviceConnectManager? = null
    private var currentDialog: BaseDialog? = null
    private var isFixing: Boolean = false
    private var mIsNewFrame: Boolean = false

    private lateinit var groupScene: GroupScene
    var isFinish = false

    // 输入VIN码弹框
    private var mInputVINDialog: InputVINDialog? = null

    // 连接等待的弹框
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null

    //-- 拦截
    private var mDiagInterceptor: DiagInterceptor? = null

    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null

    private var mObdFunctionError: OBDFunctionError? = null

    private var mVolatageValue = 0


    /**
     * 解绑诊断服务并重置诊断相关状态
     */
    fun unbindDiagnoseServer() {
        // Multi-frame mode is turned off first, so the next session starts in single-answer mode
        // whatever this one used.
        DeviceFactoryManager.getInstance().setIsSupportOneRequestMoreAnswerDiagnoseMode(false) //关闭多帧
        if (currentDialog != null && currentDialog!!.isShowing) {
            MLog.d(TAG, "currentDialog.dismiss")
            currentDialog!!.finish()
        }
        mDiagnoseDataBusinessUtil?.setEnterDiagnose(false)
        isDiaging = false
        mDiagnoseDataBusinessUtil?.unBindDiagnoseServer()
        // Resets the stored OBD ISO value to 0 so the next session does not reuse this one's
        // setting.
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
        // The TPMS module is powered down only when it was driven over the serial port.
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
        deleteTempSo()
        // The upload runs last, after the session state above has been cleared.
        DiagnoseLogAutoUploadHelper.startTestAndUpload()
    }

    /**
     * 关闭连接等待对话框，同时停止连接
     */
    fun disconnectDevice() {
        try {
            // Dismissing can throw once the window is gone, so the error is caught to let the
            // flags below still reset.
            mConnectWaitDialog?.dismiss();
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        setIsDiagnoseFlagAfterMenuIsDisplay(false)
        isDiaging = false
        // The connection status is cleared only for link modes other than 0, 1 and 2; in those
        // three modes it keeps its value across a disconnect.
        if (DeviceFactoryManager.getInstance().linkMode != 0
            && DeviceFactoryManager.getInstance().linkMode != 1
            && DeviceFactoryManager.getInstance().linkMode != 2
        ) {
            DiagnoseConstants.driviceConnStatus = false
        }
        // While isFixing is set, the connect thread is left running, so closing the wait dialog
        // does not stop the link.
        if (!isFixing) {
            DeviceFactoryManager.getInstance().stopConnectThread()
        }
    }


    fun doOnExitDiagnose(fragmentName: String?) {
        unbindDiagnoseServer()
        mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo = null
        mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setCallbackListener(null)//清除回调
        DiagnoseConstants.START_RESET_AUTO_SEARCH = false
        DiagnoseConstants.RESET_SOFT_PACKAGE_ID = ""
    }


    /**
     * doOnExitDiagnose already unbinds, so unbindDiagnoseServer runs twice here. Each step it
     * takes sets or clears state, and repeating it is expected by this sequence.
     */
    fun destory() {
        doOnExitDiagnose(null);
        unbindDiagnoseServer();
        unRegisterBroadcast();
        mObdCheckTimeOut?.cancel()
        finish()
    }

    fun finish() {
        LogUtils.e("finish()")
        LoadDialog.dismiss(mContext)
        // The OBD switch callback fires only for new-OBD builds while the scene is still attached
        // and not in State.NONE, so a scene that was never created reports nothing.
        if ((groupScene.getNavigationScene() != null) && ProjectConfigProperties.getInstance().isNewOBD && groupScene.state != State.NONE) {
            val obdStateFunction = DiagnoseCreate.getOBDStateFunction()
            obdStateFunction?.onObdSwitch(mObdFunctionError, mSoftPackId)
        }
        val bundle = groupScene.getArguments()
        // If the isActivity argument is missing, the scene is treated as pushed and is removed
        // from navigation rather than finishing the host activity.
        val isActivity = bundle?.getBoolean("isActivity") ?: false
        if (isActivity) {
            groupScene.activity?.finish()
        } else {
            groupScene.getNavigationScene()?.remove(groupScene)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pending handler messages, such as 20503, are dropped so none reach this logic after it
        // is destroyed.
        getMHandler()?.removeCallbacksAndMessages(null)
        mDiagInterceptor?.onCleared()
        TransDiagInfoLogic.clearDiaglog()
        mInputVINDialog?.dismissDiaglog()
        DiagnoseCreate.unBindService()
    }

    private fun setNotAllowShowDialog(notAllow: Boolean) {
        mDiagnoseDataBusinessUtil?.let {
            with(it) {
                this.mDiagnoseUIDataBusiness?.setNotAllowShowReconnectDialog(notAllow)
            }
        }
    }

    override fun start(path: String, language: String) {
        MLog.i(TAG, "服务已启动进入诊断")
        // 新OBD进入EOBD2时不显示弹框
        if (ProjectConfigProperties.getInstance().isNewOBD && path.contains("EOBD2")) {
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(false)
        }
        var path = path
        // Collapses every doubled slash so a path joined as "a//b" reaches the diagnose library as
        // "a/b"; the EOBD2 and DEMO checks run on the path as it stands, and a doubled slash does
        // not change their result.
        path = path.replace("//".toRegex(), "/")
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
        // The check is case-insensitive, so "imm_x" also sets is_immo. The !! throws if no running
        // info has been set when start is called.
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
        // Three cases count as a usable link: the device connection flag is set, the TPMS gun is
        // in use, or TPMS runs over the serial port. Any one of them takes the connected route,
        // which sends message 6 with the link-mode information sent first.
        if (DiagnoseConstants.driviceConnStatus || isTpmsGunDiagnose() || isTpmsDiagnoseBySerialPort()) {
            MLog.e(TAG, "start: deviceConnectedDiag2,$path,$language,$logInfoBundle")
            deviceConnectedDiag(path, language, logInfoBundle)
        } else {
            Log.e(TAG, "start: deviceConnectedDiag1,$path,$language,$logInfoBundle")
            LoadDialog.dismiss(mContext)
            //判断是否是模拟数据，若是直接进入诊断
            if (path.uppercase(Locale.ROOT).contains("DEMO")) {
                // 如果设备未连接的话，默认显示电压是12v
                DiagnoseConstants.CurrentVehicleVoltage = "12"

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
                // The demo route sends message 1 with replyTo set to the client messenger, so the
                // server can answer. The connected route sends message 6 and leaves replyTo unset.
                val msg = Message.obtain(null, 1)
                msg.replyTo = mClientMessenger
                msg.data = logInfoBundle
                sendServerMessage(msg)
            } else {
                getMHandler().sendEmptyMessage(20503)
                return
            }
        }


        // 输入类型为"5"时不显示弹框，非AUTOSEARCH路径时初始化系统扫描列表
        if (DiagnoseConstants.DIAG_INPUT_TYPE == "5") {
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.setbCanShowDialog(false)
            // An AUTOSEARCH path with input type "5" only turns off dialogs. It returns before the
            // system scan list is built.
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

    override fun onDiagScan() {
        val scene = Router.with("d.diag_scan")
            .navigateScene()
        val nav = NavigationSceneGetter.requireNavigationScene(groupScene)
        // Only the class of the routed scene is pushed. Navigation builds a fresh instance, so the
        // routed one is used just to find the type, and the !! throws if the route does not
        // resolve.
        nav.push(scene!!::class.java, null, PushOptions.Builder().setPushResultCallback {
            if (it is String) {
                LogUtils.e("扫描返回："+it)
                // The scanned text is sent as hex bytes between the "01" success marker and a
                // trailing "00". For example, "AB" gives "014142" + "00". Any result that is not a
                // String sends "00", which marks a failed or cancelled scan.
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
        // The message data holds the same bundle logged above, so the log shows exactly what the
        // server receives.
        val msg = Message.obtain(null, 6)
        msg.data = logInfoBundle
        sendServerMessage(msg);

        LoadDialog.dismiss(mContext)
    }

}
