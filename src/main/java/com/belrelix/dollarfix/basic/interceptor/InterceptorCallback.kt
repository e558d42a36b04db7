package com.belrelix.dollarfix.basic.interceptor

import android.view.View

/**
 * Told how a mode interceptor ended: onContinue when the action may go on, else why it stopped.
 * Every hook defaults to a no-op.
 */
interface InterceptorCallback {
    fun onContinue() {}
    fun onInterrupt(exception: Exception?) {}
    fun onDeviceNotDetected(v: View?) {}
    fun onDeviceNotSupported(v: View?) {}
    fun onFirmwareAbnormal(v: View?) {}
    fun onDpnUnknown(v: View?) {}
    fun onEnterCheckMode() {}
}
