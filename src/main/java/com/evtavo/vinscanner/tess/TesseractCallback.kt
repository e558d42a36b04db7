package com.evtavo.vinscanner.tess

/** The end of a recognition: the text read, or a failure. Called on the recognition thread. */
interface TesseractCallback {
    fun succeed(result: String?)
    fun fail()
}
