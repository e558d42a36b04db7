package com.evtavo.baisc

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The running application (AccountCancellationLastStepScene opens the database with it). */
val THINK_APP: Application get() = Utils.getApp()
