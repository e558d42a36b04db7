/*
 * Shows the auto-diagnosis result and software package id passed in through the bundle, and a
 * button starts VIN-based diagnosis with them. initData reads the bundle first. When the package
 * is not installed locally, it needs a network connection and asks the server for the latest
 * downloadable software list, converting each entry to a SoftPackageBean. initView must run before
 * initData writes to mText, because the text view is only looked up there. showDownloadProgress
 * drives a download dialog with a one-second timer task that counts up to 100 percent.
 */
package com.evtavo.diagnosebase.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.ktx.navigationScene
import com.belrelix.dollarfix.df51.home.dialog.DownLoadingDialog
import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.logic.DiagnoseNetDataRequest
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.AutoCarBean
import com.evtavo.diagnosebase.bean.NewSoftListModel
import com.evtavo.diagnosebase.bean.SoftPackageBean
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.tt.diagnosebases.R
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class AutoDiagnoseResultFragment : BaseScene() {
    /**
     * Both this field and mSoftPackageId are filled only by initData and read by the click
     * listener, so a click forwards whatever the bundle supplied.
     */
    private var mAutoDiagnoseResultBean: AutoCarBean? = null
    private var mSoftPackageId: String? = null
    private var mStartDiagnose: Button?=null
    private var mText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.diag_fragment_auto_ai_diagnose
    }

    override fun initView() {
        mText = findViewById(R.id.tv_auto_diagnose_result)
        mStartDiagnose = findViewById(R.id.btn_start_diagnose)

        // The extras reuse the keys the bundle was read with, and the parent scene must be a
        // GroupScene or the cast throws.
        mStartDiagnose?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("softPackageId", mSoftPackageId)
            intent.putExtra("AUTO_DIAGNOSE_RESULT", mAutoDiagnoseResultBean)
            DiagnoseCreate.dealDiagnoseWithVin(parentScene as GroupScene, intent)
        }
    }

    override fun initData(bundle: Bundle?) {
        mAutoDiagnoseResultBean = bundle?.getParcelable("AUTO_DIAGNOSE_RESULT")
        mSoftPackageId = bundle?.getString("softPackageId")

        val serialNo = SPUtils.getInstance().getString("serialNo")
        // The !! makes a bundle without softPackageId throw here; a present id is checked against
        // locally installed software.
        if (!DiagnoseUtils.checkVehicleSoftExist(mSoftPackageId!!)) {
            if (!CommonUtils.isNetworkConnected(requireActivity())) {
                ToastUtils.showLong("need to download soft, please connect network download")
                // Returning here also skips writing the result text at the end of this method.
                return;
            }

            val languageCode = AndroidToLan.getLanguageCode()
            DiagnoseNetDataRequest(lifecycle).getLatestDownloadSoftList(
                serialNo,
                languageCode,
                mSoftPackageId
            ) { res ->
                if (res is NewSoftListModel) {
                    // A response that is not a NewSoftListModel, or one whose success flag is
                    // false, is ignored.
                    if (res.success) {
                        val list: MutableList<SoftPackageBean> = mutableListOf()
                        if (!res.result.isNullOrEmpty()) {
                            for (i in 0 until res.result!!.size) {
                                val bean = SoftPackageBean()
                                bean.url = res.result!![i].downloadLink
                                bean.softId = res.result!![i].softId
                                // fileSize and softType must be non-null; a null in any entry
                                // throws inside the callback and ends the mapping there.
                                bean.fileSize = res.result!![i].fileSize!!.toInt()
                                bean.softPackageID = res.result!![i].softPackageID
                                bean.softName = res.result!![i].softName
                                bean.type = res.result!![i].softType!!.toInt()
                                bean.lanId = res.result!![i].lanId
                                bean.versionNo = res.result!![i].versionNo
                                bean.versionDetailId = res.result!![i].versionDetailId
                                bean.freeUseEndTime = res.result!![i].freeUseEndTime
                                bean.softUpdateTime = res.result!![i].softUpdateTime
                                bean.isNewPath = res.result!![i].isNewPath
                                list.add(bean)
                            }
                        }
                        if (list.isNotEmpty()) {
                            for (bean in list) {
                                MLog.i(TAG, "诊断软件：$bean")
                                // Kotlin's equals on a nullable softPackageID is null-safe, so
                                // entries without an id never match.
                                if (bean.softPackageID.equals(mSoftPackageId)) {
                                    // mark the entry of the requested package with type 3
                                    bean.type = 3
                                }
                            }
                        }
                    }
                }
            }
        }
        MLog.d(TAG, "mAutoDiagnoseResultBean:$mAutoDiagnoseResultBean" + "softpackageId:$mSoftPackageId")
        mText?.text = "$mAutoDiagnoseResultBean\nsoftpackageId:$mSoftPackageId"
    }

    private fun showDownloadProgress() {
        val dialog = DownLoadingDialog(requireActivity())
        // Each tick reports start times 5, so ticks 0 through 20 report 0, 5, … 100.
        val timerTask = DownCountTimerTask() { value ->
            MLog.d(TAG, "value:$value")
            // The timer runs its task on a background thread, so dialog updates are posted to the
            // UI thread; if the scene has no activity, the update is dropped.
            activity?.runOnUiThread {
                dialog.setProgress(value)
                if (value == 100) {
                    dialog.setIsNeedNoticeWhenDismissDiaglog(false)
                    dialog.dismiss()
                }
            }
        }
        val timer = Timer()
        // Date() makes the first tick fire at once and then once per second, so the bar reaches
        // 100 after about 20 seconds.
        timer.schedule(timerTask, Date(), 1000L)


        // Being non-cancelable, the dialog is closed by the dismiss at 100 rather than by the
        // user.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onKeyBack(): Boolean {
        // Returning true tells the caller the back key was handled once this scene is popped.
        navigationScene?.pop()
        return true
    }

    class DownCountTimerTask(
        val callback: (Int) -> Unit
    ) : TimerTask() {
        private val end = 20
        private var start = 0

        /**
         * On the 22nd call start is 21, past end, so the task cancels itself instead of reporting.
         */
        override fun run() {
            if (start <= end) {
                callback(start * 5)
                start += 1
            } else {
                    cancel()
            }
        }
    }

    companion object {
        /**
         * Log tag used by every MLog call in this class.
         */
        private const val TAG = "AutoAiDiagnoseFragment"
    }
}
