/*
 * Sets up the app's shared services once per launch, in the main process only. onCreate forces the
 * light theme, stores the instance and then calls one initialiser after another: component
 * routing, two HTTP stacks, key-value storage, encrypted logging, state layouts, crash handling,
 * screen units, downloaders, popups and toasts. The crash handler logs the crash, shuts down the
 * device connection and restarts the app. Code elsewhere reaches this object through getInstance.
 */
package com.evtavo.baisc

import android.app.Application
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.bytedance.scene.Scene
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.belrelix.dollarfix.basic.manager.AlarmManager
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.drake.net.NetConfig
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.drake.statelayout.StateConfig
import com.hjq.toast.Toaster
import com.kunminx.architecture.data.config.KeyValueConfigs
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.evtavo.baisc.config.MMKVKeyValueTool
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.interceptor.HttpLoggingAllInterceptor
import com.evtavo.baisc.http.interceptor.RequestNewInterceptor
import com.evtavo.baisc.x5web.WebViewManager
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.utils.MLog
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.zpj.downloader.ZDownloader
import com.zpj.downloader.impl.DownloadMission
import com.zpj.downloader.impl.MissionDownloader
import java.io.File
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import okhttp3.OkHttpClient

/**
 * Open so that an app module can subclass it and still get this startup sequence.
 */
open class BaseApplication: Application() {
    var mainScene: Scene? = null

    companion object {
        @get:JvmName("app")
        lateinit var instance: BaseApplication
            private set
        fun getInstance(): BaseApplication {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the process check, so every process uses the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (ProcessUtils.isMainProcess()) {
            // Assigned before the initialisers run, so any of them that calls getInstance already
            // finds it set.
            instance = this@BaseApplication
            initComponent()
            initHttp()
            KeyValueConfigs.setKeyValueToolImpl(MMKVKeyValueTool())
            val mmkvKeyValueTool = MMKVKeyValueTool()
            initLogan()
            initRefreshLoadMore()
            initStateLayout()
            crash()
            WebViewManager.prepareLoad()
            LogUtils.getConfig().setLogSwitch(false).setSaveDays(3)
            configUnits()
            LinkManager.initLinkManager()
            AlarmManager.initAlarmManager()
            MLog.openDebug(false)
            Aria.init(this).downloadConfig.setMaxTaskNum(3).setConvertSpeed(true).setMaxSpeed(0)
            ZDownloader.register(DownloadMission::class.java,MissionDownloader())
            XPopup.setNavigationBarColor(getColor(com.evtavo.baseres.R.color.bg_color_1a1a1a))
            initToaster()
        }
    }

    private fun initToaster(){
            Toaster.init(this)
            Toaster.setGravity(Gravity.CENTER)
            Toaster.setView(R.layout.base_toast)
    }

    fun crash(){
        // The crash directory is under the app's external files folder.
        var path = "${applicationContext.getExternalFilesDir("crash")!!.absolutePath}${"/DollarFix/crash/"}"
        // The callback runs only when the crash handler catches a crash.
        CrashUtils.init("${applicationContext.getExternalFilesDir("crash")!!.absolutePath}${"/DollarFix/crash"}"
        ) { crashInfo ->
            val time = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
            val crashFile: String = path
            // Logs the crash details to Logan before any teardown, so they are kept even if a
            // later step fails.
            Logan.w(crashInfo.toString(), 1)
            // Closes the device, stops the connect thread and releases the socket server in that
            // order, so no connection is left open before the app restarts.
            DeviceFactoryManager.getInstance().closeCurrentDevice()
            DeviceFactoryManager.getInstance().stopConnectThread()
            DeviceFactoryManager.getInstance().releaseSocketServer()
            AppUtils.relaunchApp(true)
        }
    }

    private fun initStateLayout(){
        // Sets the default empty, error and loading layouts, plus the retry button id inside them.
        StateConfig.emptyLayout = com.evtavo.baseres.R.layout.layout_empty
        StateConfig.errorLayout = com.evtavo.baseres.R.layout.layout_error
        StateConfig.loadingLayout = com.evtavo.baseres.R.layout.layout_loading
        StateConfig.setRetryIds(com.evtavo.baseres.R.id.btn_retry)
        // Each state callback sets a refresh action that shows that same state again.
        StateConfig.onLoading{
            onRefresh {
                showLoading()
            }
        }
        StateConfig.onEmpty{
            onRefresh {
                showEmpty()
            }
        }
        StateConfig.onError{
            onRefresh {
                showError()
            }
        }
    }

    private fun initLogan() {
        // The cache goes in internal storage and the log files in a logan_v1 folder in external
        // storage. Logan takes exactly 16 bytes each for the key and IV.
        val config = LoganConfig.Builder()
            .setCachePath(applicationContext.filesDir.absolutePath)
            .setPath(applicationContext.getExternalFilesDir(null)!!.absolutePath + File.separator + "logan_v1")
            .setEncryptKey16("0123456789012345".toByteArray())
            .setEncryptIV16("0123456789012345".toByteArray())
            .build()
        Logan.init(config)
    }

    private fun  initComponent() {
       // Builds the component config with optimised startup and automatic module registration.
       Component.init(
           false,
           Config.with(this)
               .optimizeInit(true)
               .autoRegisterModule(true)
               .build()
       );
    }

    private fun initRefreshLoadMore(){
    }

    /**
     * Builds the OkGo client with no proxy, full request and response bodies logged at INFO level,
     * and read, write and connect timeouts all set to 30 minutes.
     */
    fun initOkGo() {
        // net config
        val builder = OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .apply {
                    readTimeout(30, TimeUnit.MINUTES)
                }

        // 2. log config
        HttpLoggingAllInterceptor(tag = "OkGo").apply {
            setPrintLevel(HttpLoggingAllInterceptor.Level.BODY)
            setColorLevel(Level.INFO)
            builder.addInterceptor(this)
        }
        builder.readTimeout(30, TimeUnit.MINUTES)
        builder.writeTimeout(30, TimeUnit.MINUTES)
        builder.connectTimeout(30, TimeUnit.MINUTES)

        // request
        OkGo.getInstance().init(this)
            .setOkHttpClient(builder.build())
        OkGo.REFRESH_TIME = 1000
    }

    private fun initHttp(){
        // OkGo is set up first, so both clients are ready once onCreate goes on.
        initOkGo()
        // This second client uses 30-second timeouts, unlike OkGo's 30 minutes.
        NetConfig.initialize("https://api.service.example", this){
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
            HttpLoggingAllInterceptor(tag = "OkGo").apply {
                    setPrintLevel(HttpLoggingAllInterceptor.Level.BODY)
                    setColorLevel(Level.INFO)
                    addInterceptor(this)
            }
            setDebug(false)
                // OkHttp runs interceptors in the order they are added, so the logging interceptor
                // sees each request before RequestNewInterceptor does.
                addInterceptor(RequestNewInterceptor())
                // Responses are parsed by SerializationConverter1, and request failures go to the
                // shared error handler bound to this application.
                setConverter(SerializationConverter1())
                setErrorHandler(BaseApplicationInitHttpErrorHandler(context = this@BaseApplication))
        }
    }

    private fun configUnits()  {
        // Turns off dp and sp scaling, so only sizes given in pt are adapted to the screen.
        AutoSizeConfig.getInstance().unitsManager.setSupportDP(false).setSupportSP(false).supportSubunits = Subunits.PT;
    }
}
