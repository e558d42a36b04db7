package com.evtavo.diagnosebase

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.IDiagnoseEdgeLogic
import com.cnlaunch.diagnosemodule.IDiagnoseEdgeLogicCallback
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.FuncfgUtil
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.basic.logic.DiagInterceptor
import com.evtavo.diagnosebase.bean.AutoSearchSoftInfo
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.diagnosebase.bean.DiagConnectBean
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.ui.AutoDiagnoseFragment
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.utils.deleteTempSo
import com.evtavo.diagnosebase.view.DiagnoseWaitDialog
import com.evtavo.diagnosebase.view.InputVINDialog
import com.evtavo.diagnosebase.view.VinScanSelectVehiclesDialog
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@SuppressLint("UnsafeDynamicallyLoadedCode")
class DiagEnterLogic(
    private val mContext: Context,
    val sn: String,
    val groupScene: GroupScene
) : DiagnoseCallback, DefaultLifecycleObserver {

    private var bean: DiagConnectBean? = null

    internal var diagnoseType: DiagnoseMode? = null
    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil? = null
    private var mConnectWaitDialog: DiagnoseWaitDialog? = null
    private var mInputVINDialog: InputVINDialog? = null
    private var vinScanSelectVehiclesDialog: VinScanSelectVehiclesDialog? = null

    private var mDiagInterceptor: DiagInterceptor? = null

    /**
     * Set from the NEW_FRAME flag of the local path on every non-auto launch.
     */
    private var mIsNewFrame: Boolean = false

    companion object {
        /**
         * These flags are held in the companion object, so they are shared by all instances of
         * this class.
         */
        private var isDiaging = false
        fun isDiaging(): Boolean {
            return isDiaging
        }

        fun setDiaging(b: Boolean) {
            isDiaging = b
        }

        private var isFixing = false

        fun isFixing(): Boolean {
            return isFixing
        }

        fun setFixing(b: Boolean) {
            isFixing = b
        }

        internal val TAG: String = DiagEnterLogic::class.java.simpleName
    }


   override fun launchDiagnose(path: String?, language: String?, type: DiagnoseMode) {
        SPUtils.getInstance().put("is_diag_sn", LinkManager.isSupportDiagSnMode())
        SPUtils.getInstance().put("is_dnd_sn", LinkManager.isSupportDndMode())
        // Auto-search open only swaps in the auto-diagnose fragment and skips all path, language
        // and connection setup.
        if (type == DiagnoseMode.AUTO_SEARCH_OPEN) {
            deleteAndAddFragment(AutoDiagnoseFragment.getInstance(), null, false)
            return
        } else {
            // Clears any pending reconnect request. The reconnect observer below relaunches only
            // while bean is non-null.
            bean = null

            // If path is null, the safe call gives null and toString() turns it into the text
            // "null", so formatPath is never null. Double slashes are collapsed once, e.g. "a//b"
            // becomes "a/b".
            val formatPath = path?.replace("//", "/").toString()
            // Guarantees a trailing slash, e.g. "/sdcard/EOBD2" becomes "/sdcard/EOBD2/", so the
            // path can be used as a directory prefix.
            val localPath = if (formatPath.endsWith("/")) {
                formatPath
            } else {
                "$formatPath/"
            }
            // The path is loaded on the IO dispatcher while the rest of this method keeps running
            // on the caller's thread, so the code below does not wait for the load to finish.
            MainScope().launch(Dispatchers.IO){
                loadDiagnosePath(localPath)
            }

            if (path != null && ProjectConfigProperties.getInstance().isNewOBD && path.contains("EOBD2")) {
                DiagnoseCreate.getOBDStateFunction()?.onObdStartCheck()
            }
            //校验是否走新框架
            mIsNewFrame = FuncfgUtil.getVersionSupSomeFunBoolean(localPath, "NEW_FRAME")

            DiagnoseConstants.DIAGNOSE_LIB_PATH = path
            DiagnoseConstants.DIAGNOSE_LANGUAGE = language

            // There are three branches. A connected device starts the interceptor. A disconnected
            // device for a non-demo path (or in IO-test or connect-demo mode) scans or connects. A
            // demo path binds the server directly.
            if (DiagnoseConstants.driviceConnStatus) {
                if (type == DiagnoseMode.DEFAULT) {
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

                // This check runs after the wait dialog is shown, so an empty language returns
                // early with that dialog still created.
                if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(language)) {
                    return
                }
                mDiagInterceptor = DiagInterceptor(sn, getDiagnoseRunningInfo(), object :
                    IDiagnoseEdgeLogicCallback {
                    override fun diagnoseStartSuccessfully(
                        currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?,
                        nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?
                    ) {
                        mConnectWaitDialog?.dismiss()
                        // language is known to be non-empty here because of the check above, so
                        // the !! does not throw.
                        mDiagnoseDataBusinessUtil?.onBindDiagnoseServer(localPath,language!!)
                    }

                    override fun diagnoseStartFailed(
                        currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?,
                        nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?
                    ) {
                        mConnectWaitDialog?.dismiss()
                        // On a failed start, the steps run in order: disconnect, run exit
                        // handling, then close this logic.
                        disconnectDevice()
                        doOnExitDiagnose(null)
                        finish()
                    }
                },groupScene)
                mDiagInterceptor?.start()
            } else if (!formatPath.contains("DEMO") || DiagnoseCreate.isFactoryModeIoTest() || DiagnoseCreate.isConnectDemo()) {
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
                    // Saves the launch arguments so that the "diagnose_reconnect" event can
                    // relaunch with the same path, language and mode.
                    bean = DiagConnectBean(path, language, type)
                    // Avoids starting a second device scan while one is already running.
                    if (!DeviceScanManager.isSearching()) {
                        DeviceScanManager.search(CarIconUtils.getInstance().getDefaultSn())
                    }
                    // The observer is tied to the groupScene lifecycle. Each pass through this
                    // branch registers another observer.
                    LiveEventBus.get("diagnose_reconnect", String::class.java)
                        .observe(groupScene) {
                            if (bean != null) {
                                DiagnoseConstants.driviceConnStatus = true
                                LinkManager.exit327Mode()
                                // Marks the device as connected before relaunching, so the
                                // recursive call takes the connected branch.
                                launchDiagnose(bean !!.path, bean !!.language, bean !!.type)
                            }
                        }
                } else {
                    // -1 is passed as the first argument of connectDrive.
                    connectDrive(- 1, localPath, language)
                }

            } else {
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

        // An auto-search result and a VIN/CVN result arrive in different extras and are parsed
        // differently.
        if (intent.hasExtra("RET_AutoSearchSetArgs")) {
            val ret = intent.getStringExtra("RET_AutoSearchSetArgs")
            MLog.d(TAG,"RET_AutoSearchSetArgs ret:$ret")
            val currentActivity = scene.activity
            if (currentActivity != null) {
                deleteTempSo()
            }

            // An empty result still notifies the fragment, with an empty VIN.
            if (TextUtils.isEmpty(ret)) {
                AutoDiagnoseFragment.getInstance1()?.setCarVin("")
                return
            }
            val autoSearch = DiagnoseUtils.getResultFromAutoSearch(ret !!)
            DiagnoseConstants.VIN_CODE = autoSearch?.vin
            val autoSearchSoftInfos: ArrayList<AutoSearchSoftInfo>? = autoSearch?.autoSearchSoftInfoArrayList
            var language = ""
            // Only the first auto-search entry is used. Its year field is passed to the fragment
            // as the language argument.
            if(autoSearchSoftInfos!=null&&autoSearchSoftInfos.size>0){
                val model: String = autoSearchSoftInfos[0].model
                language = autoSearchSoftInfos[0].year
                args = autoSearchSoftInfos[0].softID
            }

            AutoDiagnoseFragment.getInstance1()?.setCarVin(DiagnoseConstants.VIN_CODE,args,language)

        } else {
            val ret: String? = intent.getStringExtra("VINCVN")
            val softid: String
            if (!TextUtils.isEmpty(ret)) {
                MLog.i(TAG, "CT_HEAD_RET:$ret")
                var vincode = ""
                if (ret !!.contains("VIN:")) {
                    // Takes the text between "VIN:" and the next "}" after it. If no "}" follows,
                    // indexOf returns -1 and substring throws.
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

                // Engine speed is stored only when the key is present. Otherwise the earlier value
                // of RECORD_ENGINESPEED is left unchanged.
                if (ret.contains("EngSpd:")) {
                    DiagnoseConstants.RECORD_ENGINESPEED =
                        ret.substring(ret.indexOf("EngSpd:") + 7, ret.indexOf("}", ret.indexOf("EngSpd:") + 7))
                }

                val currentVin = DiagnoseConstants.VIN_CODE
                val currentActivity = scene.activity
                if (currentActivity != null) {
                    deleteTempSo()
                }
                // Puts back the VIN read before the call to deleteTempSo, so that VIN_CODE keeps
                // the scanned value afterward.
                DiagnoseConstants.VIN_CODE = currentVin

                //分割成String列表
                var scanSoftID = ""
                // Joining back with "," gives the same text as softid. An empty softid splits into
                // one empty item and yields "".
                val scanSoftIDs = softid.split(",")
                for (i in scanSoftIDs.indices) {
                    scanSoftID += if (i == (scanSoftIDs.size - 1)) {
                        scanSoftIDs[i];
                    } else {
                        scanSoftIDs[i] + ","

                    }
                }
                AutoDiagnoseFragment.getInstance1()?.setCarVin(vincode.toString(), scanSoftID)

            }
        }
    }

    private fun sendEmptyVinMessage() {
        val autoSearchFragment = AutoDiagnoseFragment()
        val layoutData = Bundle()
        layoutData.putBoolean("AutoDiagnoseFragment.GET_VIN_SUCCESS", false)
        deleteAndAddFragment(autoSearchFragment, layoutData, false)
    }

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
                            // This throws if the soft state or the AUTOSEARCH soft info is null,
                            // because of the !! on first.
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

    internal fun showSelectCarBrand(carBrandList: List<String>, listener: (Int, CarIcon) -> Unit) {
        showSelectVehiclesDialogFromVINIdentify(carBrandList) { position, vehicles ->
            vinScanSelectVehiclesDialog?.dismiss();
            listener(position,vehicles);
        }
    }
}
