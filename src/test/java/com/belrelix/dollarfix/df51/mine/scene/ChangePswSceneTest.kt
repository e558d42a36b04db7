package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.mine.databinding.SceneChangePswBinding
import com.drake.net.exception.ResponseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A6: a signed-in user changes the password on the change-password screen (old + new twice). */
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
        val args = Bundle().apply {
            putString("email", email)
            putInt("type", ChangePswScene.fromChangePswScene)
        }
        val activity = MineSceneHost.show(ChangePswScene::class.java, args)
        val binding = (MineSceneHost.top(activity) as ChangePswScene).binding as SceneChangePswBinding
        binding.etOldPsw.setText("secret1")
        binding.etPsw1.setText("secret22")
        binding.etPsw2.setText("secret22")
        MineSceneHost.click(binding.tvSubmit)
        val done = activity.getString(com.evtavo.baseres.R.string.password_modified_successfully)
        MineSceneHost.waitFor("the change") { ShadowToast.getTextOfLatestToast() == done }

        MineSceneHost.waitFor("the new password") { runCatching { MineSceneHost.login(email, "secret22") }.isSuccess }
        try {
            MineSceneHost.login(email, "secret1")
            fail("the old password still logs in")
        } catch (e: ResponseException) {
            assertEquals("incorrect account or password", e.message)
        }
    }
}
