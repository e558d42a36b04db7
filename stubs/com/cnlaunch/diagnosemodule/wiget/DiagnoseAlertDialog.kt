// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// module's themed alert dialog.
package com.cnlaunch.diagnosemodule.wiget

import android.app.AlertDialog
import android.content.Context

class DiagnoseAlertDialog {
    class Builder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId)
}
