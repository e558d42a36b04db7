package com.evtavo.thinkim.ui.dialog

import android.app.Dialog
import android.content.Context

/** The IM screens' dialogs. */
open class BaseDialog(context: Context) : Dialog(context)
