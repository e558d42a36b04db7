/*
 * Covers two ways a user's password changes: the change-password scene reached from account
 * settings, and the reset flow that mails a code. The requests finish asynchronously, so each
 * check waits on something the test can observe: a toast text, the IS_LOGIN flag, the scene on
 * top, or a direct login with MineSceneHost.login. The reset test captures System.out while the
 * code is requested, counts the mail lines printed there, and reads the code with
 * StandInServer.lastCode.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineResetPwdBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSetPwdBinding
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationGetVerifyCodeBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneChangePswBinding
import com.drake.net.NetConfig
import com.drake.net.exception.ResponseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A signed-in user changes the password on the change-password screen (old + new twice), or resets it with a mailed code. */
@RunWith(RobolectricTestRunner::class)
class ChangePswSceneTest {
    private val email = "bob@mail.example"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun changesThePassword() {
        // from the Me tab (which refreshes as the change pops back to it): the profile's Change password
        MineSceneHost.click(MineSceneHost.main().findViewById(com.belrelix.dollarfix.R.id.rl_tab_mine))
        val activity = MineSceneHost.show(AccountSettingsScene::class.java)
        MineSceneHost.click(((MineSceneHost.top(activity) as AccountSettingsScene).binding as MineLayoutAccountSettingsBinding).llPswChange)
        val binding = (MineSceneHost.top(activity) as ChangePswScene).binding as SceneChangePswBinding
        // a wrong old password is refused with the server's message, and the screen stays
        binding.etOldPsw.setText("wrong11")
        binding.etPsw1.setText("secret22")
        binding.etPsw2.setText("secret22")
        MineSceneHost.click(binding.tvSubmit)
        // A wrong old password must produce the server's message, and the next assertion proves
        // the scene was not popped.
        MineSceneHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "incorrect old password" }
        assertTrue(MineSceneHost.top(activity) is ChangePswScene)
        // The new-password fields keep their text, so only the old password is corrected before
        // submitting again.
        binding.etOldPsw.setText("secret1")
        MineSceneHost.click(binding.tvSubmit)
        val done = activity.getString(com.evtavo.baseres.R.string.password_modified_successfully)
        MineSceneHost.waitFor("the change") { ShadowToast.getTextOfLatestToast() == done }
        // A successful change must end with the local IS_LOGIN flag cleared.
        MineSceneHost.waitFor("the logout") { !com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("IS_LOGIN", false) }
        // the tab's requests end with no error toast after the change's own
        MineSceneHost.waitFor("the tab's requests") { NetConfig.okHttpClient.dispatcher.runningCallsCount() == 0 }
        MineSceneHost.idle()
        // The latest toast must still be the success text after every request has ended, so no
        // later request showed an error toast.
        assertEquals(done, ShadowToast.getTextOfLatestToast())

        // This is polled because the new password may not log in until the change has reached the
        // server. runCatching turns a refused login into another try.
        MineSceneHost.waitFor("the new password") { runCatching { MineSceneHost.login(email, "secret22") }.isSuccess }
        // The old password must now fail with a ResponseException that carries the server's
        // message. fail runs only if that login succeeds.
        try {
            MineSceneHost.login(email, "secret1")
            fail("the old password still logs in")
        } catch (e: ResponseException) {
            assertEquals("incorrect account or password", e.message)
        }
    }

    /** Reset password mails one code; the code leads to the new password, which then logs in. */
    @Test
    fun resetsThePasswordWithOneMailedCode() {
        val mails = java.io.ByteArrayOutputStream()
        val out = System.out
        // An autoflushing PrintStream into a buffer captures the mail lines printed during the
        // flow.
        System.setOut(java.io.PrintStream(mails, true))
        val activity = try {
            MineSceneHost.show(MineResetPwdScene::class.java, Bundle().apply { putString("email", email) }).also {
                MineSceneHost.click(((MineSceneHost.top(it) as MineResetPwdScene).binding as LayoutMineResetPwdBinding).btnResetPwd)
                MineSceneHost.waitFor("the code screen") { MineSceneHost.top(it) is AccountCancellationGetVerifyCodeScene }
                // Waiting until no OkHttp call is running means every mail request has finished
                // before stdout is restored and counted.
                MineSceneHost.waitFor("the requests") { NetConfig.okHttpClient.dispatcher.runningCallsCount() == 0 }
            }
        } finally {
            // This sits in finally, so stdout is restored even if a wait times out.
            System.setOut(out)
        }
        // Exactly one match means the code was mailed once.
        assertEquals(1, Regex("to=$email subject").findAll(mails.toString()).count())
        ((MineSceneHost.top(activity) as AccountCancellationGetVerifyCodeScene).binding as SceneAccountCancellationGetVerifyCodeBinding)
            .pswYzmEt.setText(StandInServer.lastCode(email))
        // Typing the code is enough to move on; no submit button is tapped.
        MineSceneHost.waitFor("the new-password screen") { MineSceneHost.top(activity) is MineSetPwdScene }
        val set = (MineSceneHost.top(activity) as MineSetPwdScene).binding as LayoutSetPwdBinding
        set.etInputPwd.setText("secret4444")
        set.etInputPwdAgain.setText("secret4444")
        MineSceneHost.click(set.createConfirmNext)
        MineSceneHost.waitFor("the new password") { runCatching { MineSceneHost.login(email, "secret4444") }.isSuccess }
    }
}
