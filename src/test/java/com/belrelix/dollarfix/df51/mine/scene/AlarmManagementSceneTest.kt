/*
 * Drives the alarm management scene through MineSceneHost: each test starts the host and runs
 * AlarmManager.initAlarmManager, sets the "Measuresion" preference, opens the scene and acts on a
 * row's switch or threshold dialog. Results are checked in AlarmManager's fields, in the row's
 * value and unit text, and in the SPUtils keys ALARM_SPEED_VALUE and ALARM_TEMP_VALUE. The
 * assertions expect km/h when the preference is 0 and °F when it is 1.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.belrelix.dollarfix.df51.MainActivity
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.basic.dialog.AlarmInputDialog
import com.belrelix.dollarfix.basic.manager.AlarmManager
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAlarmManagementBinding
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vehicle alarms are switched on and given their thresholds, which are kept (in metric). */
@RunWith(RobolectricTestRunner::class)
class AlarmManagementSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        AlarmManager.initAlarmManager()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    /**
     * Measures and lays out the list at a fixed exact size so that its rows exist as children to
     * read. It is called again after each change, so the rows it returns reflect the current
     * state.
     */
    private fun rows(activity: MainActivity): List<View> {
        val list = ((MineSceneHost.top(activity) as AlarmManagementScene).binding as LayoutAlarmManagementBinding).rv
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The value and unit are joined with a space, for example "100 km/h".
     */
    private fun shown(row: View) = row.findViewById<TextView>(R.id.value).text.toString() + " " + row.findViewById<TextView>(R.id.unit).text

    /** Taps the row's threshold, types [input] into the dialog and confirms. */
    private fun enter(activity: MainActivity, row: View, input: String): AlarmInputDialog {
        MineSceneHost.click(row.findViewById(R.id.alarm))
        // Takes the one dialog among the decor's direct children that is showing. single throws if
        // none or more than one is showing, so a dialog left open by an earlier step fails the
        // test.
        val dialog = (activity.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<AlarmInputDialog>().single { it.isShow }
        }
        dialog.findViewById<EditText>(com.evtavo.baisc.R.id.et_input).setText(input)
        MineSceneHost.click(dialog.findViewById(com.evtavo.baisc.R.id.ok))
        return dialog
    }

    @Test
    fun speedAlarmIsSwitchedOnWithItsThreshold() {
        SPUtils.getInstance().put("Measuresion", 0)
        val activity = MineSceneHost.show(AlarmManagementScene::class.java)
        assertEquals(listOf("Coolant temperature", "Speed"), rows(activity).map { it.findViewById<TextView>(R.id.name).text.toString() })
        assertFalse(AlarmManager.isSpeedCheck)

        // Row 1 is Speed, by the name order asserted above. Its switch turns on only the speed
        // alarm.
        MineSceneHost.click(rows(activity)[1].findViewById<CompoundButton>(R.id.check))
        assertTrue(AlarmManager.isSpeedCheck)
        assertFalse(AlarmManager.isTempCheck)

        val dialog = enter(activity, rows(activity)[1], "100")
        assertFalse(dialog.isShow)
        assertEquals("100 km/h", shown(rows(activity)[1]))
        assertEquals(100, SPUtils.getInstance().getInt("ALARM_SPEED_VALUE"))

        // as at the next start of the app
        AlarmManager.isSpeedCheck = false
        // The field is cleared first, so this proves that initAlarmManager restores it from
        // storage rather than keeping the value in memory.
        AlarmManager.initAlarmManager()
        assertTrue(AlarmManager.isSpeedCheck)
        assertTrue(rows(MineSceneHost.show(AlarmManagementScene::class.java))[1].findViewById<CompoundButton>(R.id.check).isChecked)
    }

    @Test
    fun imperialThresholdIsStoredInMetricAndOutOfRangeIsRefused() {
        SPUtils.getInstance().put("Measuresion", 1)
        val activity = MineSceneHost.show(AlarmManagementScene::class.java)
        assertEquals("230 °F", shown(rows(activity)[0]))

        // 50..150 °C is 122..302 °F
        val refused = enter(activity, rows(activity)[0], "320")
        // 320 °F is 160 °C, which is above the range. The dialog stays open, and the value stays
        // at 110 °C, the 230 °F shown at first.
        assertTrue(refused.isShow)
        assertEquals(110, AlarmManager.temp.value)
        // Cancel closes the refused dialog, so enter's lookup for a showing dialog finds only the
        // next one.
        MineSceneHost.click(refused.findViewById(com.evtavo.baisc.R.id.cancel))

        enter(activity, rows(activity)[0], "212")
        // 212 °F converts to 100 °C, and the metric value is what gets stored. The row shows it
        // back in °F.
        assertEquals(100, SPUtils.getInstance().getInt("ALARM_TEMP_VALUE"))
        assertEquals("212 °F", shown(rows(activity)[0]))
    }
}
