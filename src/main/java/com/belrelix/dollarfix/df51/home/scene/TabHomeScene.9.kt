package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.mibevik.expedition.cto.CToJavaImplements
import com.evtavo.baisc.api.download.bean.OptionJsonBean
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.OptionDecodeUtils
import com.evtavo.baseres.R
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.utils.getLicensePath
import com.evtavo.diagnosebase.utils.getLicenseRootPath
import com.evtavo.diagnosebase.utils.getPublicVehiclesPath

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(), DownloadTaskListener {


    companion object {

        /**
         * The index is passed through the arguments bundle under "index".
         */
        fun newInstance(index: Int): TabHomeScene {
            val scene = TabHomeScene()
            val bundle = Bundle()
            bundle.putInt("index", index)
            scene.arguments = bundle
            return scene
        }
    }


    var downLoadingDialog: DownLoadingDialog? = null

    var sn: String = ""

    var isReset: Boolean = false

    var selectVehicleSoftInfo: SoftPackageEntity? = null

    var userVehicleEntity: UserVehicleEntity? = null


    var LICENCE_SUC = false

    /**
     * 下载option
     */
    private fun downloadOption() {
        // 如果有就不再重复下载
        if (FileUtils.isFileExits(
                "${
                    getPublicVehiclesPath(
                        sn,
                        selectVehicleSoftInfo?.parentSoftPackId!!,
                        selectVehicleSoftInfo?.cur_version!!
                    )
                }${userVehicleEntity?.vin}.JSON"
            )
        ) return
        // Returns before any request when offline, after the local file check has already passed.
        if (!NetworkUtils.isConnected()) {
            showShortToast(R.string.net_networking_error)
            return
        }
        scopeNetLife {
            val vehicleOption = Post<OptionJsonBean>("") {
                downloadOptionVehicleOption()
            }.await()
            // An empty info field gives an empty option, so nothing is saved.
            val option = if (vehicleOption.info.isNullOrEmpty()) "" else {
                OptionDecodeUtils.getVinSystemConfigPo(vehicleOption.info)
            }
            // Saving happens on the IO dispatcher, off the main thread.
            if (!option.isNullOrEmpty()) {
                withIO {
                    downloadOptionSave(option)
                }
            }
        }.catch {
            handleError(it)
        }
    }

    /**
     * 车型授权
     */
    private fun downloadLicense(dialog: DownLoadingDialog) {
        if (!NetworkUtils.isConnected()) {
            showShortToast(R.string.net_networking_error)
            return
        }
        scopeNetLife {
            // The serial number and selected software are reloaded here, before any path is built,
            // because every path below depends on both.
            sn = SPUtils.getInstance().getString("letter_sn")
            userVehicleEntity?.let {
                selectVehicleSoftInfo =
                    CarIconUtils.getInstance().getSoftBySoftPackageId(it.softPackageId)
            }
            val license = Post<OptionJsonBean>("") {
                downloadLicenseRequest()
            }.await()
            val info = license.info

            MLog.e("weq", "写LICENSE")
            // The license arrives as a hex string and is written as raw bytes to LICENSE.DAT under
            // the public vehicles path, then copied to the license path; the copy must follow the
            // write.
            FileUtils.whiteFileText(
                CToJavaImplements.hex2bytes(info),
                getPublicVehiclesPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId,
                    selectVehicleSoftInfo!!.cur_version
                ), "LICENSE.DAT"
            )

            FileUtils.copyLicense(
                getPublicVehiclesPath(
                    sn,
                    this@TabHomeScene.selectVehicleSoftInfo!!.parentSoftPackId,
                    this@TabHomeScene.selectVehicleSoftInfo!!.cur_version
                ),
                getLicensePath(
                    sn,
                    this@TabHomeScene.selectVehicleSoftInfo!!.parentSoftPackId,
                    this@TabHomeScene.selectVehicleSoftInfo!!.cur_version
                )
            )



            MLog.e("weq", "LICENSE完成")
            getCurSelectVehicle()
            MLog.e("weq", "配置完成")


                // Closes the progress dialog once the license and configuration steps finish.
                if (downLoadingDialog != null) {
                    if (downLoadingDialog?.isShow!!) {
                        this@TabHomeScene.downLoadingDialog?.dismiss()
                    }
                }


            // Deletes every subdirectory of the license root except "V" plus the current version,
            // so only the current version's license folder remains; plain files there are kept.
            FileUtils.listFilesInDir(
                getLicenseRootPath(
                    sn,
                    selectVehicleSoftInfo!!.parentSoftPackId
                )
            ).forEach {
                //文件夹名与当前车型文件夹名不同就删除
                if (it.name != "V" + selectVehicleSoftInfo?.cur_version && it.isDirectory) {
                    FileUtils.deleteDirectory(it)
                }
            }
        }.catch {

            handleError(it)
            LICENCE_SUC= false
            if (downLoadingDialog != null) {
                // Makes the close button clickable again on failure so the user can leave the
                // dialog.
                downLoadingDialog?.ivClose?.isClickable = true
            }
        }.finally {
            // LICENCE_SUC is cleared in the catch block, which runs before this one, so a failed
            // request always takes the retry branch even if the flag was set earlier.
            if (LICENCE_SUC) {
                downLoadingDialog?.setProgressStr("99")
                downLoadingDialog?.setProgress(99)

                // After a reset the diagnose tab click is replayed instead of connecting directly.
                if (isReset) {
                    binding?.tvDfDiagnose?.performClick()
                } else {
                    connectAndEnterDiag()
                }
            } else {
                //License下载失败，点击重试
                downLoadingDialog?.let {
                    it.setLicenseFail(true)
                    // On failure the dialog switches to its retry state, and a retry tap runs
                    // whiteLicense through performClick.
                    downLoadingDialog?.setOnLicenseRetryListener(object :
                        DownLoadingDialog.OnLicenseRetryListener {
                        override fun onLicenseRetry() {
                            performClick { whiteLicense() }
                        }

                    })
                }
            }
            // 隐藏loading
            dismissCenterLoadDialog()
        }
    }



    /**
     * 显示更新软件 弹窗
     *
     */
    private fun showUpgradeSoftDialog() {
        MLog.e("weq", "更新诊断软件")
        downloadSoft()

        // downloadSoft has already started above, so a dialog that is already showing is reused
        // rather than opened twice.
        if (downLoadingDialog?.isShow == true) return

        downLoadingDialog = DownLoadingDialog(
            requireActivity(),
            selectVehicleSoftInfo!!.softName!!,
            selectVehicleSoftInfo!!.versionNo!!,
            getString(R.string.detected_the_latest_oem_add_on),
            "Upgrading"
        )

        downLoadingDialog?.setProgressColor(R.color.bg_color_ffcf24)

        // Closing the dialog cancels the current download task by its id; the true flag is passed
        // to Aria's cancel.
        downLoadingDialog?.setOnDismissListener(object :
            DownLoadingDialog.OnDismissListener {
            override fun onDismiss() {
                Aria.download(this@TabHomeScene).load(curDownloadTaskId).ignoreCheckPermissions()
                    .cancel(true)
            }

        })

        // Shown with false as the second argument to showXpopup.
        showXpopup(downLoadingDialog!!, false)

    }
}
