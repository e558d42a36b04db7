// Stand-in for the diagnostic module of the device maker (not served by any registry): the service
// that runs the vehicle diagnosis. The app binds it and talks to it by messages (see
// StandInDiagnoseEngine for what each message does); the answers go to the messenger the app's
// messages name as replyTo. The diagnosis itself is the plain StandInDiagnoseEngine.
package com.cnlaunch.diagnosemodule.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

class DiagnoseService : Service() {
    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.replyTo?.let { client = it }
            engine.onClientMessage(Message.obtain(msg))
        }
    })

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onBind(intent: Intent?): IBinder? = messenger.binder

    override fun onUnbind(intent: Intent?): Boolean {
        engine.stop()
        return false
    }

    override fun onDestroy() {
        engine.stop()
        if (running === this) running = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DiagnoseService"
        const val BR_ACTION_SO_ERRO = "com.cnlaunch.diagnosemodule.SO_ERROR"
        const val EXTRA_TYPE = "type"
        const val EXTRA_DATA = "data"
        const val EXTRA_FROM_FILE = "from_file"
        const val EXTRA_FILE_PATH = "file_path"

        private var running: DiagnoseService? = null

        /** The app's messenger, from the last message that named one. */
        @Volatile
        private var client: Messenger? = null

        private val engine = StandInDiagnoseEngine { sendClientMessage(null, it) }

        /** Passes [message] to the app (the messenger of the running diagnosis); dropped when none is bound. */
        @JvmStatic
        fun sendClientMessage(context: Context?, message: Message) {
            val to = client
            if (to == null) {
                Log.w(TAG, "no diagnosis bound, message " + message.what + " dropped")
                return
            }
            try {
                to.send(message)
            } catch (e: RemoteException) {
                Log.w(TAG, "the app is gone, message " + message.what + " dropped")
            }
        }
    }
}
