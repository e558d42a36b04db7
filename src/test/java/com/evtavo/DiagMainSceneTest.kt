package com.evtavo

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A screenshot taken during a diagnosis (R5) is kept as an image report. */
@RunWith(RobolectricTestRunner::class)
class DiagMainSceneTest {
    @Before
    fun start() = MineSceneHost.start()

    @After
    fun stop() = MineSceneHost.stop()

    @Test
    fun aScreenshotDuringTheDiagnosisBecomesAnImageReport() {
        val activity = MineSceneHost.show(DiagMainScene::class.java, Bundle().apply {
            putString("sn", "988890000001")
            putString("softPId", "DEMO")
        })
        shadowOf(Looper.getMainLooper()).idle()
        val shot = File(activity.cacheDir, "screen_1.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(shot)).putExtra("path", shot.path))
        val kept = File(activity.filesDir, "reports/image/screen_1.png")
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && !kept.isFile) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf<Byte>(1, 2, 3), kept.readBytes().toList())
    }
}
