/*
 * Walks the forgotten-password flow: the e-mail is entered, a code is requested, a wrong code and
 * then the right one are typed, and the new password is set on the change-password scene. On this
 * path that scene opens without the old-password field. Codes are read with
 * StandInServer.lastCode, and success is shown by a direct login with the new password.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.belrelix.dollarfix.df51.mine.databinding.SceneChangePswBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneForgetPswBinding
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A user who forgot the password gets a code by e-mail and sets a new password with it (no old password asked); a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
class ForgetPswSceneTest {
    private val email = "fay@mail.example"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register(email, "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun setsANewPasswordWithTheMailedCode() {
        val activity = MineSceneHost.show(ForgetPswScene::class.java)
        val forget = (MineSceneHost.top(activity) as ForgetPswScene).binding as SceneForgetPswBinding
        // Before a code is sent, both the code field and Resend are hidden.
        assertFalse("the code's field and Resend come with the code", forget.pswYzmEt.isShown || forget.btnResend.isShown)
        forget.etEmail.setText(email)
        // Registration already mailed a code, so the code step is recognized by lastCode changing
        // from this value.
        val signUpCode = StandInServer.lastCode(email)
        MineSceneHost.click(forget.btnGetCode)
        MineSceneHost.waitFor("the code step") { StandInServer.lastCode(email) != signUpCode && forget.btnResend.visibility == View.VISIBLE }
        val code = StandInServer.lastCode(email)!!
        // Turns each digit into the next one, with 9 wrapping to 0. For example, 4809 becomes
        // 5910, which differs from the real code in every position.
        forget.pswYzmEt.setText(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        MineSceneHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "verification code incorrect" }
        assertTrue("a wrong code stays on the code step", MineSceneHost.top(activity) is ForgetPswScene)
        // Typing the right code alone moves on to the new-password step.
        forget.pswYzmEt.setText(code)

        MineSceneHost.waitFor("the new-password step") { MineSceneHost.top(activity) is ChangePswScene }
        val change = (MineSceneHost.top(activity) as ChangePswScene).binding as SceneChangePswBinding
        assertFalse("no old password is asked", change.etOldPsw.isShown)
        change.etPsw1.setText("secret33")
        change.etPsw2.setText("secret33")
        MineSceneHost.click(change.tvSubmit)
        val done = activity.getString(com.evtavo.baseres.R.string.password_modified_successfully)
        MineSceneHost.waitFor("the change") { ShadowToast.getTextOfLatestToast() == done }

        MineSceneHost.waitFor("the new password") { runCatching { MineSceneHost.login(email, "secret33") }.isSuccess }
    }
}
