/*
 * Signs in through the login scene's e-mail and password fields. The first test checks a refusal
 * and then a success through the login_failed toast, the IS_LOGIN and account_email preferences,
 * and the user row in the local database. The second test activates a device for the account,
 * wipes the preferences and the user table, logs in, and waits for the device row in
 * carDeviceListDao.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.belrelix.dollarfix.df51.MainActivity
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.ACTIVE_DEVISE
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The login screen signs a registered user in with e-mail and password, and refuses a wrong one. */
@RunWith(RobolectricTestRunner::class)
class LoginSceneTest {
    private val email = "ann@mail.example"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register(email, "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    /**
     * Fills both fields on the login scene on top and taps login. The caller is left to wait for
     * the result.
     */
    private fun login(activity: MainActivity, password: String) {
        val binding = (MineSceneHost.top(activity) as LoginScene).binding as SceneLoginBinding
        binding.etEmail.setText(email)
        binding.etPsw.setText(password)
        MineSceneHost.click(binding.btnLogin)
    }

    @Test
    fun logsInWithEmailAndPassword() {
        val activity = MineSceneHost.show(LoginScene::class.java)
        login(activity, "wrong")
        val refused = activity.getString(com.evtavo.baseres.R.string.login_failed)
        MineSceneHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == refused }
        // A refused login leaves IS_LOGIN false.
        assertFalse(SPUtils.getInstance().getBoolean("IS_LOGIN", false))

        login(activity, "secret1")
        MineSceneHost.waitFor("the login") { SPUtils.getInstance().getBoolean("IS_LOGIN", false) }
        assertEquals(email, SPUtils.getInstance().getString("account_email"))
        // After the login there must be exactly one local user row, and it must have this e-mail.
        assertEquals(listOf(email), EvtaVoDBManager.getDb().userInfoDao.userInfo.map { it.email })
    }

    /** On a new phone the log-in takes the account's DND adapter, with its id, into the device table. */
    @Test
    fun logInTakesTheAccountsDevices() {
        MineSceneHost.login(email, "secret1")
        // The device is activated for the account on the server, and the call blocks until it
        // finishes, before the local state is wiped.
        runBlocking { coroutineScope { Post<String>(ACTIVE_DEVISE) { json("deviceSn" to "DND000000417") }.await() } }
        // the new phone: no session, no local rows
        SPUtils.getInstance().clear()
        EvtaVoDBManager.getDb().userInfoDao.deleteAllUserInfo()
        val activity = MineSceneHost.show(LoginScene::class.java)
        login(activity, "secret1")
        MineSceneHost.waitFor("the device in the table") {
            // id > 0 requires the row to carry an assigned id, not a default of zero.
            EvtaVoDBManager.getDb().carDeviceListDao.allSerialNo.any { it.deviceSn == "DND000000417" && it.id > 0 }
        }
    }
}
