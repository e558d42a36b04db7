package com.evtavo.diagnosebase.view

import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.blankj.utilcode.util.SPUtils
import com.evtavo.diagnosebase.basic.DiagnoseUIDataBusinessCallBack
import com.evtavo.diagnosebase.listenter.DiagnoseCallback
import com.evtavo.diagnosebase.utils.DiagnoseUtils
import com.evtavo.diagnosebase.utils.base64DecodeList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The diagnosis' input dialogs: the VIN asked for when an automatic search read none
 * (DiagEnterLogic.showInputVinDialog) and a value the diagnostic module asks for; typed on the
 * dialog's own keyboard, OK answers.
 */
@RunWith(RobolectricTestRunner::class)
class InputVINDialogTest {
    @Before
    fun setUp() = MineSceneHost.start()

    @After
    fun tearDown() = MineSceneHost.stop()

    /** Taps the keys of [text], then OK, on the keyboard of [dialog]. */
    private fun type(dialog: InputVINDialog, text: String) {
        MineSceneHost.idle()
        val keys = MineSceneHost.views(dialog.window!!.decorView).filter { it is TextView && it.isShown }.associateBy { (it as TextView).text.toString() }
        (text.map { it.toString() } + "OK").forEach { MineSceneHost.click(keys.getValue(it)) }
    }

    @Test
    fun aVinTypedOnTheKeyboardIsAnsweredAndKeptAndTheModulesInputIsSentBack() {
        val activity = MineSceneHost.main()
        var answer: String? = null
        val dialog = DiagnoseUtils.showVinInputDialog(activity, "", "Enter VIN", true) { answer = it }!!
        type(dialog, "WVWZZZ1KZAW123456")
        assertEquals("WVWZZZ1KZAW123456", answer)
        assertEquals(listOf("WVWZZZ1KZAW123456"), base64DecodeList(SPUtils.getInstance().getString("vin_list")))

        // the module asks for a value: what is typed goes back to it as the answer of that screen
        val sent = mutableListOf<List<Any?>>()
        val listener = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DiagnoseCallback::class.java)) { _, m, args ->
            if (m.name == "SendFeedbackMessage") sent += args.toList()
            if (m.name == "getContext") activity else null
        } as DiagnoseCallback
        DiagnoseUIDataBusinessCallBack(listener).onDiagnoseInputCallback("7", "INPUT", "Odometer", "km")
        val input = org.robolectric.shadows.ShadowDialog.getLatestDialog() as InputVINDialog
        type(input, "1200")
        assertEquals(listOf(listOf<Any?>("7", "1200", 3)), sent)
        assertFalse(input.isShowing)
    }
}
