package com.evtavo

import android.content.Context
import com.evtavo.diagserver.server.ThinkFileService
import java.io.File

/** Keeps the screenshot at [path] as an image report, through the file service when there is one. */
fun saveScreenshot(service: ThinkFileService?, path: String, scene: DiagMainScene) {
    val context = scene.getSceneContext() ?: return
    if (service != null) {
        service.saveImageReport(path, context)
    } else {
        saveImageReport(path, context)
    }
}

/** Copies the image at [path] into the app's image report folder. */
fun saveImageReport(path: String, context: Context) {
    val src = File(path)
    if (!src.isFile) return
    val dir = File(context.filesDir, "reports/image")
    dir.mkdirs()
    src.copyTo(File(dir, src.name), overwrite = true)
}
