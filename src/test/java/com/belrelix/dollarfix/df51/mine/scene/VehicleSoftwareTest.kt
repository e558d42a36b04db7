package com.belrelix.dollarfix.df51.mine.scene

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.R
import com.belrelix.dollarfix.StandInBluetooth
import com.belrelix.dollarfix.StartServices
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.MainScene
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.ACTIVE_DEVISE
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.x5web.X5WebScene
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.StandInServer
import com.belrelix.dollarfix.df51.mine.R as MineR

/**
 * With the account's diagnostic-serial device, the diagnosis tab takes its software from the
 * server, and Me -> My vehicle software lists each package with its state: a price when not bought,
 * download when bought; a package not bought opens its shop page.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleSoftwareTest {
    private val email = "vs@mail.example"
    private val sn = "989500012345"

    @Before
    fun setUp() {
        MineSceneHost.start()
        // a new install: no device or package left in the database by an earlier test of this process
        EvtaVoDBManager.getDb().getCarDeviceListDao().deleteAllSerialEntity()
        EvtaVoDBManager.getDb().softPackageDao.deleteUserVehicleBySn()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    /** The root views of every window (activity, dialogs, popups). */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).filter { it.isShown }
    }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(text: String): View? = roots().flatMap { views(it) }.lastOrNull { it is TextView && it.text.toString() == text }

    /** Taps the shown text (its clickable row), as a user does. */
    private fun tap(text: String) {
        MineSceneHost.waitFor("\"$text\"") { shown(text) != null }
        var v = shown(text)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        MineSceneHost.click(v)
    }

    /** The account's device takes its software on the diagnosis tab (then the automatic search, left); back on the tabs. */
    private fun takeSoftware(): MainActivity {
        MineSceneHost.register(email, "secret1")
        MineSceneHost.login(email, "secret1")
        runBlocking { coroutineScope { Post<String>(ACTIVE_DEVISE) { json("deviceSn" to sn) }.await() } }
        StandInServer.purchase(sn, "AUDI", System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
        StandInServer.purchase(sn, "BMW", System.currentTimeMillis() - 24L * 3600 * 1000)
        StartServices.install()
        // the phone's Bluetooth as the start plays it (permissions granted), with no adapter in range
        StandInBluetooth.install(null)

        val activity = MineSceneHost.main()
        MineSceneHost.click(activity.findViewById(R.id.rl_tab_diag_home))
        MineSceneHost.waitFor("the account's device") { CarIconUtils.getInstance().defaultSn == sn }
        // the diagnosis icon with a diagnostic device and no software yet: the software comes first, then the automatic search
        MineSceneHost.click(activity.findViewById(R.id.iv_add_device))
        MineSceneHost.waitFor("the device's software") { CarIconUtils.getInstance().getAreaSoftwareCar(sn).any { it.softPackId == "VOLKSWAGEN" } }
        MineSceneHost.waitFor("the automatic search") { MineSceneHost.top(activity) !is MainScene }
        activity.onBackPressed()
        tap("Exit")
        MineSceneHost.waitFor("the tabs") { MineSceneHost.top(activity) is MainScene }
        MineSceneHost.click(activity.findViewById(R.id.rl_tab_mine))
        return activity
    }

    @Test
    fun listsTheDevicesSoftwareWithItsStateAndSendsAPackageNotBoughtToTheShop() {
        val activity = takeSoftware()
        tap("My vehicle software")
        val list = MineSceneHost.top(activity).view!!.findViewById<RecyclerView>(MineR.id.rv_automotive_software)
        fun row(name: String): View {
            // a row below the window is reached as a user does, by scrolling the list on
            MineSceneHost.waitFor("the row $name") {
                views(list).any { it.id == MineR.id.name && (it as TextView).text == name } || list.scrollBy(0, list.height / 2).let { false }
            }
            return (0 until list.childCount).map { list.getChildAt(it) }.first { (it.findViewById<TextView>(MineR.id.name)).text == name }
        }
        fun isShown(row: View, id: Int) = row.findViewById<View>(id).isShown
        assertEquals("\$29.99", row("Volkswagen").findViewById<TextView>(MineR.id.tv_price).text.toString())
        assertTrue(isShown(row("Audi"), MineR.id.tCarDownload) && !isShown(row("Audi"), MineR.id.tv_price))

        list.scrollToPosition(0)
        MineSceneHost.click(row("Volkswagen").findViewById(MineR.id.rl_item))
        val page = MineSceneHost.top(activity)
        assertTrue(page is X5WebScene)
        assertTrue(page.arguments!!.getString(X5WebScene.BUNDLE_KEY_URL)!!.contains("mallDetails?sku=SW-VOLKSWAGEN&softPackageID=VOLKSWAGEN"))
    }

    /** A Volkswagen's VIN on Add vehicle: its OEM add-on page gets the make's package from the server; Delete marks it deleted. */
    @Test
    fun theOemAddOnPageDownloadsTheMakesPackageAndDeletesIt() {
        // the phone is online
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // with room on its storage (Robolectric's StatFs reports none free), which the download checks first
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000)
        val activity = takeSoftware()
        tap("My vehicle")
        tap(activity.getString(com.evtavo.baseres.R.string.add_vehicle))
        val add = (MineSceneHost.top(activity) as AddVehicleScene).binding as com.belrelix.dollarfix.df51.mine.databinding.LayoutAddVehicleBinding
        MineSceneHost.click(add.etVin)
        val vin = roots().flatMap { views(it) }.first { it.id == com.evtavo.baseres.R.id.et_vin_input } as TextView
        vin.text = "WVWZZZ1KZAW123456"
        MineSceneHost.click(roots().flatMap { views(it) }.first { it.id == com.evtavo.baseres.R.id.ok })
        MineSceneHost.waitFor("the make of the VIN") { add.tvManufacturer.text.toString() == "Volkswagen" }
        MineSceneHost.click(add.rlOemAddOn)
        val page = MineSceneHost.top(activity) as OemAddOnDetailScene
        val binding = page.binding!!
        assertTrue(!binding.delete.isEnabled && binding.btnGet.isShown)
        MineSceneHost.click(binding.btnGet)
        MineSceneHost.waitFor("the package installed") { binding.ivDownloadState.isShown && binding.ivDownloadState.drawable.level == 2 }
        fun kept() = EvtaVoDBManager.getDb().softPackageDao.getSelectVehicleSoftInfo("VOLKSWAGEN")!!
        assertTrue(kept().isDownload && binding.delete.isEnabled)
        assertTrue(java.io.File(com.evtavo.diagnosebase.utils.getVehiclesPath(sn), "VOLKSWAGEN").isDirectory)
        MineSceneHost.click(binding.delete)
        tap("Delete")
        MineSceneHost.waitFor("marked deleted") { !kept().isDownload }
    }
}
