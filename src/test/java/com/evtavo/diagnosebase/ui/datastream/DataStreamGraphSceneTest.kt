package com.evtavo.diagnosebase.ui.datastream

import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.utils.StandardValueHelper
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diagnosis' data stream graph (DS3): the chosen stream's newest value is shown above its graph. */
@RunWith(RobolectricTestRunner::class)
class DataStreamGraphSceneTest {
    /** The data stream page of a diagnosis, which opens the graph of its first stream. */
    class StreamPage : GroupScene() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): ViewGroup =
            FrameLayout(requireSceneContext()).apply { id = View.generateViewId() }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            add(requireView().id, DataStreamGraphScene.newInstance("0", 0, StandardValueHelper()), DataStreamGraphScene.SCENE_TAG)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun sample(rpm: String) = BasicDataStreamBean().apply {
        title = "Engine speed"
        value = rpm
        unit = "rpm"
    }

    @Before
    fun start() = MineSceneHost.start()

    @After
    fun stop() = MineSceneHost.stop()

    @Test
    fun showsTheChosenStreamsNewestValue() {
        val activity = MineSceneHost.show(StreamPage::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        DataStreamManager.getInstance().onDataStream(1000, listOf(sample("750")))
        DataStreamManager.getInstance().onDataStream(2000, listOf(sample("1500")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Engine speed" in shown)
        assertTrue(shown.toString(), "1500rpm" in shown)
    }
}
