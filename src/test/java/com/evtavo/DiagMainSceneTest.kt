package com.evtavo

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.belrelix.dollarfix.StartProviders
import com.bytedance.scene.Scene
import com.evtavo.baisc.base.core.scene.BaseSceneActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A screenshot taken during a diagnosis (R5) is kept as an image report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagMainSceneTest {
    class Host : BaseSceneActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.evtavo.baisc.R.style.Theme_ThinkTool)
            super.onCreate(savedInstanceState)
        }

        override fun getHomeSceneClass(): Class<out Scene> = DiagMainScene::class.java

        override fun getHomeSceneArguments(): Bundle = Bundle().apply {
            putString("sn", "988890000001")
            putString("softPId", "DEMO")
        }

        override fun supportRestore() = false
    }

    @Test
    fun aScreenshotDuringTheDiagnosisBecomesAnImageReport() {
        StartProviders.install()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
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
