package com.belrelix.dollarfix.df51

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.basic.dialog.CenterAdDialog
import com.belrelix.dollarfix.df51.mine.databinding.SceneLoginBinding
import com.belrelix.dollarfix.df51.mine.scene.LoginScene
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.belrelix.dollarfix.df51.mine.scene.TabMineScene
import com.belrelix.dollarfix.df51.mine.scene.ShopScene
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.evtavo.baisc.ui.pop.PublishTypeDialog
import com.evtavo.baisc.x5web.X5WebScene
import com.example.home_bbs_module.widget.TabBbsHomeLuckDrawDialog
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/**
 * From the app's start, what the stand-in server's data drives: no request left unanswered (no error
 * toast), the home ad, the store with its ads, goods and unbought software, the lucky draw,
 * and a web page's publish action.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoreAndAdsTest {
    private val email = "sam@mail.example"

    @Before
    fun startServer() = MineSceneHost.start()

    @After
    fun finish() = MineSceneHost.stop()

    private fun start(): MainActivity = MineSceneHost.main()

    private fun signIn() {
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun top(activity: MainActivity): Scene = activity.navigationScene!!.currentScene!!

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private inline fun <reified T : BasePopupView> popup(activity: MainActivity): T? = find(activity.window.decorView, T::class.java)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Me tab after the user logs in on the login screen (the tabs are built again, with what the server said of the store). */
    private fun meTab(): MainActivity {
        MineSceneHost.register(email, "secret1")
        val activity = start()
        MineSceneHost.waitFor("the store's state") { SPUtils.getInstance().getString("shop_state") == "0" }
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        val login = (top(activity) as LoginScene).binding as SceneLoginBinding
        login.etEmail.setText(email)
        login.etPsw.setText("secret1")
        login.btnLogin.performClick()
        MineSceneHost.waitFor("the login") { SPUtils.getInstance().getBoolean("IS_LOGIN", false) && top(activity) is MainScene }
        activity.findViewById<View>(R.id.rl_tab_mine).performClick()
        idle()
        return activity
    }

    private fun mine(activity: MainActivity): TabMineScene = MineSceneHost.scenes(activity).filterIsInstance<TabMineScene>().first()

    /** The README's start: every request the first screens send has its answer, so no error toast shows. */
    @Test
    fun startShowsNoErrorToast() {
        val activity = start()
        activity.findViewById<View>(R.id.rl_tab_diag_home).performClick()
        MineSceneHost.waitFor("the store's state") { SPUtils.getInstance().getString("shop_state") == "0" }
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount())
    }

    /** A pop-up ad on the server shows over the tabs, and closes. */
    @Test
    fun homeAdShowsWhenTheServerHoldsOne() {
        StandInServer.advertise(3, "https://www.example/ad.png", "https://www.example/offer")
        val activity = start()
        MineSceneHost.waitFor("the ad") { popup<CenterAdDialog>(activity) != null }
        val ad = popup<CenterAdDialog>(activity)!!
        ad.findViewById<View>(com.evtavo.baseres.R.id.iv_close).performClick()
        idle()
        assertTrue(!ad.isShow)
    }

    /** The Me tab's store entry opens the store: its ads and goods, the software not bought (a price), a row opening its shop page. */
    @Test
    fun storeListsAdsGoodsAndSoftwareNotBought() {
        StandInServer.advertise(1, "https://www.example/banner.png", "https://www.example/banner")
        StandInServer.advertise(4, "https://www.example/tile.png", "https://www.example/tile")
        StandInServer.stock("group", "OBD adapter kit", "19.99", "29.99", "https://www.example/kit.png")
        StandInServer.stock("hot", "Scan tool", "49.00", "59.00", "")
        val activity = meTab()
        val store = activity.findViewById<View>(R.id.ll_store)
        assertTrue(store.isShown)
        store.performClick()
        idle()
        val shop = top(activity) as ShopScene
        val rv = shop.binding!!.rv
        MineSceneHost.waitFor("the software") { (rv.adapter?.itemCount ?: 0) > 5 }
        fun row(layout: Int): View {
            val at = (0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == layout }
            rv.scrollToPosition(at)
            MineSceneHost.waitFor("the store's row $at") { rv.findViewHolderForAdapterPosition(at) != null }
            return rv.findViewHolderForAdapterPosition(at)!!.itemView
        }
        val combo = texts(row(com.belrelix.dollarfix.df51.mine.R.layout.thinkstore_soft_buy))
        assertTrue(combo.toString(), "OBD adapter kit" in combo && "\$19.99" in combo)
        val hot = texts(row(com.belrelix.dollarfix.df51.mine.R.layout.shop_hot_list_item))
        assertTrue(hot.toString(), "Scan tool" in hot)

        val row = row(com.belrelix.dollarfix.df51.mine.R.layout.shop_soft_list_item)
        val rowTexts = texts(row)
        assertTrue(rowTexts.toString(), "Volkswagen" in rowTexts && "\$29.99" in rowTexts)
        assertTrue(!row.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.tv_renew).isShown)
        row.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.rl_item).performClick()
        idle()
        val page = top(activity)
        assertEquals("X5WebScene", page.javaClass.simpleName)
        assertTrue(page.arguments!!.getString(X5WebScene.BUNDLE_KEY_URL)!!.contains("mallDetails?sku=SW-VOLKSWAGEN&softPackageID=VOLKSWAGEN"))

        // the tile ad (type 4) shows its tile alone; a tap opens its page
        activity.onBackPressed()
        idle()
        val tiles = row(com.belrelix.dollarfix.df51.mine.R.layout.head_thinkstore_top)
        assertFalse(tiles.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.rl_activity).isShown)
        MineSceneHost.click(tiles.findViewById(com.belrelix.dollarfix.df51.mine.R.id.rl_tcode))
        assertTrue(top(activity).arguments!!.getString(X5WebScene.BUNDLE_KEY_URL)!!.startsWith("https://www.example/tile?"))
    }

    /** With no ads on the server the store shows no ad tile (a tile's tap would have no ad to open). */
    @Test
    fun storeWithoutAdsShowsNoTile() {
        val activity = meTab()
        activity.findViewById<View>(R.id.ll_store).performClick()
        idle()
        val rv = (top(activity) as ShopScene).binding!!.rv
        MineSceneHost.waitFor("the store's tiles") { rv.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.rl_tcode) != null }
        assertFalse(rv.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.rl_tcode).isShown)
        assertFalse(rv.findViewById<View>(com.belrelix.dollarfix.df51.mine.R.id.rl_activity).isShown)
    }

    /** A signed-in user with draws left is offered the lucky draw on the home tab. */
    @Test
    fun drawDialogShowsForAUserWithDraws() {
        signIn()
        StandInServer.grantDraws(email, 2)
        val activity = start()
        MineSceneHost.waitFor("the lucky draw") { popup<TabBbsHomeLuckDrawDialog>(activity) != null }
    }

    /** A page that asks to publish offers the kinds of post; a post opens the publish screen. The Me tab's shortcuts stand in one row. */
    @Test
    fun pagePublishActionOpensThePublishScreen() {
        val activity = meTab()
        val shortcuts = mine(activity).binding!!.rvCenter
        assertTrue("${shortcuts.childCount} shortcuts laid out", shortcuts.childCount >= 3)
        activity.findViewById<View>(R.id.rl_my_points).performClick()
        idle()
        assertEquals("X5WebScene", top(activity).javaClass.simpleName)
        val web = find(top(activity).view!!, WebView::class.java)!!
        val bridge = shadowOf(web).getJavascriptInterface("appJavaScriptObject")
        bridge.javaClass.getMethod("publishDynamic").apply { isAccessible = true }.invoke(bridge)
        MineSceneHost.waitFor("the kinds of post") { popup<PublishTypeDialog>(activity) != null }
        popup<PublishTypeDialog>(activity)!!.findViewById<View>(com.evtavo.baisc.R.id.cv_post).performClick()
        MineSceneHost.waitFor("the publish screen") { top(activity).javaClass.simpleName == "PublishScene" }
    }
}
