package com.evtavo.diagnosebase.ui.datastream

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.evtavo.diagnosebase.DiagnosisDrive
import com.evtavo.diagnosebase.DiagnosisDrive.click
import com.evtavo.diagnosebase.DiagnosisDrive.row
import com.evtavo.diagnosebase.DiagnosisDrive.text
import com.evtavo.diagnosebase.DiagnosisDrive.waitTop
import com.evtavo.diagnosebase.ui.CustomFunctionFragment
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.evtavo.tt.diagnosebases.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer

/** The diagnosis' data stream graph (DS3): a stream tapped on the data stream page shows its newest value above its graph. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DataStreamGraphSceneTest {
    @Before
    fun startServer() {
        System.setProperty("standin.server", StandInServer.start())
    }

    @After
    fun finish() {
        DiagnosisDrive.finish()
        SPUtils.getInstance().clear()
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    @Test
    fun showsTheChosenStreamsNewestValue() {
        val activity = DiagnosisDrive.start()
        row(DiagnosisDrive.enter(activity), 0)
        row(waitTop<CustomFunctionFragment>(activity, "the functions") { text(it, "Read data stream") != null }, 2)
        val select = waitTop<DataStreamSelectWithChildFragment>(activity, "the streams") { true }
        click(text(select, activity.getString(R.string.diag_common_select))!!)
        click(text(select, activity.getString(R.string.diag_common_confirm))!!)
        val page = waitTop<DataStreamShowFragment>(activity, "the live values") { text(it, "820") != null }
        // the engine speed's row opens its graph over the list
        click(page.requireView().findViewById<RecyclerView>(R.id.rv_data_stream).getChildAt(0))
        MineSceneHost.waitFor("the graph") {
            page.findSceneByTag<DataStreamGraphScene>(DataStreamGraphScene.SCENE_TAG)?.let { graph -> text(graph, "820rpm") != null } == true
        }
    }
}
