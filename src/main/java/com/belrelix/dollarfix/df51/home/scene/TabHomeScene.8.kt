package com.belrelix.dollarfix.df51.home.scene

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.bytedance.scene.navigation.OnBackPressedListener
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.belrelix.dollarfix.df51.home.dialog.VehicleDialog
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.DiagnosePoint
import com.drake.net.utils.withIO
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.DiagMainScene
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.utils.getDownloadZipPath
import com.evtavo.diagnosebase.utils.getLicensePath
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath
import com.evtavo.diagnosebase.utils.getSNPath
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener  {

    @JvmField var mMessenger: CarInfoMessenger? = null
    var selectVehicleSoftInfo: SoftPackageEntity?=null
    private var downLoadingDialog: DownLoadingDialog? = null
    var sn = ""
    private var userVehicleEntity:UserVehicleEntity?=null
    var vehicleDialog: VehicleDialog? =null
    private var isReset: Boolean = false

    private fun vehicleSelect() {
        logEvent("home_vehicle_click")
        vehicleDialog = VehicleDialog(requireActivity())
        vehicleDialog?.setOnVehicleDialogListener(object : VehicleDialog.OnVehicleDialogListener {
            override fun onClick() {
                logEvent("home_vehicle_edit_click")
                pushScene("m.VEHICLE")
                vehicleDialog!!.dismiss()
            }

            override fun login() {
                pushScene("m.Login")
                vehicleDialog!!.dismiss()
            }

            override fun onResult(userVehicleEntity: UserVehicleEntity) {
                logEvent(event = "home_vehicle_switch_click")
                // The selection is re-read and the animation replayed after a switch.
                getCurSelectVehicle()
                showShortToast(com.evtavo.baseres.R.string.vehicle_switching_successful)
                changeAnimation()
            }
        })
        // The dialog is shown only when it is not already visible.
        if (vehicleDialog?.isShow()!!.not())
            showXpopup(vehicleDialog  as BasePopupView)

    }

    private fun showDisconnectDialog() {
            showXpopup(CenterCustomDialog(requireActivity())
                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                .setMsg(com.evtavo.baseres.R.string.bt_disconnect_warmmsg)
                .setOnActionListener(disconnectActionListener()),true)
    }

    private fun connectAndEnterDiag() {
            // runBlocking holds the calling thread until connectAndEnterDiagIo finishes on the IO
            // dispatcher. Only after that are the fields below read.
            if (isReset)
                runBlocking {
                    withIO {
                        connectAndEnterDiagIo()
                    }
                }
            val softName = selectVehicleSoftInfo?.softPackId ?: ""
            val softPId = selectVehicleSoftInfo?.softPackId ?: ""
            val modelYear = userVehicleEntity?.year ?: ""
            val vinCode = getUserVehicleDao().selectVehicle.vin ?: ""
            val manufacturer = userVehicleEntity?.manufacturer ?: ""
            val auto = userVehicleEntity?.vehicleModel ?: ""
            // When DND mode is supported and the license folder for this sn, parent package and
            // version is missing or empty, the license is downloaded first. Entry into diagnosis
            // stops here.
            if (FileUtils.listFilesInDir(
                    getLicensePath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    )
                )
                    .isNullOrEmpty() && LinkManager.isSupportDndMode()
            ) {
                showCenterLoadDialog()
                downloadLicense(null)
                return
            }
            // The license is copied into the public vehicles path, which is the softPath handed to
            // DiagMainScene below.
            if (LinkManager.isSupportDndMode()) {
                MLog.e("weq", "开始拷贝LICENSE")
                FileUtils.copyLicense(
                    getLicensePath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    ),
                    getPublicVehiclesPath(
                        sn,
                        selectVehicleSoftInfo!!.parentSoftPackId,
                        selectVehicleSoftInfo!!.cur_version
                    )
                );
                MLog.e("weq", "拷贝LICENSE完成")
            }
            // These DiagnoseConstants globals are set before the push so they already hold this
            // vehicle's VIN and input type when DiagMainScene starts.
            DiagnoseConstants.DIAG_AutoSearchSetArgs = ""
            DiagnoseConstants.INPUT_VIN = vinCode
            DiagnoseConstants.DIAG_INPUT_TYPE = "17"
            DiagnoseConstants.driviceConnStatus = true
            val args = Bundle()
            args.putString("sn", sn)
            // The language code is uppercased, for example "en" becomes "EN".
            args.putString("lan", LangManager.getLanguage().uppercase())
            // The version is prefixed with "V", so a cur_version of "1.05" is passed as "V1.05".
            args.putString("version", "V${selectVehicleSoftInfo!!.cur_version}")
            args.putString("softName", softName)
            args.putString("softPId", softPId)
            args.putString("modelYear", modelYear)
            args.putString("manufacturer", manufacturer)
            args.putString("mode", auto)
            args.putString(
                "softPath",
                getPublicVehiclesPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId,
                    selectVehicleSoftInfo!!.cur_version
                )
            )
            args.putString("vinCode", vinCode)
            args.putBoolean("diagnose",false)
            logEvent("home_diag_click",args)
            // SingleTaskPredicate removes any DiagMainScene already on the stack, so only one copy
            // exists after the push. It is pushed as translucent.
            val pushOptions = PushOptions.Builder()
                .setRemovePredicate(PushOptions.SingleTaskPredicate(DiagMainScene::class.java))
                .setTranslucent(true).build()
            getNavigationScene()?.push(DiagMainScene::class.java, args, pushOptions)
            mMessenger?.input(DiagnosePoint(SPUtils.getInstance().getString("user_id"),"28"))
    }

    override fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            (parentScene as BaseScene<*>) noun ColorDrawable(Color.BLACK)
            setAppearanceLightStatusBars(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigatorBarColor(com.evtavo.baseres.R.color.bg_color_333333)
        requireNavigationScene().addOnBackPressedListener(this, object : OnBackPressedListener {
            var time: Long = 0
            override fun onBackPressed(): Boolean {
                // The toast consumes the first press, and a second press exits only if it comes
                // soon after. toSeconds truncates, so a gap of 2.9 s counts as 2 and still exits;
                // the window closes only from 3 whole seconds on.
                if (time == 0L || TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - time) > 2) {
                    showShortToast(getString(com.evtavo.baseres.R.string.nav_interrupt_tip))
                    time = System.currentTimeMillis()
                    return true
                } else {
                    requireActivity().finish()
                    // The activity is finished here, and returning false leaves the press
                    // unconsumed.
                    return false
                }
            }
        });
        initData()
    }

    override fun onToolbarBack() {
        super.onToolbarBack()
    }

    /**
     * The bar is forced to 100 before the same dialog switches to the install phase.
     */
    override fun onTaskComplete(task: DownloadTask) {
        MLog.e("weq", "下载完成")
        downLoadingDialog?.apply {
            setProgressStr("100")
            setProgress(100)
            unzip(this)
        }
    }

    /**
     * The close control is made unclickable while installing, and the bar is reset to 0 in the
     * install colour.
     */
    private fun unzip(it: DownLoadingDialog) {
        it.getIvClose()?.isClickable = false
        it.setTitle(com.evtavo.baseres.R.string.installing)
        it.setProgressStr("0")
        it.setProgress(0)
        it.setProgressColor(com.evtavo.baseres.R.color.bg_color_1CD6B1)
        // Unzipping runs on a new IO scope that is not bound to this scene. The archive path is
        // the download folder, then softPackId, then ".zip", and it is extracted into the sn
        // folder.
        CoroutineScope(Dispatchers.IO).launch {
            FileUtils.unZipEx(
                getDownloadZipPath() + selectVehicleSoftInfo!!.softPackId + ".zip",
                getSNPath(sn),
                true,
                unzipListener(it)
            )
        }
    }

    /**
     * The option file and the license are fetched only after extraction has finished.
     */
    private fun setOptionAndLicense(it:DownLoadingDialog) {
        MLog.e("weq", "解压完成，下载配置文件和LICENSE")
        downloadOption()
        downloadLicense(it)
    }

}
