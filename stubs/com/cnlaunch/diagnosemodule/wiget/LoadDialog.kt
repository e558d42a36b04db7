// Stand-in for the diagnostic module of the device maker (not served by any registry): a
// modal "loading" dialog, one per screen.
package com.cnlaunch.diagnosemodule.wiget

import android.app.AlertDialog
import android.content.Context
import android.widget.ProgressBar
import java.util.WeakHashMap

object LoadDialog {
    private val shown = WeakHashMap<Context, AlertDialog>()

    @JvmStatic
    fun show(context: Context, message: String?, cancelable: Boolean) {
        show(context, message, if (cancelable) ({}) else null)
    }

    /** Shows the dialog of [context]; [onCancel] (when given) runs when the user cancels it. */
    @JvmStatic
    fun show(context: Context, message: String?, onCancel: (() -> Unit)?) {
        dismiss(context)
        val dialog = AlertDialog.Builder(context).setMessage(message).setView(ProgressBar(context))
            .setCancelable(onCancel != null).setOnCancelListener { onCancel?.invoke() }.create()
        shown[context] = dialog
        dialog.show()
    }

    @JvmStatic
    fun dismiss(context: Context?) {
        shown.remove(context ?: return)?.dismiss()
    }
}
