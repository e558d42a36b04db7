package com.evtavo.diagnosebase.tts.control

/** Told when a sound file finished playing. */
interface OnMediaPlayCompleteListener {
    fun onComplete()
}
