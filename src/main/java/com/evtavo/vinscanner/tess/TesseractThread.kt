package com.evtavo.vinscanner.tess

import android.graphics.Bitmap
import com.evtavo.vinscanner.App
import com.googlecode.tesseract.android.TessBaseAPI
import java.io.File

/**
 * Reads the VIN in a crop of the camera picture with Tesseract (English data in
 * files/tesseract/tessdata): the letters and digits of the text, without spaces.
 */
class TesseractThread(private val bitmap: Bitmap?, private val callback: TesseractCallback) : Runnable {
    override fun run() {
        val api = TessBaseAPI()
        val dataPath = File(App.app.filesDir, "tesseract").path
        if (bitmap == null || !api.init(dataPath, "eng")) {
            callback.fail()
            return
        }
        try {
            api.setImage(bitmap)
            val text = api.getUTF8Text()?.uppercase()?.filter { it.isLetterOrDigit() }
            if (text.isNullOrEmpty()) callback.fail() else callback.succeed(text)
        } finally {
            api.end()
        }
    }
}
