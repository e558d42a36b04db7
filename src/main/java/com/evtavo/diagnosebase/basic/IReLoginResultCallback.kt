package com.evtavo.diagnosebase.basic

/** Told how the login asked for during a diagnosis ended; the step that needed it then goes on. */
interface IReLoginResultCallback {
    fun onReLoginResult(success: Boolean)
}
