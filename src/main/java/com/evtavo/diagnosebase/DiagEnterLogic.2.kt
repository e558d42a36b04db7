package com.evtavo.diagnosebase

import android.content.Context
import android.os.Bundle
import android.os.Message
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.toolbar.ToolbarScene
import com.evtavo.diagserver.server.OBDFunctionError
import com.evtavo.tt.diagnosebases.R
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineScope

/**
 * Diagnosis entry point for one serial number; it handles diagnose callbacks and observes a
 * lifecycle, with `diagnoseType` defaulting to `DiagnoseMode.DEFAULT`.
 */
class DiagEnterLogic(
    val mContext: Context,
    val sn: String,
    val groupScene: GroupScene,
    override val diagnoseType: DiagnoseMode = DiagnoseMode.DEFAULT
) : DiagnoseCallback, DefaultLifecycleObserver {

    companion object {
        var isFixing = false
    }

    var isFixing = false
    var feedBackWaitTask: CoroutineScope? = null
    var mVolatageValue = 0
    var checkServiceNoRunningTime = 0

    var mToolbarScene: ToolbarScene? = null

    private var carTypeName: String? = null

    var mObdFunctionError: OBDFunctionError = OBDFunctionError()

    private val mHandler: WeakReferenceHandler by lazy { WeakReferenceHandler(this) }

    /**
     * Hands cancellation to the handler as message 1, with the timeout flag in the "OUTTIME"
     * bundle entry so the handler can tell a timeout from a plain cancel.
     */
    private fun cancelWaitTask(outTime: Boolean) {
        val b = Bundle()
        b.putBoolean("OUTTIME", outTime)
        val msg = Message()
        msg.data = b
        msg.what = 1
        mHandler.sendMessage(msg)
    }

    // Waits in the background, then reports that the diagnose log could not be fetched in time.
    override fun startWaitTimer() {
        // The scope is kept so the pending wait can be cancelled before the timeout message is
        // shown.
        feedBackWaitTask = scopeNet {
            withIO {
                startWaitTimerTask()
            }
            // Runs only after the IO wait returns, back on the scope's own dispatcher.
            LoadDialog.dismiss(mContext)

            ToastUtils.showShort(String.format(
                StringUtils.getString(R.string.diag_failed_get_diagnose_log_with_timeout),
                carTypeName
            ))
        }
    }
}
