package com.evtavo.diagnosebase

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Message
import android.os.Messenger
import android.view.Gravity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.AppUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.utils.ProjectConfigProperties
import com.belrelix.dollarfix.basic.event.GoAnySceneEvent
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.CoroutineScope

class DiagEnterLogic(
    private val mContext: Context,
    private val groupScene: GroupScene,
    private val mClientMessenger: Messenger
) : DiagnoseCallback, DefaultLifecycleObserver {

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance rather than per
         * screen; onExitDiag_OK is the only place shown that clears it.
         */
        private var isDiaging = false
        internal val TAG: String = DiagEnterLogic::class.java
            .simpleName
    }


    private var exitMessageDiag: MessageDialog? = null
    private var isDiagnoseFlagAfterMenuIsDisplay = false
    private var mExitDiagAlertDialog: MessageDialog? = null
    private var mIsShowReconnectDialog = false

    internal var mObdCheckTimeOut: CoroutineScope? = null


    private var errFromDiagnoseService = false


    private var mDiagnoseDataBusinessUtil: DiagnoseDataBusinessUtil ?= null

    private var mIsNewFrame:Boolean = false

    /**
     * Type 2 asks for confirmation before exiting, type 3 exits silently without finishing the
     * screen, type 4 exits and finishes at once, and any other value asks the user to confirm or
     * cancel.
     */
    override fun exitDiagnoseRunning(type: Int) {
        when (type) {
            2 -> {
                val reason =
                    mContext.getString(R.string.diag_connector_reset_fail_process_tips)
                val dialog: MessageDialog = object : MessageDialog(mContext) {
                    override fun doningAlphaClick(v: View?, num: Int) {
                        disconnectDevice()
                        doOnExitDiagnose(null)
                        dismiss()
                        finish()
                    }
                }
                dialog.show(
                    mContext.getString(R.string.diag_common_title_tips),
                    reason,
                    false
                )
            }
            3 -> {
                disconnectDevice()
                doOnExitDiagnose(null)
            }
            4 -> {
                // Dialog display is allowed again before the "100" alert is closed, so the close
                // takes effect; the same pair runs before exiting from the confirm dialog.
                mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.run {
                    setbCanShowDialog(true)
                    closeAlertDialog("100", true)
                }
                disconnectDevice()
                doOnExitDiagnose(null)
                finish()
            }
            else -> {
                // Any open alert is closed first, so the exit prompt does not stack on top of it.
                mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("",true)

                exitMessageDiag = MessageDialog(
                    mContext,
                    mContext.getString(R.string.diag_common_title_tips),
                    mContext.getString(R.string.diag_dialog_diagnose_exit),
                    true
                )
                exitMessageDiag?.setButtonBackground(2)
                exitMessageDiag?.setAlphaOnClickListener(
                    R.string.diag_connector_disconnect_exit_action,
                    true
                ) {
                    mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.run {
                        setbCanShowDialog(true)
                        closeAlertDialog("100", true)
                    }
                    disconnectDevice()
                    doOnExitDiagnose(null)
                    finish()
                }
                exitMessageDiag?.setBetaOnClickListener(R.string.diag_cancel,true) {
                    exitMessageDiag?.dismiss()
                }
                exitMessageDiag?.show()
            }
        }
    }

    /**
     * Creates the running info lazily, stamping the app version and the start time in whole
     * seconds (for example 1700000000123 ms becomes 1700000000). Without a business util, nothing
     * is created and null is returned.
     */
    override fun getDiagnoseRunningInfo(): DiagnoseRunningInfo? {
        if (mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo == null) {
            mDiagnoseDataBusinessUtil?.run {
                mDiagnoseRunningInfo =
                    DiagnoseRunningInfo().apply {
                        setAppVersion(AppUtils.getAppVersionName())
                        setDiagStartTime((System.currentTimeMillis() / 1000))
                    }
            }

        }
        return mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo
    }

    override fun setDiagnoseRunningInfo(info: DiagnoseRunningInfo) {
        mDiagnoseDataBusinessUtil?.mDiagnoseRunningInfo = info
    }

    override fun sendCustomDialog(
        type: String?,
        ui_type: String?,
        title: String?,
        message: String?,
        size: Int
    ) {
        // The caller's size value is used as the message what code, not as a payload length.
        val msg: Message = Message.obtain(null, size)
        msg.replyTo = mClientMessenger
        val data: Bundle = Bundle()
        data.putString("type", type)
        data.putString("ui_type", ui_type)
        data.putString("title", title)
        data.putString("message", message)
        msg.data = data
        sendServerMessage(msg)
    }

    override fun setDatastreamRecordFlag(flag: Boolean, size: Int) {
        val msg: Message = Message.obtain(null, size)
        msg.replyTo = mClientMessenger
        val data: Bundle = Bundle()
        data.putBoolean("datastream_record", flag)
        msg.data = data
        sendServerMessage(msg)
    }

    override fun SendByteDataFeedbackMessage(type: String?, data: ByteArray?) {
        mDiagnoseDataBusinessUtil?.SendByteDataFeedbackMessageByServer(
            type,
            data,
            mClientMessenger
        )
    }

    override fun SendEventData2DiagSoft(dataType: Int, data: ByteArray?) {
        // What code 29 carries event data to the diagnose software; the tpms variant below uses 30
        // with only the cmd bytes.
        val msg: Message = Message.obtain(null, 29)
        msg.replyTo = mClientMessenger
        val b: Bundle = Bundle()
        b.putInt("type", dataType)
        b.putByteArray("cmd", data)
        msg.data = b
        sendServerMessage(msg)
    }

    override fun isNewFrame():Boolean = mIsNewFrame

    override fun SendEventDataTpmsgunSoft(data: ByteArray?) {
        val msg: Message = Message.obtain(null, 30)
        msg.replyTo = mClientMessenger
        val b: Bundle = Bundle()
        b.putByteArray("cmd", data)
        msg.data = b
        sendServerMessage(msg)
    }

    /**
     * A missing service only ends the session while isDiaging is set; otherwise the message is
     * silently dropped. A DeadObjectException is only logged, while any other send failure flags a
     * service error and opens the exit dialog.
     */
    override fun sendServerMessage(message: Message?) {
        val mService = mDiagnoseDataBusinessUtil?.mService
        if (mService != null) {
            try {
                mService.send(message)
            } catch (e: DeadObjectException) {
                MLog.e(TAG, "android.os.DeadObjectException")
            } catch (e: Exception) {
                e.printStackTrace()
                errFromDiagnoseService = true
                exitDiagDialog(false)
            }
        } else {
            // With no bound service outside a session, nothing is sent and no dialog appears, so
            // callers get no signal that the message was lost.
            if (isDiaging) {
                errFromDiagnoseService = true
                exitDiagDialog(false)
            }
        }
    }

    override fun getClientMessage(): Messenger = mClientMessenger

    /**
     * Only one exit or reconnect dialog is shown at a time: if the shared dialog is already
     * visible, the call returns and the existing buttons stay in place.
     */
    fun exitDiagDialog(isNeedRemainDiagnoseServices: Boolean) {
        if (mExitDiagAlertDialog != null && mExitDiagAlertDialog?.isShowing!!) {
            return
        }
        if (mExitDiagAlertDialog != null && mExitDiagAlertDialog?.isShowing!!) {
            return
        }
        //exit diag when connection lost (normal)
        mExitDiagAlertDialog = MessageDialog(mContext)
        mExitDiagAlertDialog?.setCancelable(false)
        val diag_disconnect_tips = mContext.getString(R.string.diag_connector_disconnect_tips_message)
        var alert_message = diag_disconnect_tips
        // The choice to remain is offered only when the caller asks for it and the disconnect did
        // not come from a service error; otherwise the user can only confirm and exit.
        if (isNeedRemainDiagnoseServices && !errFromDiagnoseService) {
            mExitDiagAlertDialog?.setAlphaOnClickListener(
                R.string.diag_connector_disconnect_remain_diagnose_action,
                true
            ) {
                //remain diagnose service
            }
            mExitDiagAlertDialog?.setBetaOnClickListener(
                R.string.diag_connector_disconnect_exit_action,
                true
            ) {
                // Order matters: session flags are reset before unbinding and disconnecting, and
                // the screen is finished last.
                onExitDiag_OK()
                unbindDiagnoseServer()
                disconnectDevice()
                finish()
            }
        } else {
            if (errFromDiagnoseService) {
                alert_message = mContext.getString(
                    R.string.diag_diagnoseservice_error
                )
                // The error flag is cleared once its message has been chosen, so a later plain
                // disconnect shows the normal tips text.
                errFromDiagnoseService = false
            }
            mExitDiagAlertDialog?.setAlphaOnClickListener(android.R.string.ok, true) {
                onExitDiag_OK()
                unbindDiagnoseServer()
                disconnectDevice()
                finish()
            }
        }
        mExitDiagAlertDialog?.setMessage(alert_message)
        mExitDiagAlertDialog?.show()
    }

    override fun deleteAndAddFragment(
        childScene: Scene,
        args: Bundle?,
        isAddStack: Boolean,
        isRemove: Boolean
    ) {
        // Runs on a coroutine scope so the pop and push happen together; the current scene is
        // popped before the push only when isRemove is set.
        scopeNet {
            if (isRemove) {
                groupScene.navigationScene?.pop()
            }
            args?.let { childScene.setArguments(it) }
            groupScene.navigationScene?.push(childScene)
        }
    }

    override fun onBindServiceFailure() {
        destory()
    }

    override fun startListerDiagnoseService() {
        //超时检测机制
        Message.obtain(mHandler, 20505, 1, 0).apply {
            mHandler.sendMessageDelayed(this, 1_000)
        }

        if (ProjectConfigProperties.getInstance().isNewOBD) {
            getDiagnoseRunningInfo()?.apply {
                // The OBD timeout scope is created only for the new OBD flow with the EOBD2
                // package.
                if (softPackageid == "EOBD2"){
                    mObdCheckTimeOut = groupScene.scopeNetLife {
                    }
                }
            }
        }
    }




    /**
     * Marks the reconnect dialog as showing and blocks other dialogs until the user picks a
     * button, since the dialog cannot be cancelled.
     */
    private fun showReConnectDiagDialog() {
        if (mExitDiagAlertDialog?.isShowing == true) return
        if (mExitDiagAlertDialog?.isShowing == true) return

        mIsShowReconnectDialog = true
        setNotAllowShowDialog(true)

        mExitDiagAlertDialog = MessageDialog(mContext)
        mExitDiagAlertDialog?.setCancelable(false)

        val listener: View.OnClickListener = View.OnClickListener {
            setNotAllowShowDialog(false)
            mDiagnoseDataBusinessUtil?.mDiagnoseUIDataBusiness?.closeAlertDialog("100",true)
            onExitDiag_OK()
            unbindDiagnoseServer()
            disconnectDevice()
            mIsShowReconnectDialog = false
            finish()
        }


        val alert_message =
            mContext.getString(com.evtavo.baseres.R.string.communication_failure)

        mExitDiagAlertDialog?.setAlphaOnClickListener(
            com.evtavo.baseres.R.string.app_feedback,
            true
        ) {
            // Feedback runs the full exit listener first, then posts the scene event so navigation
            // happens after the session is torn down.
            listener.onClick(it)
            GoAnySceneEvent("m.FEEDBACK").post()
        }
        mExitDiagAlertDialog?.setBetaOnClickListener(
            R.string.diag_connector_disconnect_exit_action,
            true,
            listener
        )
        mExitDiagAlertDialog?.setTitleLyoutVisiable(true)
        mExitDiagAlertDialog?.setTitle(com.evtavo.baseres.R.string.notes)
        mExitDiagAlertDialog?.setMessageGravity(Gravity.LEFT)
        mExitDiagAlertDialog?.setMessage(
            alert_message
        )
        mExitDiagAlertDialog?.resetTitleBackground(Color.WHITE)
        mExitDiagAlertDialog?.show()
    }



    /**
     * Clears the shared session flag and the reconnect state, and allows dialogs again; each exit
     * path calls it before unbinding.
     */
    fun onExitDiag_OK() {
        isDiaging = false
        mIsShowReconnectDialog = false
        setNotAllowShowDialog(false)
    }

}
