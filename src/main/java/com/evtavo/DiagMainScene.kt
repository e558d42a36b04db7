/*
 * Hosts one vehicle diagnosis session as a scene and ties it to the scene's lifecycle.
 * onCreateView inflates the layout and registers a view-fit callback. onViewCreated turns off the
 * heartbeat, takes over the back key and creates a screen-dim wake lock, which is then held from
 * onResume to onPause. onActivityCreated reads the launch arguments, checks the supply voltage,
 * adds the toolbar scene and starts the diagnosis through DiagnoseCreate. onDestroyView undoes
 * this setup, while screenshot broadcasts received in between are saved through ThinkFileService.
 */
package com.evtavo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.physics.serialport.SerialPort
import com.belrelix.dollarfix.basic.manager.HeartbeatManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.drake.net.utils.scopeLife
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.PhysicsCommonUtils
import com.evtavo.connect.physics.utils.ReceiverRegisterCompat
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.DiagnoseMode
import com.evtavo.diagnosebase.bean.DiagnoseBean
import com.evtavo.diagnosebase.server.startDiagnoseAppActivity
import com.evtavo.diagnosebase.toolbar.ToolbarScene
import com.evtavo.diagnosebase.utils.THINK_FILE_SERVICE
import com.evtavo.diagnosebase.utils.bindService
import com.evtavo.diagnosebase.utils.startServiceWhenNotRunning
import com.evtavo.diagnosebase.utils.SoundUtils
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.diagserver.server.ThinkFileService
import com.evtavo.toolbar.bar.BottomBarFunction
import com.evtavo.tt.diagnosebases.R
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can override isCN, isDebug and onToolbarBack.
 */
open class DiagMainScene : GroupScene() {
    private val TAG = "DiagMainScene"

    private val MAIN_SCENE_TITLE = "title"

    /**
     * Created in onViewCreated, so that method must run before onResume acquires the lock and
     * onPause releases it.
     */
    private lateinit var newWakeLock: PowerManager.WakeLock


    /**
     * Found in onCreateView and null before that; the private setter leaves the assignment to this
     * class.
     */
    var sbholder: View? = null
        private set
    var nbholder: View? = null
        private set
    /**
     * Filled from the "softPId" argument, where the values "DEMO" and "AUTOSEARCH" change the
     * power check and the chosen diagnosis mode.
     */
    var softPackageId = ""
    /**
     * Created on first use by showNoPowerData and reused on later calls.
     */
    private var serialportConnectFailDialog: MessageDialog? = null
    /**
     * Reads the "path" extra of a media-scan broadcast, and does nothing when it is absent. The
     * image is saved through ThinkFileService on the IO dispatcher; if that class cannot be
     * loaded, it falls back to binding the service.
     */
    private val screenshotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.getString("path")?.let { path ->
                try {
                    val service = ServiceManager.get(ThinkFileService::class.java)
                    CoroutineScope(Dispatchers.IO).launch {
                        saveScreenshot(service, path, this@DiagMainScene)
                    }
                } catch (e: NoClassDefFoundError) {
                    e.printStackTrace()
                    tryToSaveImageReport(path)
                }
            }
        }
    }


    /**
     * Starts the file service if it is not running and binds to it; once it connects, the report
     * is saved in a scope tied to this scene. Without a scene context nothing happens.
     */
    private fun tryToSaveImageReport(path: String){
        getSceneContext()?.run {
            startServiceWhenNotRunning(this, THINK_FILE_SERVICE)
            bindService(THINK_FILE_SERVICE,onServiceConnected = {
                this@DiagMainScene.scopeLife {
                    saveImageReport(path, this@run)
                }
            })
        }
    }

    /**
     * The cast needs the layout's root to be a ViewGroup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): ViewGroup {
        setTheme(R.style.diagnose_theme)
        return inflater.inflate(R.layout.diag_fragment_diag_main, container, false).also {
            sbholder = it.findViewById(R.id.sbholder)
            nbholder = it.findViewById(R.id.nbholder)
            var root = it.findViewById<View>(R.id.diag_root_layout)
            // Kept in a field so that onDestroyView removes the same callback instance it added.
            fitCallback = onCreateViewFitCallback(root)
            ViewFitUtil.Helper.addCallback(requireActivity(), fitCallback)
        } as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays off while this view exists and is turned back on in onDestroyView.
        HeartbeatManager.disableHeartbeat()
        MLog.e("display", "current_scene-----" + this.javaClass.simpleName)
        LogUtils.e("onViewCreated DiagnoseMain")
        // Returning true stops the navigation from popping by itself, so onToolbarBack alone
        // decides what the back key does.
        requireNavigationScene().addOnBackPressedListener(this) {
            onToolbarBack()
            true // 拦截返回
        }
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        newWakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock"
        )
    }

    private var fitCallback: ViewFitUtil.FitCallback? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set to true here and back to false in onDestroyView.
        DiagnoseConstants.IS_DIAGNOSE = true
        DiagnoseConstants.API_CONFIG_CN = isCN()
        registerScreenshotReceiver()
        val bottomBarFunction = BottomBarFunction(requireActivity(), 1)
        bottomBarFunction.setTheme_2(R.style.diagnose_theme)
        scope.register(javaClass, this)
        // An empty or missing "sn" argument falls back to the saved "serialNo"; a non-empty
        // argument such as "A1" is used and also written back under that key.
        val sn = if (TextUtils.isEmpty(arguments?.getString("sn"))) {
            SPUtils.getInstance().getString("serialNo")
        } else {
            arguments?.getString("sn")
        }
        if (!TextUtils.isEmpty(sn)) {
            SPUtils.getInstance().put("serialNo", sn)
        }


        //诊断语言，默认取当前诊断语言
        val language = arguments?.getString("lan") ?: AndroidToLan.getCurrentDiagnoseLang()
        //版本号
        val version = arguments?.getString("version")
        //软件名
        val softName = arguments?.getString("softName") ?: ""
        //软件ID
        softPackageId = arguments?.getString("softPId") ?: ""
        //软件路径
        val softPath = arguments?.getString("softPath") ?: ""
        //是否工厂IO测试
        val isFactoryIoTest = arguments?.getBoolean("isFactoryIoTest") ?: false
        val inputModel = arguments?.getString("inputModel", "")
        val isDemoConnect = arguments?.getBoolean("isDemoConnect") ?: false
        var diagMode = DiagnoseMode.DEFAULT

        // A missing "diagMode" reads as 0 and falls to AUTOSEARCH_DEFAULT, so only the value 6
        // gives DEFAULT, and the initial DEFAULT is always replaced.
        when(arguments?.getInt("diagMode") ?: 0){
            1 -> diagMode = DiagnoseMode.TPMS_GUN
            2 -> diagMode = DiagnoseMode.TPMS_SERIALPORT
            3 -> diagMode = DiagnoseMode.AUTOSEARCH_AIT
            4 -> diagMode = DiagnoseMode.AUTOSEARCH_ADAS
            5 -> diagMode = DiagnoseMode.AUTO_SEARCH_OPEN
            6 -> diagMode = DiagnoseMode.DEFAULT
            else -> diagMode = DiagnoseMode.AUTOSEARCH_DEFAULT
        }
        val isInputAutoDiagnoseVin= arguments?.getBoolean("isInputAutoDiagnoseVin", false)
        val vin= arguments?.getString("vinCode", "")
        val year= arguments?.getString("modelYear", "")
        val plate= arguments?.getString("plate", "")?: ""
        //供电电压低于6V时提示无电源并停止进入诊断
        if (PhysicsCommonUtils.getInstance().checkPower) {
            if (softPackageId == "DEMO" && isDemoConnect) {
                val bskVolt = SerialPort.bskSerialPortCheck(PhysicsCommonUtils.getInstance().power_device)
                if (bskVolt < 6.0) {
                    showNoPowerData()
                    return
                }
            } else if (softPackageId != "DEMO") {
                val bskVolt = SerialPort.bskSerialPortCheck(PhysicsCommonUtils.getInstance().power_device)
                if (bskVolt < 6.0) {
                    showNoPowerData()
                    return
                }
            }
        }
        // Gets the same bottomBarFunction that is later passed to DiagnoseCreate, plus the package
        // id.
        var scene = ToolbarScene(bottomBarFunction).apply {
            arguments = Bundle().apply {
                putString("softPId", softPackageId)
            }
        }
        add(R.id.scene_container_title, scene, MAIN_SCENE_TITLE)

        // Looks the root up through the activity and makes it non-focusable.
        val fakeView = activity?.findViewById<View>(R.id.diag_root_layout)
        fakeView?.isFocusable = false

        // Only a non-empty input model overwrites DIAG_INPUT_TYPE; otherwise any earlier value
        // remains.
        if(!TextUtils.isEmpty(inputModel)){
            DiagnoseConstants.DIAG_INPUT_TYPE = inputModel.toString()
        }
        var compileNdkDiagMode = diagMode
        // An AUTOSEARCH package with the VIN-input flag set runs in AUTOSEARCH_INPUT, whatever
        // diagMode was chosen.
        if(softPackageId == "AUTOSEARCH" && isInputAutoDiagnoseVin == true){
            compileNdkDiagMode = DiagnoseMode.AUTOSEARCH_INPUT
        }
        MLog.e("weq", "startDiagnose---------------")
        DiagnoseCreate.Bluetooth(false)
            .login(LoginFunction())
            .bottomBar(bottomBarFunction)
            .Start(requireActivity(), sn!!, softName, softPackageId, softPath, this,true, language, compileNdkDiagMode, inputModel, isFactoryIoTest, isDemoConnect, isInputAutoDiagnoseVin == true, vin!!, DiagnoseBean().also {
                // The plate defaults to "" when absent; the bean carries plate, VIN and model year
                // into the session.
                it.plate = plate
                it.vin = vin
                it.year = year!!
            })


        // Assigned after Start, from the same isCN value used for API_CONFIG_CN.
        DiagnoseCreate.cn = isCN()
    }

    /**
     * Registered on the activity, which is why onDestroyView unregisters it through
     * requireActivity.
     */
    private fun registerScreenshotReceiver() {
        val filter = IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        filter.addDataScheme("file")
        ReceiverRegisterCompat.registerReceiver(
            requireActivity(),
            screenshotReceiver,
            filter
        )
    }

    override fun onResume() {
        super.onResume()
        newWakeLock.acquire()
    }

    override fun onPause() {
        super.onPause()
        newWakeLock.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The unplug tip is shown before IS_DIAGNOSE is cleared and before the diagnosis is
        // destroyed.
        if (DiagnoseCreate.mShowUnplugConnectorTip) {
            SoundUtils.getInstance(requireActivity()).play(16)
            showUnplugTheConnectorTip()
        }
        DiagnoseConstants.IS_DIAGNOSE = false
        LogUtils.e("onDestroyView DiagnoseMain")
        requireActivity().unregisterReceiver(screenshotReceiver)
        DiagnoseCreate.destory()
        ViewFitUtil.Helper.removeCallback(requireActivity(), fitCallback)
        LinkManager.enter327Mode()
        // The heartbeat comes back last, after the diagnosis is destroyed and the link mode call
        // is made.
        HeartbeatManager.enableHeartbeat()
    }

    private fun showUnplugTheConnectorTip() {
        startDiagnoseAppActivity("exit")
    }

    /**
     * A dialog that is already showing is not shown again, so repeated calls do not stack copies;
     * confirming pops this scene.
     */
    private fun showNoPowerData() {
        if (null == serialportConnectFailDialog) {
            serialportConnectFailDialog = MessageDialog(
                requireActivity(),
                StringUtils.getString(R.string.diag_common_title_tips),
                StringUtils.getString(com.evtavo.connect.R.string.msg_serialport_connect_state_fail_with_no_power),
                false
            ).also {
                it.setAlphaOnClickListener(
                    com.evtavo.tt.diagnosebases.R.string.diag_sure,
                    true
                ) { getNavigationScene()?.pop() }
            }
        }
        if (serialportConnectFailDialog != null && !serialportConnectFailDialog!!.isShowing) {
            serialportConnectFailDialog?.show()
        }
    }

    /** Leaves the diagnosis as its exit does (a running one asks first); without one the scene closes. */
    open fun onToolbarBack() {
        if (DiagnoseCreate.diagEnterLogic != null) DiagnoseCreate.exitDiagnose() else requireNavigationScene().pop()
    }

    /**
     * False by default. onActivityCreated reads it twice, for API_CONFIG_CN and for
     * DiagnoseCreate.cn.
     */
    open fun isCN() = false
    open fun isDebug() = false
}
