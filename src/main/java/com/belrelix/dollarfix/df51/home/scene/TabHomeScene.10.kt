package com.belrelix.dollarfix.df51.home.scene

import android.view.Gravity
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.interceptor.ELM327ModeInterceptor
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.CreateVehicleDialog
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.home.scene.messenger.VehicleChangeMessenger
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.feasycom.spp.controler.FscSppCentralApi
import com.feasycom.spp.controler.FscSppCentralApiImp
import com.feasycom.spp.controler.FscSppCentralCallbacksImp
import com.evtavo.baisc.api.download.bean.DownLoadBinBean
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.BaseInfoBean
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.messenger.VehicleList
import com.evtavo.diagnosebase.utils.extend.isNumber

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {
    var isNeedUpgradeDownloadBin: Boolean = false
    var newDownloadBinVer: Float = 0.0f
    var newDownloadBinVerStr: String = ""
    var newDownloadBinUpgradeTips: String = ""
    var mMessenger: CarInfoMessenger? = null
    var mSppCentralApi: FscSppCentralApi? = null
    private var curDownloadTaskId: Long = 0
    private var upgradeDownloadBinDialog: InfoGlobalBottomDialog? = null
    val elm327ModeInterceptor: ELM327ModeInterceptor?
    var isOBD = false
    private var downLoadingDialog: DownLoadingDialog? = null

    /**
     * 获取线上固件版本，判断是否需要升级
     */
    private fun getOnlineVer() {
        // The online check runs only when a device is connected and supports diagnose mode;
        // otherwise the upgrade flags keep their previous values.
        if (LinkManager.isStateConnected() && LinkManager.isSupportDiagMode()) {
            scopeNetLife {
                setSn(SPUtils.getInstance().getString("letter_sn"))
                var version = LinkManager.getDownloadVer()
                if (version == null) {
                    version = "0.01"
                }
                // substring(1) drops the first character of the stored version before the numeric
                // check; a missing version becomes "0.01" and yields "0.01"'s tail "01". Any
                // non-numeric remainder falls back to "1.0", so currentVer.toFloat() below cannot
                // throw.
                val substring = version.substring(1)
                val currentVer = if (substring.isNumber()) substring else "1.0"
                val deferred = Get<DownLoadBinBean>("") {
                    setQuery("sn", checkNotNull(LinkManager.getSn()))
                    setQuery("version", (LinkManager.getDownloadVer() ?: ""))
                }
                val bean = deferred.await()

                // Results are applied only while binding is non-null, so a response that arrives
                // after the view is gone leaves the upgrade flags untouched.
                binding?.let {

                    // Versions are compared as floats, so "1.10" counts as 1.1 and is lower than
                    // "1.9". An upgrade is flagged only when the server version is higher and the
                    // bean also reports upgradesAvailable.
                    if (currentVer.toFloat() < bean.version.toFloat() && bean.upgradesAvailable) {
                        newDownloadBinVer = bean.version.toFloat()
                        newDownloadBinVerStr = bean.version
                        isNeedUpgradeDownloadBin = true
                        newDownloadBinUpgradeTips = bean.remark
                    } else {
                        isNeedUpgradeDownloadBin = false
                    }
                }
            }.catch { }
        }
    }

    /**
     * 提示创建车型
     */
    private fun showHasVinAddVehiclDialog() {
        val dialog = CreateVehicleDialog(requireActivity())
        dialog.setOnJumpTOAddVehicle(object : CreateVehicleDialog.OnJumpTOAddVehicle {
            override fun jump() {
                pushScene("m.ADD_VEHICLE")
            }
        })
        if (!dialog.isShow) {
            showXpopup(dialog, false)
        }
    }

    private fun getBaseInfo() { // 获取首页广告图
        scopeNetLife {

            val deferred =
                Get<BaseInfoBean>("") {
                    setQuery(
                        "tenantId",
                        SPUtils.getInstance().getString(USER_TENANTID).toIntOrNull() ?: 0
                    )
                }
            val bean = deferred.await()

            SPUtils.getInstance().put("MULTI_CHANNEL_OPEN", bean.multiChannel)
            SPUtils.getInstance().put("TAB_HOME_AD_URL", bean.image)
            SPUtils.getInstance().put("HAS_UPGRADE", bean.version)

            // The ad URL is read back from SPUtils after being written, so the image shown always
            // matches the persisted value.
            val urlNow = SPUtils.getInstance().getString("TAB_HOME_AD_URL", "")
            // binding!! throws if the view is gone; the surrounding catch swallows it.
            roundedImgLoader(urlNow, binding?.ivAd!!)
        }.catch { }
    }

    private fun showUpgradeDownloadBinDialog() {
        // Returns early while the dialog is already showing so a second copy is not stacked on
        // top.
        if (upgradeDownloadBinDialog != null && upgradeDownloadBinDialog!!.isShow) {
            return
        }
        upgradeDownloadBinDialog = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()) {
            it.setText(InfoGlobalUtil.Ids.tv2Id, R.string.new_firmware_version_detected)
                .setText(InfoGlobalUtil.Ids.tv3Id, getString(R.string.new_version, newDownloadBinVerStr))
                .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.CENTER_HORIZONTAL)
                .setText(InfoGlobalUtil.Ids.tv4Id, R.string.when_upgrading)
                .setText(InfoGlobalUtil.Ids.actionId, R.string.upgrade)
                .setTV4Style(InfoGlobalUtil.TV4Style.Shapebg)
                .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                    // Closing the dialog clears the upgrade flag and then continues into
                    // diagnosis, through the ELM327 interceptor in OBD mode or by clicking the
                    // diagnose button otherwise.
                    isNeedUpgradeDownloadBin = false
                    upgradeDownloadBinDialog?.dismiss()
                    if (isOBD) {
                        // elm327ModeInterceptor must be set whenever isOBD is true, or this
                        // throws.
                        elm327ModeInterceptor!!.onClick(null)
                    } else {
                        binding?.tvDfDiagnose?.performClick()
                    }
                }
                .setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                    pushScene("d.fix")
                    upgradeDownloadBinDialog?.dismiss()
                }
        }
        upgradeDownloadBinDialog?.let { showXpopup(it, false) }
    }

    private fun initBluetoothFixSdk() {
        // The SPP API instance is created once and reused; callbacks are replaced on every call.
        if (mSppCentralApi == null) mSppCentralApi = FscSppCentralApiImp.getInstance()
        mSppCentralApi?.setCallbacks(object : FscSppCentralCallbacksImp() {
            override fun bondIng() {

            }


            override fun otaProgressUpdate(address: String?, percentage: Float, status: Int) {
                uiOTAProgressUpdate(percentage, status)
                MLog.e("weq", "progress::$percentage-----$status")
            }

            override fun packetReceived(
                address: String,
                strValue: String,
                hexString: String,
                data: ByteArray
            ) {

            }

            override fun sppPeripheralDisconnected(address: String?) {

            }
        })
    }

    fun initSoftPackage() {
        // Messenger input 1 selects the DND-mode package path, 2 the other path; nothing happens
        // while mMessenger is null.
        if (LinkManager.isSupportDndMode()) {
            mMessenger?.input(1)
        } else {
            mMessenger?.input(2)
        }
    }

    fun initVehicle() {
        // 初始化车型
        if (SPUtils.getInstance().getBoolean("IS_LOGIN")) {
            VehicleChangeMessenger().input(VehicleList())
        }
        getCurSelectVehicle()
    }

    override fun onTaskRunning(task: DownloadTask?) {
        MLog.e("weq", "下载进度==${task?.percent}-----下载速度==${task?.convertSpeed}")
        if (downLoadingDialog != null && task != null) {
            downLoadingDialog!!.setProgressStr(task.percent.toString())
            downLoadingDialog!!.setProgress(task.percent)
            downLoadingDialog!!.setVelocity(task.convertSpeed.uppercase())
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        // On failure the task is cancelled with its file removed, the speed label is cleared and a
        // retry option is offered.
        if (curDownloadTaskId > -1L) {
            downLoadingDialog?.setVelocity("")
            Aria.download(this)
                .load(curDownloadTaskId)
                .ignoreCheckPermissions()
                .cancel(true)
            downLoadingDialog?.isShowRetry(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the download listener on stop, so progress callbacks after this point do not
        // reach the dialog.
        Aria.download(this).unRegister()
    }

}
