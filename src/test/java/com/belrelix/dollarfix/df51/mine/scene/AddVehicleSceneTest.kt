/*
 * Exercises "My vehicles" and the Add vehicle scene through MineSceneHost with a registered,
 * logged-in account, an emptied local vehicle table and a connectivity shadow reporting an
 * internet-capable network. The save path clicks the add button, confirms the CenterCustomDialog
 * and waits until MyVehicleScene is back on top; stored() then reads the local table and listed()
 * the server's list, both reduced to VIN, name, year and manufacturer so the two compare as equal
 * lists. Popups are found by a depth-first walk of the decor view. Other tests cover the hand-off
 * to the VIN camera, the make and model pickers, and refusal of a short VIN.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.Manifest
import android.net.ConnectivityManager
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.evtavo.scanner.vin.activity.CaptureActivity
import org.robolectric.Robolectric
import com.belrelix.dollarfix.df51.MainActivity
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.VinInputDialog
import com.belrelix.dollarfix.df51.home.dialog.MakeWheelDialog
import com.belrelix.dollarfix.df51.home.dialog.WheelDialog
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAddVehicleBinding
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyVehicleBinding
import android.os.Looper
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.entity.VehicleListBean
import com.evtavo.baisc.http.url.VEHICLE_ADD
import com.evtavo.baisc.http.url.VEHICLE_LIST
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** A vehicle added by its VIN, and one edited; both from "My vehicles", logged in. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleSceneTest {
    /**
     * Seventeen characters; the refusal test uses the same text with one character dropped.
     */
    private val vin = "WVWZZZ1JZKW000001"

    @Before
    fun setUp() {
        // the phone is online
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having internet capability, so code asking the connectivity
        // manager sees the phone online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        MineSceneHost.start()
        MineSceneHost.register("ve@mail.example", "secret1")
        MineSceneHost.login("ve@mail.example", "secret1")
        // Cleared after login so stored() sees only what each test saves.
        EvtaVoDBManager.getDb().userVehicleDao.deleteAll()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    private fun <T : View> popup(activity: MainActivity, type: Class<T>): T? {
        fun find(v: View): View? = if (type.isInstance(v)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.let(type::cast)
    }

    /**
     * Returns each server record as VIN, name, year and manufacturer, the same order stored()
     * uses, so the two lists compare element by element.
     */
    private fun listed() = runBlocking {
        coroutineScope { Get<VehicleListBean>(VEHICLE_LIST) { param("userId", "") }.await() }
    }.records.map { listOf(it.vin, it.vehicleName, it.year, it.manufacturer) }

    private fun stored() = EvtaVoDBManager.getDb().userVehicleDao.allVehicle.map { listOf(it.vin, it.vehicleName, it.year, it.manufacturer) }

    /** Opens the add screen from "My vehicles"; the host activity and the screen's views. */
    private fun openAdd(): Pair<MainActivity, LayoutAddVehicleBinding> {
        val activity = MineSceneHost.show(MyVehicleScene::class.java)
        // Clicking "add" on the list pushes AddVehicleScene; the cast on the next line throws if
        // another scene is on top.
        MineSceneHost.click(((MineSceneHost.top(activity) as MyVehicleScene).binding as LayoutMyVehicleBinding).tvAddVehicle)
        return activity to (MineSceneHost.top(activity) as AddVehicleScene).binding as LayoutAddVehicleBinding
    }

    private fun save(activity: MainActivity, binding: LayoutAddVehicleBinding) {
        MineSceneHost.click(binding.tvAddVehicle)
        // The double bang fails the test when the confirmation dialog did not open after the add
        // click.
        MineSceneHost.click(popup(activity, CenterCustomDialog::class.java)!!.findViewById(com.evtavo.baseres.R.id.iv_ok))
        MineSceneHost.waitFor("back on the list") { MineSceneHost.top(activity) is MyVehicleScene }
    }

    @Test
    fun addsAVehicleByItsVin() {
        val (activity, binding) = openAdd()
        MineSceneHost.click(binding.etVin)
        val dialog = popup(activity, VinInputDialog::class.java)!!
        // Typed in lower case, while the next assertion expects the VIN field in upper case, so
        // the input is upper-cased on the way in.
        dialog.findViewById<EditText>(com.evtavo.baseres.R.id.et_vin_input).setText(vin.lowercase())
        MineSceneHost.click(dialog.findViewById(com.evtavo.baseres.R.id.ok))
        // The make is filled in asynchronously after the VIN is entered, so the test polls instead
        // of idling once.
        MineSceneHost.waitFor("the make of the VIN") { binding.tvManufacturer.text.toString() == "Volkswagen" }
        assertEquals(vin to "2019", binding.etVin.text.toString() to binding.tvYear.text.toString())

        save(activity, binding)
        // The form showed "Volkswagen", while the stored and listed manufacturer is expected in
        // upper case.
        val added = listOf(vin, "Volkswagen-0001", "2019", "VOLKSWAGEN")
        assertEquals(listOf(added), stored())
        assertEquals(listOf(added), listed())
    }

    /** The VIN camera opens from Add vehicle on the phone's back camera, which the user allowed; back returns to Add vehicle. */
    @Test
    fun theVinCameraOpensTheBackCamera() {
        // Granted before the click so the scene goes straight to the camera rather than asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (activity, binding) = openAdd()
        MineSceneHost.click(binding.ivScanVin)
        // The click only records an intent; the test builds CaptureActivity from it itself and
        // checks it targets that class.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, intent.component!!.className)
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup()
        // single throws unless the test environment offers exactly one camera, the one the scanner
        // must open.
        val back = ProcessCameraProvider.getInstance(capture.get()).get().availableCameraInfos.single()
        MineSceneHost.waitFor("the camera open") { back.cameraState.value?.type == CameraState.Type.OPEN }
        // Back finishes the capture activity; it is then destroyed by hand and Add vehicle must
        // still be on top of the host activity.
        capture.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(capture.get().isFinishing)
        capture.pause().stop().destroy()
        assertTrue(MineSceneHost.top(activity) is AddVehicleScene)
    }

    /** The Manufacturer row opens the make picker; a make decoded from the VIN opens its models on the Model row. */
    @Test
    fun makePickerOpensAndADecodedMakeHasItsModels() {
        val (activity, binding) = openAdd()
        MineSceneHost.click(binding.rlManufacturer)
        // Only checks the make picker appeared, since the double bang throws otherwise, then
        // closes it.
        MineSceneHost.click(popup(activity, MakeWheelDialog::class.java)!!.findViewById(R.id.iv_close))
        MineSceneHost.click(binding.etVin)
        val dialog = popup(activity, VinInputDialog::class.java)!!
        // A VIN whose decoded make is expected to be Toyota, which makes the Model row offer that
        // make's models.
        dialog.findViewById<EditText>(com.evtavo.baseres.R.id.et_vin_input).setText("JTDZZZ1JZKW000001")
        MineSceneHost.click(dialog.findViewById(com.evtavo.baseres.R.id.ok))
        MineSceneHost.waitFor("the make of the VIN") { binding.tvManufacturer.text.toString() == "Toyota" }
        MineSceneHost.click(binding.rlModel)
        // The models load after the click, so the test waits until the picker's OK button is
        // shown.
        MineSceneHost.waitFor("the models") { popup(activity, WheelDialog::class.java)?.findViewById<View>(R.id.tv_ok)?.isShown == true }
        MineSceneHost.click(popup(activity, WheelDialog::class.java)!!.findViewById(R.id.tv_ok))
        // Confirming without turning the wheel takes the model it shows first, expected to be
        // CAMRY.
        assertEquals("CAMRY", binding.tvModel.text.toString())
    }

    @Test
    fun editsAVehicle() {
        // The vehicle is created on the server before the list opens, so it appears as the only
        // row.
        runBlocking {
            coroutineScope {
                Post<String>(VEHICLE_ADD) {
                    json("vehicleName" to "Golf", "vehicleType" to "Sedan", "vin" to vin, "year" to "2019", "manufacturer" to "VW")
                }.await()
            }
        }
        val activity = MineSceneHost.show(MyVehicleScene::class.java)
        val list = (MineSceneHost.top(activity) as MyVehicleScene).binding as LayoutMyVehicleBinding
        // the start's and the list's requests for the server's vehicles are answered (either would store "Golf" again)
        MineSceneHost.waitFor("the vehicle list") { list.rvMyDevices.childCount == 1 && NetConfig.okHttpClient.dispatcher.runningCallsCount() == 0 }
        // Waits past the finished calls so results handed to the main thread are queued, then runs
        // them before the edit click.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // The edit icon of the only row opens AddVehicleScene filled with that vehicle's data.
        MineSceneHost.click(list.rvMyDevices.getChildAt(0).findViewById(R.id.iv_edit))
        val binding = (MineSceneHost.top(activity) as AddVehicleScene).binding as LayoutAddVehicleBinding
        assertEquals(listOf(vin, "Golf", "2019"), listOf(binding.etVin.text.toString(), binding.etVehicelName.text.toString(), binding.tvYear.text.toString()))

        binding.etVehicelName.setText("Daily car")
        save(activity, binding)
        // Only the name changed; the manufacturer set on the server stays "VW" both locally and on
        // the server.
        val edited = listOf(vin, "Daily car", "2019", "VW")
        assertEquals(listOf(edited), stored())
        assertEquals(listOf(edited), listed())
    }

    @Test
    fun anInvalidVinIsRefused() {
        val (activity, binding) = openAdd()
        binding.etVin.setText("WVWZZZ1JZKW00000")
        MineSceneHost.click(binding.tvAddVehicle)
        // The short VIN is refused with a toast, nothing is stored and Add vehicle stays on top.
        assertEquals(activity.getString(com.evtavo.baseres.R.string.incorrect_vin_code_input), ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())
        assertSame(AddVehicleScene::class.java, MineSceneHost.top(activity).javaClass)
    }
}
