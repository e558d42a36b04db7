package com.evtavo.diagnosebase.view

/** Told which letter of a [LetterIndexView] is touched, and when the touch ends. */
interface OnTouchingLetterChangedListener {
    fun onHit(letter: String)

    fun onCancel()
}
