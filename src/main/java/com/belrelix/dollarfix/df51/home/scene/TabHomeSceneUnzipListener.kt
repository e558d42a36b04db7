/*
 * Handles the unzip of a downloaded vehicle software package. Progress and errors go to the main
 * thread through scene.safeRunMain, while success works directly. On success it marks the selected
 * package's version as current and removes the archive and stale version folders. It then records
 * the install path in the DAO and hands the dialog to setOptionAndLicense.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.UnZipListener
import com.evtavo.diagnosebase.utils.getDownloadZipPath
import com.evtavo.diagnosebase.utils.getPublicVehiclesRootPath

class TabHomeSceneUnzipListener(
    private val scene: TabHomeScene,
    private val dialog: DownLoadingDialog,
) : UnZipListener {
    override fun progress(step: Int, total: Int) {
        scene.safeRunMain(TabHomeSceneUnzipProgressAction(step, total, dialog))
    }

    override fun success() {
        var carPath = ""
        // This must happen first, because the folder names kept below are built from cur_version;
        // a versionNo of 3.1 keeps only the entry named V3.1.
        scene.selectVehicleSoftInfo!!.cur_version = scene.selectVehicleSoftInfo!!.versionNo
        // Drop the downloaded archive and every version folder except the current one, on this
        // (unzip) thread, before the install path is recorded
        run {
            FileUtils.deleteFile(getDownloadZipPath() + scene.selectVehicleSoftInfo!!.softPackId + ".zip")
            FileUtils.listFilesInDir(getPublicVehiclesRootPath(scene.sn, scene.selectVehicleSoftInfo!!.parentSoftPackId)).forEach {
                // Only directories are deleted; plain files with other names stay.
                if (it.name != "V${scene.selectVehicleSoftInfo?.cur_version}" && it.isDirectory) {
                    FileUtils.deleteDirectory(it)
                }
                // If no entry matches the current version, carPath stays empty, and that empty
                // path is still stored.
                if (it.name == "V${scene.selectVehicleSoftInfo?.cur_version}") {
                    carPath = it.absolutePath
                }
            }
        }
        scene.softPackageDao.apply {
            setIsDownloadSoft(
                scene.selectVehicleSoftInfo!!.parentSoftPackId,
                scene.selectVehicleSoftInfo!!.versionNo,
                carPath
            )
        }
        scene.selectVehicleSoftInfo!!.download = true
        scene.setOptionAndLicense(dialog)
    }

    override fun error(code: Int, e: Throwable) {
        scene.safeRunMain(TabHomeSceneUnzipErrorAction(dialog, scene))
    }

    override fun finished() {
    }

    override fun start() {
    }
}
