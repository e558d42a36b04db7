package com.evtavo.diagnosebase.basic

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.cnlaunch.diagnosemodule.DiagnoseUIDataBusiness
import com.cnlaunch.diagnosemodule.service.DiagnoseService
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagEnterLogic
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.listenter.OnDiagnoseDataUpdateListenter
import com.evtavo.diagnosebase.utils.DiagnoseUtils

/**
 * The running diagnosis' link to the diagnostic module: binds the module's service ([mService]
 * takes the diagnosis' messages), keeps the module's screen business ([mDiagnoseUIDataBusiness])
 * with the app's screen dispatcher ([diagnoseUIListener]) and the facts of the diagnosis.
 */
class DiagnoseDataBusinessUtil(private val mContext: Context, private val callback: DiagnoseCallback) {
    var mDiagnoseUIDataBusiness: DiagnoseUIDataBusiness? = DiagnoseUIDataBusiness(mContext)
    var mDiagnoseRunningInfo: DiagnoseRunningInfo? = null
    var mService: Messenger? = null
    val diagnoseUIListener: DiagnoseUIDataBusinessCallBack = DiagnoseUIDataBusinessCallBack(callback)
    private var dataUpdateListener: OnDiagnoseDataUpdateListenter? = null
    private var dataUpdateListenerEx: OnDiagnoseDataUpdateListenter? = null
    private var connection: ServiceConnection? = null

    init {
        mDiagnoseUIDataBusiness?.setCallbackListener(diagnoseUIListener)
        mDiagnoseUIDataBusiness?.setGetVehiclesInfoCallBack(DiagnoseUtils.iGetVehiclesInfoFromDiagCallBack)
    }

    fun setOnDataUpdateListener(listener: OnDiagnoseDataUpdateListenter?) {
        dataUpdateListener = listener
    }

    fun setOnDataUpdateListenerEx(listener: OnDiagnoseDataUpdateListenter?) {
        dataUpdateListenerEx = listener
    }

    fun removeOnDataUpdatekListener() {
        dataUpdateListener = null
        dataUpdateListenerEx = null
    }

    /** Binds the module's service; once bound, the diagnosis of the package at [path] starts in [language]. */
    fun onBindDiagnoseServer(path: String, language: String) {
        if (connection != null) unBindDiagnoseServer()
        // the screens' answers go to the dispatcher of this diagnosis again (an exit clears it)
        mDiagnoseUIDataBusiness?.setCallbackListener(diagnoseUIListener)
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service == null) {
                    MLog.e(TAG, "diagnose service gave no binder")
                    callback.onBindServiceFailure()
                    return
                }
                mService = Messenger(service)
                callback.getDiagnoseRunningInfo()?.isBinding = true
                setEnterDiagnose(true)
                callback.startListerDiagnoseService()
                callback.start(path, language)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                mService = null
                callback.getDiagnoseRunningInfo()?.isBinding = false
            }
        }
        connection = conn
        val bound = try {
            mContext.bindService(Intent(mContext, DiagnoseService::class.java), conn, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) {
            connection = null
            callback.onBindServiceFailure()
        }
    }

    fun unBindDiagnoseServer() {
        mDiagnoseRunningInfo?.isBinding = false
        mService = null
        connection?.let {
            connection = null
            try {
                mContext.unbindService(it)
            } catch (e: IllegalArgumentException) {
                MLog.e(TAG, "diagnose service was not bound")
            }
        }
    }

    /** Whether the diagnosis runs: only then are the module's screen messages taken. */
    fun setEnterDiagnose(enter: Boolean) {
        DiagEnterLogic.setDiaging(enter)
    }

    /** Sends the bytes [data] of an answer of kind [type] to the module (message 4). */
    fun SendByteDataFeedbackMessageByServer(type: String?, data: ByteArray?, replyTo: Messenger) {
        val message = Message.obtain(null, 4)
        message.replyTo = replyTo
        message.data = Bundle().apply {
            putString("type", type)
            putByteArray("cmd", data)
        }
        callback.sendServerMessage(message)
    }

    companion object {
        private const val TAG = "DiagnoseDataBusiness"
    }
}
