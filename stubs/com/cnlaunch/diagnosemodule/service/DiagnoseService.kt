// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// service that runs the vehicle diagnosis. The diagnosis itself is not available here: messages
// for it are dropped.
package com.cnlaunch.diagnosemodule.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Message
import android.util.Log

class DiagnoseService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val BR_ACTION_SO_ERRO = "com.cnlaunch.diagnosemodule.SO_ERROR"
        const val EXTRA_TYPE = "type"
        const val EXTRA_DATA = "data"
        const val EXTRA_FROM_FILE = "from_file"
        const val EXTRA_FILE_PATH = "file_path"

        /** Would pass [message] to the running diagnosis; none is available, so it is dropped. */
        @JvmStatic
        fun sendClientMessage(context: Context?, message: Message) {
            Log.w("DiagnoseService", "diagnosis not available, message " + message.what + " dropped")
        }
    }
}
