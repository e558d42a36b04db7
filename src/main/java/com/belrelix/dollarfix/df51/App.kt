/*
 * Sets up the app's libraries once per process in onCreate, calling each in a fixed order:
 * Facebook SDK, the serial Bluetooth API, pull-to-refresh labels and default header/footer
 * factories, logging context, the VIN scanner module, instant messaging, the language service, and
 * the crash screen config. getAllProcessName finds the current process's name by matching its pid
 * against the running app processes.
 */
package com.belrelix.dollarfix.df51

import android.app.ActivityManager
import android.content.Context

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.cnlaunch.diagnosemodule.service.multilanguage.MultiLanguageService1
import com.facebook.FacebookSdk
import com.feasycom.spp.controler.FscSppCentralApiImp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.baisc.BaseApplication
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.thinkim.ThinkIM

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)

        FscSppCentralApiImp.getInstance(this).initialize()

        // These static labels are set before any refresh layout exists, so every ClassicsHeader
        // and ClassicsFooter the default creators build later shows them.
        ClassicsHeader.REFRESH_HEADER_PULLING = "Pull down previous page"
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Previous page"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Loading"

        ClassicsFooter.REFRESH_FOOTER_PULLING = "Pull up next page"
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "Next page"

        MLog.mContext = this
        // The default creators apply only to SmartRefreshLayouts created after this call. The
        // header turns off its last-refresh time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context).setEnableLastTime(false)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context)
        }
        com.evtavo.vinscanner.App.onCreate(this)
        // im init
        initIm()

        MultiLanguageService1.init(this)
        // Turns off the custom crash activity by building the config with enabled(false) and
        // applying it.
        CaocConfig.Builder.create().enabled(false).apply()
    }

    private fun isMainProcess(): Boolean {
        val processName = getAllProcessName()
        return processName == packageName
    }

    /**
     * Returns the name of the running process whose pid equals this process's pid. If no entry
     * matches, it returns packageName, so isMainProcess then reports true.
     */
    private fun getAllProcessName(): String {
        val pid = android.os.Process.myPid()
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppList = activityManager.runningAppProcesses
        for (processInfo in runningAppList) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return packageName
    }

    private fun initIm() {
        ThinkIM.init(this, 62)
    }
}
