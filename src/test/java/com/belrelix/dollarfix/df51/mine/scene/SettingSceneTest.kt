/*
 * Checks the settings scene for a signed-in user. setUp registers an account and logs it in. The
 * test taps the metric and English-unit radio buttons and reads the stored choice back from
 * SPUtils. It then taps log out, checks the confirmation dialog's texts, and confirms. The logout
 * counts as done only when the user table is empty and IS_LOGIN reads false.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSettingBinding
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baseres.R as ResR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen switches the units, and logs the user out after a confirmation. */
@RunWith(RobolectricTestRunner::class)
class SettingSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        // Registration comes first, so the login with the same address and password has an account
        // to find.
        MineSceneHost.register("dee@mail.example", "secret1")
        MineSceneHost.login("dee@mail.example", "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun switchesUnitsAndLogsOutAfterTheConfirmation() {
        val activity = MineSceneHost.show(SettingScene::class.java)
        val binding = (MineSceneHost.top(activity) as SettingScene).binding as LayoutSettingBinding
        assertEquals(View.VISIBLE, binding.llLogOut.visibility)

        MineSceneHost.click(binding.rbMetric)
        // Each read passes the opposite default (1, then 0), so the check fails if nothing was
        // stored instead of passing on the default.
        assertEquals(0, SPUtils.getInstance().getInt("Measuresion", 1))
        MineSceneHost.click(binding.rbEn)
        assertEquals(1, SPUtils.getInstance().getInt("Measuresion", 0))

        MineSceneHost.click(binding.tvLogout)
        val decor = activity.window.decorView
        // The dialog's views are found through the window's decor view with the shared resource
        // ids, not through the scene's binding.
        fun text(id: Int) = decor.findViewById<TextView>(id).text.toString()
        assertEquals(activity.getString(ResR.string.baisc_common_title_tips), text(ResR.id.title))
        assertEquals(activity.getString(ResR.string.sure_to_log_out), text(ResR.id.msg))
        assertEquals(activity.getString(ResR.string.comfirm), text(ResR.id.iv_ok))
        assertEquals(View.VISIBLE, decor.findViewById<View>(ResR.id.iv_cancel).visibility)
        // nothing happens before the user confirms
        assertEquals(true, SPUtils.getInstance().getBoolean("IS_LOGIN", false))

        MineSceneHost.click(decor.findViewById(ResR.id.iv_ok))
        // The logout finishes asynchronously, so the user table is polled until empty before the
        // flag is checked.
        MineSceneHost.waitFor("the logout") { EvtaVoDBManager.getDb().userInfoDao.userInfo.isEmpty() }
        assertFalse(SPUtils.getInstance().getBoolean("IS_LOGIN", false))
    }
}
