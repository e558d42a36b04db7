/*
 * Drives registration end to end under Robolectric. It opens the login scene, follows the
 * create-now link to the registration form, fills in and submits the e-mail, and taps the
 * agreement. It then types the code that StandInServer recorded for that address into the
 * verify-code scene. The test finishes once the main scene is back on top, then checks the sign-in
 * flag in SPUtils and the stored user row. Each test runs between MineSceneHost.start and
 * MineSceneHost.stop.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.MainScene
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.belrelix.dollarfix.df51.mine.databinding.SceneAccountCancellationGetVerifyCodeBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneRegisterBinding
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.db.EvtaVoDBManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** From the login screen, "create now", the e-mail, the agreements and the mailed code make a new
 *  account, signed in, back on the tabs. */
@RunWith(RobolectricTestRunner::class)
class RegistSceneTest {
    /**
     * This one address is typed into the form, used as the key for the mailed code on
     * StandInServer, and compared with the stored user row.
     */
    private val email = "eve@mail.example"

    @Before
    fun setUp() = MineSceneHost.start()

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun registersWithTheMailedCode() {
        val activity = MineSceneHost.show(LoginScene::class.java)
        MineSceneHost.click(((MineSceneHost.top(activity) as LoginScene).binding as SceneLoginBinding).tvCreateNow)

        val form = ((MineSceneHost.top(activity) as RegistScene).binding as SceneRegisterBinding).root as LinearLayout
        // The form's fields are found by position among the root LinearLayout's direct children,
        // not by id: the first EditText takes the e-mail and the first Button submits it.
        val children = (0 until form.childCount).map { form.getChildAt(it) }
        children.filterIsInstance<EditText>().first().setText(email)
        MineSceneHost.click(children.filterIsInstance<Button>().first())
        // tv_agree is looked up by resource name through the window's decor view, so it is found
        // wherever it is shown in the window, not only inside the scene's own binding.
        MineSceneHost.click(activity.window.decorView.findViewById<View>(activity.resources.getIdentifier("tv_agree", "id", activity.packageName)))

        // The code reaches StandInServer asynchronously, so the test polls until a code exists for
        // this address before it reads the verify-code scene.
        MineSceneHost.waitFor("the mailed code") { StandInServer.lastCode(email) != null }
        val code = MineSceneHost.top(activity) as AccountCancellationGetVerifyCodeScene
        (code.binding as SceneAccountCancellationGetVerifyCodeBinding).pswYzmEt.setText(StandInServer.lastCode(email))

        // signed in, MainScene opens afresh over everything (its onLogin clears the stack)
        MineSceneHost.waitFor("the tabs again") { MineSceneHost.top(activity) is MainScene }
        assertTrue(SPUtils.getInstance().getBoolean("IS_LOGIN", false))
        // The list comparison needs exactly one user row whose email is the registered address; a
        // second row would fail it.
        assertEquals(listOf(email), EvtaVoDBManager.getDb().userInfoDao.userInfo.map { it.email })
    }
}
