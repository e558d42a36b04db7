/*
 * Drives two account flows for a signed-in user. The feedback test goes from the help page to the
 * type choice and the submit form, then waits until the history scene's BindingAdapter holds the
 * one record sent. The certification test opens the influencer form from account settings, fills
 * one social row through its picker dialog and submits. It then opens the form again to see the
 * application the server kept.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.belrelix.dollarfix.df51.MainActivity
import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAuthenticationBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackHomeSceneBinding
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutFeedbackTypeBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneHelpBinding
import com.drake.brv.BindingAdapter
import com.belrelix.dollarfix.df51.mine.databinding.SceneFeedbackHistoryBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtavo.baseres.R as ResR

/** Feedback from the help page, and asking for a certification. */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndCertificationTest {
    private val email = "ada@mail.example"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun sentFeedbackShowsInTheHistory() {
        val activity = MineSceneHost.show(HelpScene::class.java)
        MineSceneHost.click(((MineSceneHost.top(activity) as HelpScene).binding as SceneHelpBinding).tvFeedback)
        val type = (MineSceneHost.top(activity) as FeedbackTypeScene).binding as LayoutFeedbackTypeBinding
        // rlType3 picks a feedback type, and the scene's feedback button then opens the form.
        MineSceneHost.click(type.rlType3)
        MineSceneHost.click(type.tvFeedback)

        val form = (MineSceneHost.top(activity) as FeedbackSubmitScene).binding as LayoutFeedbackHomeSceneBinding
        form.etProblem.setText("The app froze on the live data page")
        form.etContact.setText(email)
        MineSceneHost.click(form.tvSubmit)

        // Submitting opens the history asynchronously, so the test polls for that scene to be on
        // top.
        MineSceneHost.waitFor("the history") { MineSceneHost.top(activity) is FeedBackHistoryScene }
        val history = (MineSceneHost.top(activity) as FeedBackHistoryScene).binding as SceneFeedbackHistoryBinding
        val adapter = history.rv.adapter as BindingAdapter
        // models is null until the first load, hence orEmpty. Exactly one record is expected, the
        // feedback just sent.
        MineSceneHost.waitFor("the sent feedback") { adapter.models.orEmpty().size == 1 }
        val record = adapter.getModel(0) as FeedBackHistoryScene.FeedbackRecord
        assertEquals("The app froze on the live data page", record.description)
    }

    /**
     * Each call pushes a new settings scene and authentication scene, so the second call in the
     * test reads a freshly loaded form.
     */
    private fun influencerForm(): Pair<MainActivity, LayoutAuthenticationBinding> {
        val activity = MineSceneHost.show(AccountSettingsScene::class.java)
        MineSceneHost.click(((MineSceneHost.top(activity) as AccountSettingsScene).binding as MineLayoutAccountSettingsBinding).llBloggerAuth)
        return activity to (MineSceneHost.top(activity) as MineAuthenticationScene).binding as LayoutAuthenticationBinding
    }

    @Test
    fun influencerApplicationWaitsForReview() {
        val (activity, form) = influencerForm()
        // nothing applied yet: the form alone, no result banner
        MineSceneHost.waitFor("the application's state") { form.llAuthenticationResult.visibility == View.GONE }
        // The first child of llAuthentication is the first social account row.
        val row = form.llAuthentication.getChildAt(0)
        MineSceneHost.click(row.findViewById(R.id.tv_social_input))
        // Confirming the picker without turning it takes its default item, which the next
        // assertion expects to be Facebook.
        MineSceneHost.click(activity.window.decorView.findViewById(R.id.tv_ok))
        assertEquals("Facebook", row.findViewById<TextView>(R.id.tv_social_input).text.toString())
        row.findViewById<EditText>(R.id.et_uname_input).setText("ada.drives")
        MineSceneHost.click(form.btnConfirm)

        val submitted = activity.getString(ResR.string.mine_submint_success)
        // The title switching to the submit-success text marks the submission as done.
        MineSceneHost.waitFor("the submission") { form.tvAuthenticationTitle.text.toString() == submitted }
        // opened again, the screen shows the application the server keeps
        val again = influencerForm().second
        MineSceneHost.waitFor("the kept application") { again.tvAuthenticationTitle.text.toString() == submitted }
        // The kept application shows the result banner, unlike the fresh form above.
        assertEquals(View.VISIBLE, again.llAuthenticationResult.visibility)
    }
}
