package com.evtavo.diagnosebase

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.evtavo.LoginFunction
import com.evtavo.connect.physics.DPUDownloadbinVersionManager
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.DiagnoseUIDataBusinessCallBack
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.listenter.IAutoDiagnoseListener
import com.evtavo.diagnosebase.listenter.IUploadReportListener
import com.evtavo.diagnosebase.listenter.OnKeyDownListenter
import com.evtavo.diagnosebase.utils.DiagnoseDeviceConnectManager
import com.evtavo.diagnosebase.utils.getLogsPath
import com.evtavo.diagnosebase.utils.getProjectPath
import com.evtavo.diagnosebase.utils.getSpecificLogsPath
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import java.lang.ref.WeakReference
import java.util.Locale

class DiagEnterLogic : DiagnoseCallback, DefaultLifecycleObserver {
    companion object {
        val TAG: String = MLog.makeLogTag(DiagEnterLogic::class.java)

        var isDiaging = false

        var isFixing = false

    }

    private var mConnectWaitDialog: DiagnoseWaitDialog? = null
    private var diagnoseType: DiagnoseMode? = null
    private var carTypeName: String? = null

    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null
    private var mDiagnoseDeviceConnectManager: DiagnoseDeviceConnectManager? = null

    /**
     * Holds the logic object weakly so pending delayed messages do not keep it alive. When it has
     * been collected, messages are dropped without action.
     */
    class WeakReferenceHandler(obj: DiagEnterLogic) : Handler(Looper.getMainLooper()) {
        private val mRef: WeakReference<DiagEnterLogic>

        override fun handleMessage(msg: Message) {
            val diagEnterLogic = mRef.get()
            if (diagEnterLogic != null) {
                when (msg.what) {
                    20501 -> {
                        // The message's obj must be a List of String; it is turned into an array
                        // for vinCarDiagnose.
                        val mVinArray = msg.obj as List<String>
                        diagEnterLogic.vinCarDiagnose(
                            diagEnterLogic.groupScene.requireActivity(),
                            mVinArray.toTypedArray()
                        )
                    }

                    // arg1 > 0 means the link came up: mark connected, start diagnosis, then close
                    // the wait dialog. Otherwise drop the Bluetooth link and try again.
                    20502 -> if (msg.arg1 > 0) {
                        diagEnterLogic.mContext?.sendBroadcast(Intent("com.cnlaunch.intent.action.DIAG_CONNECTED"))
                        DiagnoseConstants.driviceConnStatus = true
                        diagEnterLogic.launchDiagnose(
                            DiagnoseConstants.DIAGNOSE_LIB_PATH,
                            DiagnoseConstants.DIAGNOSE_LANGUAGE,
                            diagEnterLogic.diagnoseType
                        )
                        diagEnterLogic.mConnectWaitDialog?.dismiss()
                    } else { //断开蓝牙连接，之后重新连接
                        // Throws if the connect manager was never set, so this branch assumes a
                        // connection attempt already ran.
                        diagEnterLogic.mDiagnoseDeviceConnectManager!!.disconnectBluetoothPhysicalLink()
                        diagEnterLogic.connectDrive(
                            -1,
                            DiagnoseConstants.DIAGNOSE_LIB_PATH,
                            DiagnoseConstants.DIAGNOSE_LANGUAGE
                        )
                    }

                    20503 -> {}
                    20512 -> diagEnterLogic.connectDrive(
                        -1,
                        DiagnoseConstants.DIAGNOSE_LIB_PATH,
                        DiagnoseConstants.DIAGNOSE_LANGUAGE
                    )

                    // Only reports the device as closed if a connection was recorded; otherwise
                    // the message is ignored.
                    20504 -> if (DiagnoseConstants.driviceConnStatus) {
                        DeviceFactoryManager.getInstance()
                            .onDeviceClosedBroadcastReciver(diagEnterLogic.mContext)
                    }

                    20505 -> if (msg.arg1 == 1) {
                        val bServiceStart =
                            ServiceUtils.isServiceRunning("com.cnlaunch.diagnosemodule.service.DiagnoseService")
                        if (bServiceStart) {
                            // The service is up, so the miss count restarts from zero and the
                            // check runs again every 1000 ms for as long as it keeps running.
                            diagEnterLogic.checkServiceNoRunningTime = 0
                            var delayMessage = diagEnterLogic.mHandler.obtainMessage(20505, 1, 0)
                            diagEnterLogic.mHandler.sendMessageDelayed(delayMessage, 1000)
                        } else {
                            // Misses are counted only while isBinding is true. After 10 misses 500
                            // ms apart (about 5 seconds) the error broadcast goes out and polling
                            // stops.
                            if (diagEnterLogic.diagnoseRunningInfo!!.isBinding) {
                                diagEnterLogic.checkServiceNoRunningTime++
                                if (diagEnterLogic.checkServiceNoRunningTime < 10) {
                                    val delayMessage =
                                        diagEnterLogic.mHandler.obtainMessage(20505, 1, 0)
                                    diagEnterLogic.mHandler.sendMessageDelayed(delayMessage, 500)
                                } else {
                                    val broadc = Intent("com.evtavo.diagnose.err")
                                    // The extra is the string "1", not a boolean; receivers must
                                    // read it as a string.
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

        init {
            mRef = WeakReference<DiagEnterLogic>(obj)
        }
    }

    /**
     * 获取诊断所需要的 Bundle   Android 与So内部交互参数Bundle
     */
    private val logInfoBundle: Bundle
        get() {
            // Side effect: every read of this property also overwrites carTypeName with the
            // upper-cased package id.
            carTypeName = diagnoseRunningInfo!!.softPackageid.uppercase(Locale.ENGLISH)
            val logInfo = Bundle()
            logInfo.putString("serialNum", diagnoseRunningInfo!!.serialNum) // 动力单元序列号
            logInfo.putString("appVer", AppUtils.getAppVersionName()) // APP.apk应用程序版本号
            // Locale.ENGLISH keeps upper-casing stable whatever the device locale is. For example,
            // "audi" always gives "AUDI".
            logInfo.putString("carName", diagnoseRunningInfo!!.softPackageid
                .uppercase(Locale.ENGLISH)) // 车型名字,大写 例:"AUDI", "IVECO"等
            logInfo.putString("softVer", diagnoseRunningInfo!!.softVersion) // 选择软件信息对应的软件版本号
            logInfo.putString("softLan", diagnoseRunningInfo!!.softLan) // 选择软件信息语言信息
            //bin 没加载上来，就从DPUDownloadbinVersionManager取在写入诊断日志!!!!
            if (TextUtils.isEmpty(diagnoseRunningInfo!!.binVersion)) {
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
        // The check runs on the IO dispatcher inside a network scope, so it stays off the main
        // thread.
        scopeNet {
            withIO {
                deviceConnectedCheckWork(isRemoteConnected)
            }
        }
    }

    override fun printData(printData: String?, webView: WebView?): Int {
        return 0
    }


    override fun isLeftViewFragmentOpen(): Boolean {
        return false
    }

    override fun widthExcludeLeftViewFragment(): Int {
        return -1
    }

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

    val uIDataBusinessCallBack: DiagnoseUIDataBusinessCallBack?
        /**
         * 获取诊断 UI 数据回调
         */
        get() = mDiagnoseDataBusinessUtil?.diagnoseUIListener

    /**
     * 根据 Intent 进入 VIN 诊断
     */
    fun dealWithVinDiagnose(scene: GroupScene, intent: Intent) {
        val id = intent.getStringExtra("softPackageId")
        val diagInputType = intent.getStringExtra("DiagInputType") ?: ""
        val intentAutoDiagnoseResult = intent.getStringExtra("AUTO_DIAGNOSE_RESULT")
        val serialNo = SPUtils.getInstance().getString("serialNo")
        var path = intent.getStringExtra("filePaths")
        var softLan = intent.getStringExtra("language")
        // Looked up only when the id is non-null; when found, the stored path and language
        // override those from the Intent.
        val uiServiceResponse = if (id != null) DiagnoseCreate.getSoftState()?.getSoftInfo(id) else null
        // With an empty or missing id nothing happens and no login is started.
        if (!TextUtils.isEmpty(id)) {
            // These global diagnose settings are reset before login so values from an earlier
            // session do not carry over.
            DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
            DiagnoseConstants.INPUT_VIN = "1"
            DiagnoseConstants.DIAG_INPUT_TYPE = diagInputType
            if (uiServiceResponse != null) {
                path = uiServiceResponse.first
                softLan = uiServiceResponse.third
            }
            // DiagInputType "5" maps to AIT and "10" to ADAS; anything else, including a missing
            // value, enters the car by auto-search.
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
            val loginStance = DiagnoseCreate.Bluetooth(false).login(LoginFunction())
            // path and softLan are forced non-null: if neither the Intent nor the stored soft info
            // supplies them, this throws.
            loginStance.Start(
                scene.requireActivity(), serialNo, intentAutoDiagnoseResult ?: "", id!!, path!!, scene, false,
                softLan!!, diagnosemode, null, false, false, false, DiagnoseConstants.VIN_CODE,
                DiagnoseBean().saveDiagnoseInfo(),
            )
        }
    }
}
