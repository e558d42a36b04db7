package com.evtavo.diagnosebase

import org.junit.Assert.assertEquals
import java.io.File
import android.net.Uri
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.evtavo.diagnosebase.DiagnosisDrive.back
import com.evtavo.diagnosebase.DiagnosisDrive.click
import com.evtavo.diagnosebase.DiagnosisDrive.row
import com.evtavo.diagnosebase.DiagnosisDrive.text
import com.evtavo.diagnosebase.DiagnosisDrive.waitTop
import com.evtavo.diagnosebase.ui.CustomFunctionFragment
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.ui.datastream.DataStreamGraphScene
import com.evtavo.diagnosebase.ui.datastream.DataStreamSelectWithChildFragment
import com.evtavo.diagnosebase.ui.datastream.DataStreamShowFragment
import com.evtavo.diagnosebase.ui.datastream.playback.DataStreamPlaybackChooseFragment
import com.evtavo.diagnosebase.ui.datastream.playback.DataStreamPlaybackFragment
import com.evtavo.diagnosebase.ui.faultcode.FaultCodeFragment
import com.evtavo.tt.diagnosebases.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * A screenshot and the data stream of a diagnosis, from the app's start through a diagnosis behind
 * its licence check: a data stream recording played back and a stream's graph. One start for all (the start cannot be repeated in one test JVM: the link and the
 * windows of an earlier start stay).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DataStreamRecordTest {
    @After
    fun finish() {
        DiagnosisDrive.finish()
    }

    /**
     * One diagnosis: the codes read, a data stream recorded and played back, a stream's
     * graph.
     */
    @Test
    fun aRecordedDataStreamPlaysBackAndAStreamShowsItsGraph() {
        val activity = DiagnosisDrive.start()
        row(DiagnosisDrive.enter(activity), 0)
        var functions = waitTop<CustomFunctionFragment>(activity, "the functions") { text(it, "Read fault codes") != null }
        // A screenshot taken during the diagnosis is kept as an image report
        val shot = File(activity.cacheDir, "screen_1.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(shot)).putExtra("path", shot.path))
        val kept = File(activity.filesDir, "reports/image/screen_1.png")
        MineSceneHost.waitFor("the image report") { kept.isFile }
        assertEquals(listOf<Byte>(1, 2, 3), kept.readBytes().toList())
        row(functions, 0)
        waitTop<FaultCodeFragment>(activity, "the fault codes") { text(it, "P0171") != null }
        back(activity)
        functions = waitTop(activity, "the functions again") { text(it, "Read data stream") != null }

        // Record on the data stream page, samples, then the recording bar's stop
        row(functions, 2)
        val select = waitTop<DataStreamSelectWithChildFragment>(activity, "the streams") { true }
        click(text(select, activity.getString(R.string.diag_common_select))!!)
        click(text(select, activity.getString(R.string.diag_common_confirm))!!)
        waitTop<DataStreamShowFragment>(activity, "the live values") { text(it, "820") != null }
        click(text(activity.getString(R.string.diag_btn_record))!!)
        MineSceneHost.waitFor("recording") { text(activity.getString(R.string.diag_btn_recording_datastream)) != null }
        // the engine samples each second of the app's clock (not the machine's, which a slow run outpaces)
        val until = android.os.SystemClock.uptimeMillis() + 2500
        MineSceneHost.waitFor("samples recorded") { android.os.SystemClock.uptimeMillis() > until }
        click(DiagnosisDrive.find(activity, R.id.iv_record_option))
        // The recording plays back, its streams listed with the values recorded
        val playback = waitTop<ContainerScene>(activity, "the playback") {
            (it.childScene as? DataStreamPlaybackChooseFragment)?.findSceneByTag<DataStreamPlaybackFragment>("playback")?.view != null
        }
        MineSceneHost.waitFor("the recorded values") { text(playback, "Engine speed") != null && text(playback, "820") != null }
        assertTrue(playback.requireView().findViewById<TextView>(R.id.tv_progress_indicator).text.toString().matches(Regex("0/[1-9]\\d*")))
        // Next shows the next frame, and the bar's fill grows to it
        val fill = playback.requireView().findViewById<android.view.ViewGroup>(R.id.pb_play).getChildAt(0)
        val first = fill.width
        click(playback.requireView().findViewById(R.id.iv_next))
        MineSceneHost.waitFor("the bar at the next frame") {
            playback.requireView().findViewById<TextView>(R.id.tv_progress_indicator).text.startsWith("1/") && fill.width > first
        }
        back(activity)

        // On the data stream page, the engine speed's row opens its graph with its newest value above it
        val page = waitTop<DataStreamShowFragment>(activity, "the live values again") { text(it, "820") != null }
        click(page.requireView().findViewById<RecyclerView>(R.id.rv_data_stream).getChildAt(0))
        MineSceneHost.waitFor("the graph") {
            page.findSceneByTag<DataStreamGraphScene>(DataStreamGraphScene.SCENE_TAG)?.let { graph -> text(graph, "820rpm") != null } == true
        }
    }
}
