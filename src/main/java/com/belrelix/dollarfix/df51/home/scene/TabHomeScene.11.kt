package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.belrelix.dollarfix.basic.event.dao.WMIUpdateEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTReconnectAction
import com.belrelix.dollarfix.basic.manager.DeviceScanManager
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.BluetoothFirmwareFixDialog
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scope
import com.feasycom.common.utils.MsgLogger
import com.feasycom.ota.utils.XmodemUtils
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_GPT
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.GptWebScene
import com.evtavo.baseres.R.string
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home tab scene. It is also the listener for Aria download callbacks, so the registration is
 * dropped in onDestroy.
 */
class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {
    private var index by bundle(0)
    private var grantShare = false
    private var gptHeight = 0
    private var isUpgrading = false
    var bluetoothFirmwareFixDialog: BluetoothFirmwareFixDialog? = null
    val centerAdapter: BindingAdapter = CenterAdapter(R.layout.item_home_center)
    lateinit var userInfoDao: UserInfoDao

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onTaskStart(task: DownloadTask?) {
    }

    override fun onTaskStop(task: DownloadTask?) {
    }

    override fun onTaskCancel(task: DownloadTask?) {
    }

    override fun onPre(task: DownloadTask?) {
    }

    override fun onTaskPre(task: DownloadTask?) {

    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    override fun onWait(task: DownloadTask?) {
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isNeedAlarm(): Boolean {
        return false
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWmiUpdateEvent(wmiUpdateEvent: WMIUpdateEvent?) {
    }

    fun goToGpt() {
        val access_token = SPUtils.getInstance().getString("access_token")
        val defaultSn = CarIconUtils.getInstance().defaultSn
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
            // Assumes a logged-in user has at least one cached userInfo row. An empty list throws
            // here.
            val infoEntity =  userInfoDao.userInfo[0]
            val email = SPUtils.getInstance().getString("account_email")
            val bundle = Bundle()
            // The URL extends H5_GPT with "&", so H5_GPT must already contain a query string. The
            // values are inserted without URL encoding.
            bundle.putString("bundle_key_url", "$H5_GPT&user_name=${infoEntity.name}&email=$email&user_id=${infoEntity.id}&token=$access_token&appid=9205&serialNo=$defaultSn&sn=$defaultSn&lang=${LangManager.getLocaleLanguage()}")
            pushScene(GptWebScene::class.java, bundle)
        }else{
            // A user who is not logged in is routed to the login scene instead of the GPT page.
            pushScene("m.Login")
        }
    }

    /**
     * Runs every dialog update on the UI thread because OTA progress can be reported from a worker
     * thread. A percentage of 0 or less leaves the progress bar as it is, while the status is
     * still handled.
     */
    private fun uiOTAProgressUpdate(percentage: Float, status: Int) {
        ThreadUtils.runOnUiThread {
            if (percentage > 0) {
                bluetoothFirmwareFixDialog?.setProgress(percentage.toInt())
                bluetoothFirmwareFixDialog?.setProgressStr(percentage.toInt().toString())
            }

            // On finish the BT reconnect is posted, the scan is unlocked, and isUpgrading is
            // cleared. The toast, dismiss and model refresh are queued on the UI thread
            // separately.
            if (status == XmodemUtils.OTA_STATUS_FINISH) {
                ThreadUtils.runOnUiThread {
                    showShortToast(string.repair_suc)
                    bluetoothFirmwareFixDialog?.dismiss()
                    scope {
                        val homeSceneModel = sceneModel<HomeSceneModel>()
                        homeSceneModel.refreshAfterRepair(this@TabHomeScene)
                    }
                }
                BTReconnectAction().post()
                DeviceScanManager.unlockAndSearch();
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail))
                bluetoothFirmwareFixDialog?.isShowRetry(true)
                isUpgrading = false
            } else if (status == XmodemUtils.OTA_STATUS_BEGIN) {
                MsgLogger.e("uiOTAProgressUpdate => 开始升级")
                isUpgrading = true
            } else if (status == XmodemUtils.OTA_STATUS_PROCESSING) {

            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_MODEL_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " nameNotMatch")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_APP_VERSION_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " versionIsLow")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            } else if (status == XmodemUtils.OTA_STATUS_VERIFY_FAILED) {
                bluetoothFirmwareFixDialog?.setTips(getString(string.repair_fail) + " versionIsHigh")
                bluetoothFirmwareFixDialog?.isShowRetry(true)
            }
        }
    }

    data class CenterAdapterBean(
        @DrawableRes val icon: Int,
        val name: String,
        val id: Int
    ){

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this scene's Aria download registration so callbacks stop after destroy.
        Aria.download(this).unRegister()
    }

    companion object {
        /**
         * Stores index under the "index" key, which the bundle-backed index property reads,
         * defaulting to 0.
         */
        fun newInstance(index: Int): TabHomeScene {
            val scene = TabHomeScene()
            val bundle = Bundle()
            bundle.putInt("index", index)
            scene.setArguments(bundle)
            return scene
        }
    }

}
