/*
 * Covers the jobs opened from the settings scene and the badge choice on the display-settings
 * scene, each for an account that setUp registers and logs in. settings() and badges() open a
 * scene through MineSceneHost and return its binding. badges() also waits until the certification
 * adapter holds three items. Server state is prepared with StandInServer.approve or a direct Post
 * before a scene opens, so the scene loads that state. layOut gives a RecyclerView a fixed size so
 * its rows exist before they are read or clicked.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import android.widget.ImageView
import com.belrelix.dollarfix.df51.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.df51.mine.bean.CertificationBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAboutSceneBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAccountSecitiryBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineResetPwdBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSettingBinding
import com.belrelix.dollarfix.df51.mine.databinding.SceneDisplaySettingsBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.CertificationAdapter
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_SET_USER_CERTIFICATION
import com.evtavo.baisc.http.url.H5_AGREEMENT
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import com.evtavo.baisc.x5web.X5WebScene
import com.evtavo.baseres.R as ResR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.io.File

/** The settings screen's cache, about us, account security and firmware upgrade (no device linked), and the badges shown beside the name. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Used to register and log in, and expected again in the agreement URL, on the
     * account-security screen and in the reset form.
     */
    private val email = "kit@mail.example"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    private fun settings(): Pair<MainActivity, LayoutSettingBinding> {
        val activity = MineSceneHost.show(SettingScene::class.java)
        return activity to (MineSceneHost.top(activity) as SettingScene).binding as LayoutSettingBinding
    }

    @Test
    fun clearsTheCacheAfterTheConfirmation() {
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "pic.jpg")
        // A 300 KiB file (307200 bytes) is written into the app cache before the scene opens, so
        // the size shown on opening is not 0M.
        cached.writeBytes(ByteArray(300 * 1024))
        val (activity, binding) = settings()
        assertNotEquals("0M", binding.tvCacheSize.text.toString())

        MineSceneHost.click(binding.llCleanCache)
        val decor = activity.window.decorView
        assertEquals(activity.getString(ResR.string.clean_chace_tips), decor.findViewById<android.widget.TextView>(ResR.id.msg).text.toString())
        // The file must still exist while the dialog is up; clearing happens only after the
        // confirm tap.
        assertTrue(cached.exists())
        MineSceneHost.click(decor.findViewById(ResR.id.iv_ok))
        assertFalse(cached.exists())
        // After clearing, the label reads exactly 0M, the same text the first check ruled out.
        assertEquals("0M", binding.tvCacheSize.text.toString())
    }

    @Test
    fun firmwareUpgradeWithNoDeviceLinkedSaysSoAndBackLeavesIt() {
        val (activity, binding) = settings()
        MineSceneHost.click(binding.llFirmwareUpgrade)
        // tv_tip comes from another module's R class, so it is found by id in the top scene's view
        // rather than through a binding.
        val tip = MineSceneHost.top(activity).requireView().findViewById<android.widget.TextView>(com.evtavo.tt.diagnosebases.R.id.tv_tip)
        assertEquals(activity.getString(ResR.string.bluetooth_no_connected), tip.text.toString())
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        MineSceneHost.idle()
        assertTrue(MineSceneHost.top(activity) is SettingScene)
    }

    @Test
    fun aboutUsOpensTheUserAgreementPage() {
        val (activity, binding) = settings()
        MineSceneHost.click(binding.llAboutUs)
        val about = MineSceneHost.top(activity) as AboutUsScene
        MineSceneHost.click((about.binding as LayoutAboutSceneBinding).llUserAgreement)

        val web = MineSceneHost.top(activity) as X5WebScene
        assertEquals(activity.getString(ResR.string.user_agreement), web.arguments!!.getString("web_title"))
        val url = web.arguments!!.getString("bundle_key_url")!!
        // The URL must begin with the agreement base followed by user-protocol&, and must carry
        // the e-mail as a parameter with & on both sides.
        assertTrue(url, url.startsWith("${H5_AGREEMENT}user-protocol&"))
        assertTrue(url, url.contains("&email=$email&"))
    }

    @Test
    fun accountSecurityShowsTheEmailAndResetsItsPassword() {
        val (activity, binding) = settings()
        MineSceneHost.click(binding.llAccountSecurity)
        val security = (MineSceneHost.top(activity) as AccountSecutiryScene).binding as LayoutAccountSecitiryBinding
        // The security screen fills in the e-mail asynchronously, so the label is polled until it
        // matches.
        MineSceneHost.waitFor("the account's e-mail") { security.tvEmail.text.toString() == email }

        MineSceneHost.click(security.llPassword)
        val reset = (MineSceneHost.top(activity) as MineResetPwdScene).binding as LayoutMineResetPwdBinding
        assertEquals(email, reset.etEmail.text.toString())
    }

    private fun badges(): Pair<SceneDisplaySettingsBinding, CertificationAdapter> {
        val activity = MineSceneHost.show(DisplaySettingsScene::class.java)
        val binding = (MineSceneHost.top(activity) as DisplaySettingsScene).binding as SceneDisplaySettingsBinding
        val adapter = binding.rv.adapter as CertificationAdapter
        // Three items are expected, in the order the tests assert: car owner, influencer,
        // technician.
        MineSceneHost.waitFor("the badges") { adapter.data.size == 3 }
        return binding to adapter
    }

    @Test
    fun hidesAGrantedBadge() {
        // Only car owner and technician are approved before the scene opens; socialAuth stays
        // unapproved, which gives the null show value.
        StandInServer.approve(email, "carOwnerAuth")
        StandInServer.approve(email, "technicianAuth")
        val (binding, adapter) = badges()
        // car owner, influencer (not granted), technician; the reputation badge leads the top row
        assertEquals(listOf("0", null, "0"), adapter.data.map(CertificationBean.CarOwner::show))
        // The top row holds three items: the leading reputation badge plus the two granted badges
        // whose show flag is 0.
        assertEquals(3, binding.rvTop.adapter!!.itemCount)
        // each granted badge shows its own picture
        layOut(binding.rvTop)
        // createdFromResId tells which drawable resource each ImageView was given; rows 1 and 2
        // follow the reputation badge at row 0.
        fun picture(row: Int) = shadowOf(binding.rvTop.getChildAt(row).findViewById<ImageView>(com.belrelix.dollarfix.df51.mine.R.id.iv).drawable).createdFromResId
        assertEquals(listOf(ResR.drawable.ic_car_owner, ResR.drawable.ic_technician), listOf(picture(1), picture(2)))

        layOut(binding.rv)
        // Tapping the first row turns the car-owner flag from 0 to 1, which hides that badge and
        // leaves 2 items in the top row.
        MineSceneHost.click(binding.rv.getChildAt(0))
        assertEquals(listOf("1", null, "0"), adapter.data.map(CertificationBean.CarOwner::show))
        assertEquals(2, binding.rvTop.adapter!!.itemCount)

        // the choice is kept by the server: the screen shows it when opened again
        MineSceneHost.waitFor("the change to reach the server") {
            // Each poll reopens the scene with badges(), which reloads from the server, so the
            // loop ends only once the stored flags match.
            badges().second.data.map(CertificationBean.CarOwner::show) == listOf("1", null, "0")
        }
    }

    @Test
    fun showsAtMostTwoBadges() {
        for (auth in listOf("carOwnerAuth", "socialAuth", "technicianAuth")) StandInServer.approve(email, auth)
        // technicianShow is set to 1 directly on the server, so car owner and influencer remain
        // the two badges shown.
        runBlocking { coroutineScope { Post<String>(BBS_SET_USER_CERTIFICATION) { json("technicianShow" to "1") }.await() } }
        val (binding, adapter) = badges()
        assertEquals(listOf("0", "0", "1"), adapter.data.map(CertificationBean.CarOwner::show))

        layOut(binding.rv)
        // Tapping the third row would make technician a third visible badge. The max_two toast is
        // expected instead, and the flags must stay unchanged.
        MineSceneHost.click(binding.rv.getChildAt(2))
        assertEquals(RuntimeEnvironment.getApplication().getString(ResR.string.max_two), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("0", "0", "1"), adapter.data.map(CertificationBean.CarOwner::show))
    }

    private fun layOut(list: RecyclerView) {
        // EXACTLY specs force the list to 1080 by 1920, so it binds and positions its rows without
        // a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }
}
