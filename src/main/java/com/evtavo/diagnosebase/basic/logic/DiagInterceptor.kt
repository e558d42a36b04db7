/*
 * Gates the start of a diagnosis on a licence check against the connected device. start() launches
 * a sequence off the main thread. That sequence waits for the device to be idle, may store an OBD
 * protocol value, resets the device and passes a request to LicenseManager. Replies come back
 * through the output callback, whose state and code choose between sending the licence bytes to
 * the device, reporting success, or counting a failure. showErrorDialog is the single failure
 * path: it reruns the sequence once after a second and shows a dialog on the next failure. The
 * counters num and licenseRetryCount and the two scopes are shared by these paths, and onCleared
 * cancels both scopes.
 */
package com.evtavo.diagnosebase.basic.logic

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.IDiagnoseEdgeLogicCallback
import com.belrelix.dollarfix.basic.manager.LicenseManager
import com.belrelix.dollarfix.basic.manager.LicenseMessageBean
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.evtavo.baisc.entity.LicenseNewBean
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.PathUtils
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate
import com.evtavo.connect.physics.downloadbin.util.MyFactory
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.utils.ByteHexHelper
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 诊断启动前的授权校验与设备复位
 */
class DiagInterceptor(
    var sn: String,
    var mDiagnoseRunningInfo: DiagnoseRunningInfo?,
    var callBack: IDiagnoseEdgeLogicCallback,
    val groupScene: GroupScene
) : ViewModel() {
    /**
     * Scope of the startMain run; jumpDownload cancels it when no device is connected, onCleared
     * cancels it, and downloadDPUDevice2111 keeps looping only while it is active.
     */
    private var job: CoroutineScope? = null
    /**
     * Scope of the current licenseStart run; a new successful state-2 reply cancels it before
     * launching another, so only the latest licence is processed.
     */
    private var jobLicense: CoroutineScope? = null

    public var jumpNum = 0
    /**
     * Reset to 0 by every startLicense; getLicense increments it before each new request and fails
     * with code 6 once it passes 3, so a sequence makes at most three re-requests.
     */
    private var licenseRetryCount = 0 // 授权重试次数
    /**
     * When true, a "03"/"04" device reply in licenseStart ends the job without asking for a new
     * licence.
     */
    var start = false

    /**
     * Resetting num here gives every start one automatic rerun in showErrorDialog before a dialog
     * is shown.
     */
    fun start() {
        num = 0
        // Created once and reused, so repeated start calls talk to the same manager.
        if (licenseManager == null) {
            licenseManager = LicenseManager()
        }
        job = scopeLife {
            withIO {
                startMain()
            }
        }
        // Values that are not LicenseNewBean, and states other than 1 to 3, are ignored. State 1
        // always counts a failure (7). State 2 with code 0 sends the licence to the device,
        // otherwise failure 8. State 3 with code 0 reports success without a device check,
        // otherwise failure 9, which showErrorDialogMain shows with its default message.
        licenseManager?.output(groupScene) { it ->
            if (it is LicenseNewBean) {
                when (it.state) {
                    1 -> {
                        showErrorDialog(7)
                    }
                    2 -> {
                        if (it.code == 0) {
                            jobLicense?.cancel()
                            licenseStart(it)
                        } else {
                            showErrorDialog(8)
                        }
                    }
                    3 -> {
                        if (it.code == 0) {
                            callBack.diagnoseStartSuccessfully(null, null)
                        } else {
                            showErrorDialog(9)
                        }
                    }
                }
            }
        }
    }


    /**
     * Failures counted since start(). startLicense also reads it as num == 0 to mark the request
     * local only on the first pass.
     */
    private var num = 0

    /**
     * Runs in its own scope, so callers inside withIO return at once. Example: first failure moves
     * num from 0 to 1, waits 1 s and reruns startLicense on IO. The second failure makes num 2 and
     * shows the dialog for that code.
     */
    private fun showErrorDialog(code: Int) {
        scopeLife {
            num++
            //这个弹框弹错了，实际是重新尝试获取授权的逻辑
            if (num >= 2) {
                withMain {
                    showErrorDialogMain(code)
                }
            } else {
                delay(1000)
                withIO {
                    startLicense()
                }
            }
        }
    }


    private var licenseManager: LicenseManager? = null
    /**
     * DiagNameUtil.isDiag2License(sn) picks between two formats. One sends the raw bytes and
     * branches on the reply's first byte. The other sends them behind a 4-byte length and judges
     * the reply by its size.
     */
    private fun licenseStart(
        licenseNetResponseData: LicenseNewBean
    ) {
        jobLicense = scopeLife {
            withIO {
                if (DiagNameUtil.isDiag2License(sn)) {
                    // On this path an empty payload ends the job with no dialog and no success
                    // callback.
                    if (licenseNetResponseData == null || licenseNetResponseData.code != 0 || TextUtils.isEmpty(
                            licenseNetResponseData.data
                        )
                    ) {
                        return@withIO
                    }
                    MLog.d("license= " + licenseNetResponseData.data)
                    // These decoded bytes are also what gets written to the licence file below.
                    val licenseSend = ByteHexHelper.hexStringToBytes(licenseNetResponseData.data)
                    //2.使用se发送请求验证授权
                    val comBack = DownloadBinUpdate.seSecurityAuthenticationRequest(
                        DeviceFactoryManager.getInstance().currentDevice,
                        licenseSend
                    )
                    // No reply from the device counts as failure 4.
                    if (comBack == null) {
                        showErrorDialog(4)
                        return@withIO
                    }
                    val comBackStr = ByteHexHelper.bytesToHexString(comBack)
                    MLog.v("xlc", ByteHexHelper.bytesToHexString(comBack))
                    // The branches below are chosen by the reply's first byte, as two hex
                    // characters.
                    val code = comBackStr.substring(0, 2)
                    MLog.v("xlc", "验证code码=$code")
                    when (code) {
                        "00", "01" -> {
                            // The licence file already in the package folder decides whether the
                            // sent bytes must be written again.
                            val licensePath = mDiagnoseRunningInfo?.softPackageEntity?.path + "/lx"
                            val licenseFile = FileUtils.getFileByteHexString(licensePath)
                            // Writing is skipped only when the request was local and that file has
                            // content. Otherwise the sent bytes go to the path from PathUtils
                            // under the name "lx", and the !! throws if the package entity is
                            // null.
                            if (licenseNetResponseData.isLocal && !TextUtils.isEmpty(
                                    licenseFile
                                )
                            ) {
                                //本地最新license存在并且本地辨别
                            } else {
                                val success = ByteHexHelper.whiteFileText(
                                    licenseSend,
                                    PathUtils.getDiagLicensePath(
                                        sn,
                                        mDiagnoseRunningInfo?.softPackageEntity!!.parentSoftPackId,
                                        mDiagnoseRunningInfo?.softPackageEntity!!.versionNo
                                    ), "lx"
                                );
                            }
                            // Success is reported on the main thread only when the package entity
                            // exists; with none, neither success nor failure is reported.
                            mDiagnoseRunningInfo?.softPackageEntity?.let {
                                withMain {
                                    licenseStartMain(it)
                                }

                            }
                        }
                        "02" -> {
                            showErrorDialog(6)
                        }
                        "05", "06", "07", "08", "09", "0a" -> {
                            MLog.v("xlc", "验证code码=$code" + "不返会随机码")

                            showErrorDialog(6)
                        }
                        "03", "04" -> {
                            // Characters 2 to 10 are reply bytes 1 to 4, sent as the random value
                            // of a new request; a reply starting "03a1b2c3d4" gives "a1b2c3d4".
                            // toLong(16) only feeds the log.
                            val random = comBackStr.substring(2, 10)
                            MLog.v("xlc", "随机数$random-" + random.toLong(16))
                            MLog.v("xlc", "重新请求=$code")
                            if (start) {
                                return@withIO
                            }

                            getLicense(random)
                        }
                        else -> {
                            // Any other first byte is only logged, with no callback or dialog.
                            val random = comBackStr.substring(2, 10)
                            MLog.v("xlc", "随机数$random-" + random.toLong(16))
                        }
                    }


                    return@withIO
                }
                // Second format: an empty payload counts as failure 8.
                if (TextUtils.isEmpty(licenseNetResponseData.data)) {
                    showErrorDialog(8)
                    return@withIO
                }
                MLog.d("license= " + licenseNetResponseData.data)
                val licenseSend: ByteArray = ByteHexHelper.hexStringToBytes(licenseNetResponseData.data)
                //构建 4字节长度头
                val repDollar = ByteArray(4 + licenseSend.size)
                val licenseLen = ByteHexHelper.intToByteWithBigEndian(licenseSend.size)
                System.arraycopy(licenseLen, 0, repDollar, 0, 4)
                System.arraycopy(licenseSend, 0, repDollar, 4, licenseSend.size)
                //2.使用se发送请求验证授权
                val comBack = DownloadBinUpdate.seSecurityAuthenticationRequest(
                    DeviceFactoryManager.getInstance().currentDevice,
                    repDollar
                )
                if (comBack == null) {
                    showErrorDialog(4)
                    return@withIO
                }
                MLog.d("license验证返回=" + ByteHexHelper.bytesToHexString(comBack))
                //目前授权返回数据非常少 所以通过返回的返回数据是否大于100做个验证
                if (comBack.size < 100) {
                    if (licenseNetResponseData.isLocal) {
                        MLog.v("xlc", "本地验证失败重新请求服务器License")
                        //本地授权失败 重新request服务器的授权
                        getLicense("0")
                    } else {
                        MLog.d("在线license验证失败")
                        showErrorDialog(6)
                    }
                } else {
                    //至此授权完成，存储授权文件 非联网我们设置传过去list的第一个数字
                    val useCount = ByteHexHelper.byteToInt(comBack[0])
                    MLog.v("xlc", "使用次数" + useCount)
                    MLog.d("使用次数" + useCount)
                    // Reply bytes 1 and 2 give a big-endian length L; the file is L+1 bytes,
                    // filled from reply byte 3 onward starting at index 1. Example: a 120-byte
                    // reply with L = 117 gives a 118-byte file. The copy throws if the reply holds
                    // more than L bytes after byte 2.
                    val licenseFile = ByteArray(ByteHexHelper.byteToIntWithBigEndian(byteArrayOf(comBack[1], comBack[2])) + 1)
                    System.arraycopy(comBack, 3, licenseFile, 1, comBack.size - 3)
                    licenseFile[0] = ByteHexHelper.intToHexByte(useCount)
                    val success = ByteHexHelper.whiteFileText(
                        licenseFile,
                        PathUtils.getDiagLicensePath(
                            sn,
                            mDiagnoseRunningInfo?.softPackageEntity!!.parentSoftPackId,
                            mDiagnoseRunningInfo?.softPackageEntity!!.versionNo
                        ), "lx"
                    );
                    MLog.v("xlc", "刷新license数据" + if (success) "成功" else "失败")
                    MLog.d("刷新license数据" + if (success) "成功" else "失败")
                    // Success is reported on the main thread only when the package entity exists.
                    mDiagnoseRunningInfo?.softPackageEntity?.let {
                        withMain {
                            licenseStartRefresh(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the manager again with the device's random value and the local flag false; runs in its
     * own scope so the caller's IO job can end.
     */
    private fun getLicense(random: String) {
        scopeLife {
            licenseRetryCount++
            if (licenseRetryCount > 3) {
                showErrorDialog(6)
                return@scopeLife
            }
            // With no package entity, no request is made and the retry count still rises.
            mDiagnoseRunningInfo?.softPackageEntity?.let {
                withMain {
                    licenseManager?.input(
                        LicenseMessageBean(
                            it.sn,
                            it.parentSoftPackId,
                            it.path,
                            it.versionNo,
                            it.zyVersion,
                            false,
                            random
                        )
                    )
                }

            }
        }
    }

    /**
     * Order is fixed: busy wait and OBD value (new-licence devices only), reset, optional jump,
     * then the request. The busy loop makes at most five isBusy checks with 1 s pauses between
     * them, so it waits at most 4 s.
     */
    private suspend fun startLicense() {
        licenseRetryCount = 0
        if (DiagNameUtil.isNewLicense(sn)) {
            var num = 0
            while (isBusy() && num < 4) {
                // 等待1秒
                delay(1000)
                num++
            }
            // The OBD protocol value is read only for packages whose id contains "EOBD".
            if (mDiagnoseRunningInfo?.softPackageid?.contains("EOBD") == true) {
                setObdISO()
            }
        }
        // The reset runs for both licence types, before the manager is asked.
        val success = reset2505()
        if (!DiagNameUtil.isNewLicense(sn)) {
            val jumpDownload = jumpDownload()
        }
        // Here num is the class field: true on the first pass, false on the rerun after one
        // failure.
        mDiagnoseRunningInfo?.softPackageEntity?.let {
            licenseManager?.input(
                LicenseMessageBean(
                    it.sn,
                    it.parentSoftPackId,
                    it.path,
                    it.versionNo,
                    it.zyVersion,
                    num == 0
                )
            )
        }
    }

    //=========跳转下载===========
    /**
     * 复位2505
     */
    private suspend fun reset2505(): Boolean {
        // At most three reset attempts, the first plus two retries, followed by a fixed 1 s pause
        // whatever the result.
        num2505 = 0
        var resetDPUDevice2505 =
            Tools.resetDPUDevice2505(DeviceFactoryManager.getInstance().currentDevice)
        while (!resetDPUDevice2505 && num2505 < 2) {
            resetDPUDevice2505 =
                Tools.resetDPUDevice2505(DeviceFactoryManager.getInstance().currentDevice)
            num2505++
        }
        delay(1000)
        return resetDPUDevice2505
    }

    /**
     * 跳转下载
     */
    suspend fun jumpDownload(): Boolean {
        LogUtils.e("jumpDownload")
        // Without a device the whole startMain scope is cancelled and false is returned.
        if (DeviceFactoryManager.getInstance().currentDevice == null) {
            job?.cancel()
            return false
        }

        // Sends the command through resetDPUDevice2111, which writes without reading a reply, then
        // waits 3 s.
        val downloadDPUDevice =
            resetDPUDevice2111(DeviceFactoryManager.getInstance().currentDevice)
        delay(3000)
        return downloadDPUDevice
    }

    /**
     * Looks for "612a" in the firmware reply. If it is missing or followed by "ff", the device is
     * not busy. Otherwise the two hex characters after it decide: "612a00" is idle, "612a01" is
     * busy.
     */
    fun isBusy(): Boolean {
        val sendProtocol =
            DownloadBinUpdate.readFirmwareBusy(DeviceFactoryManager.getInstance().currentDevice)
        // 打印DPU返回的数据
        MLog.e("qdd", "obd is busy = $sendProtocol")
        if (!sendProtocol.contains("612a") || sendProtocol.contains("612aff")) {
            return false
        } else {
            val n = sendProtocol.indexOf("612a")
            val status = sendProtocol.substring(n + 4, n + 6)

            return status != "00"
        }
    }

    fun setObdISO() {
        val sendProtocol =
            DownloadBinUpdate.readISOForObd(DeviceFactoryManager.getInstance().currentDevice)
        // 打印DPU返回的数据
        MLog.e("qdd", "obd 协议 iso = $sendProtocol")
        // Same marker scheme with "6129". Missing or "ff" stores 0. Otherwise the byte after it
        // maps through the table, so "612903" stores 16, and values outside 0x01 to 0x0c store 0.
        // When "im_readiness" is true the value is stored negated, 16 becoming -16.
        if (!sendProtocol.contains("6129") || sendProtocol.contains("6129ff")) {
            SPUtils.getInstance().put("obd_iso", 0)
        } else {
            val n2 = sendProtocol.indexOf("6129")
            val receiveValue = sendProtocol.substring(n2 + 4, n2 + 6)
            var value = 0
            when (receiveValue.toInt(16)) {
                0x01 -> {
                    value = 13
                }

                0x02 -> {
                    value = 12
                }

                0x03 -> {
                    value = 16
                }

                0x04 -> {
                    value = 15
                }

                0x05 -> {
                    value = 14
                }

                in 0x06..0x0c -> {
                    value = 11
                }
            }
            // 打印DPU返回的数据
            MLog.e("qdd", "obd 协议 iso = " + sendProtocol + " value = " + value)
            val boolean = SPUtils.getInstance().getBoolean("im_readiness", false)
            if (boolean) {
                SPUtils.getInstance().put("obd_iso", -value)
            } else {
                SPUtils.getInstance().put("obd_iso", value)
            }
        }
    }

    /**
     * Attempt counter for reset2505; onCleared sets it to 3.
     */
    var num2505 = 0
    /**
     * Writes the command once and never reads a reply. A write exception is only printed, so true
     * is returned whether or not the write threw; the 200 ms sleep blocks the calling thread.
     */
    fun resetDPUDevice2111(iPhysics: IPhysics?): Boolean {
        var sendOrder: ByteArray =
            MyFactory.creatorForOrderMontage().download2111()
        if (MLog.isDebug) {
            LogUtils.d("DownloadBinUpdate.2111.sendOrder = " + ByteHexHelper.bytesToHexString(sendOrder))
        }
        if (sendOrder.size <= 0) {
            return false
        }
        if (iPhysics == null) {
            return false
        }
        val outputStream = iPhysics.outputStream

        try {
            outputStream.write(sendOrder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            Thread.sleep(200)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Does nothing and returns false unless job is active.
     */
    fun downloadDPUDevice2111(iPhysics: IPhysics?): Boolean {
        if (iPhysics == null) {
            return false
        }
        val needNewCounter = false
        var sendOrder: ByteArray = MyFactory.creatorForOrderMontage().download2111()
        if (MLog.isDebug) {
            LogUtils.d("download2111.sendOrder = " + ByteHexHelper.bytesToHexString(sendOrder))
        }
        if (sendOrder.size <= 0) {
            return false
        }
        var fixResponse: ByteArray? = null
        LogUtils.e("downloadDPUDevice2111")
        var deviceinfo = false
        var tempNeedNewCounter = needNewCounter
        var i = 0
        // Up to three tries. An empty reply uses up one try. The first reply that fails analysis
        // rebuilds the command and restarts the count at 0, so at most six commands are written.
        while (i < 3 && job?.isActive == true) {
            LogUtils.e("downloadDPUDevice2111 while")
            Tools.writeDPUCommand(sendOrder, iPhysics)
            val backOrder: String = iPhysics.command ?: ""
            if (TextUtils.isEmpty(backOrder)) {
                i++
                continue
            }
            if (MLog.isDebug) {
                LogUtils.d("DownloadBinUpdate.download2111().backOrder = $backOrder")
            }
            fixResponse = ByteHexHelper.hexStringToBytes(backOrder)
            val analysis = MyFactory.creatorForAnalysis()
            val receiveMap = analysis.analysis(sendOrder, fixResponse)
            // A reply that passes analysis decides the result through analysis2111 and ends the
            // loop.
            if (receiveMap.state) {
                deviceinfo = analysis.analysis2111(receiveMap)
                break
            } else {
                if (!tempNeedNewCounter) {
                    tempNeedNewCounter = true
                    sendOrder = MyFactory.creatorForOrderMontage().download2111()
                    if (MLog.isDebug) {
                        LogUtils.d(
                            "DownloadBinUpdate.download2111(). generate NewCounter sendOrder  = " + ByteHexHelper.bytesToHexString(
                                sendOrder
                            )
                        )
                    }
                    i = 0
                } else {
                    i++
                }
            }

        }

        if (MLog.isDebug) {
            LogUtils.d("DownloadBinUpdate.download2111().deviceinfo = $deviceinfo")
        }
        return deviceinfo
    }

    /** The checks before the start, off the main thread: the connector's reset, then the licence. */
    private suspend fun startMain() {
        startLicense()
    }

    /** The check failed ([code] says where): the user is told, then the diagnosis does not start. */
    private fun showErrorDialogMain(code: Int) {
        // Without an activity no dialog is shown and diagnoseStartFailed is never called.
        val context = groupScene.activity ?: return
        // Codes 4, 6, 7 and 8 have their own messages; 9 and any other code use the
        // invalid-licence text.
        val message = when (code) {
            4 -> R.string.diag_license_error_no_answer
            6 -> R.string.diag_license_error_refused_by_device
            7 -> R.string.diag_license_error_no_network
            8 -> R.string.diag_license_error_refused_plain
            else -> R.string.diag_license_error_invalid
        }
        MessageDialog(context, context.getString(R.string.diag_common_title_tips), context.getString(message), false).apply {
            // The failure callback fires only when the user taps the confirm button.
            setAlphaOnClickListener(R.string.diag_sure, true) {
                callBack.diagnoseStartFailed(null, null)
            }
            show()
        }
    }

    /** The device took the licence of [entity]: the diagnosis may start. */
    private fun licenseStartMain(entity: SoftPackageEntity) {
        MLog.d("licence of ${entity.parentSoftPackId} V${entity.versionNo} accepted")
        callBack.diagnoseStartSuccessfully(null, null)
    }

    /** The device took the licence of [entity] and its use count was kept: the diagnosis may start. */
    private fun licenseStartRefresh(entity: SoftPackageEntity) {
        licenseStartMain(entity)
    }

    /**
     * Cancelling and nulling both scopes stops running jobs and makes the downloadDPUDevice2111
     * loop condition false.
     */
    public override fun onCleared() {
        super.onCleared()
        LogUtils.e("DiagInterceptor onCleared")
        job?.cancel()
        job = null
        jobLicense?.cancel()
        jobLicense = null
        jumpNum = 3
        num2505 = 3
    }
}
