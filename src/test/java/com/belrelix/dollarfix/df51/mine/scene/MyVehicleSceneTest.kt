package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyVehicleBinding
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.VEHICLE_ADD
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "My vehicles" brings the account's vehicles from the server into the local table and lists them. */
@RunWith(RobolectricTestRunner::class)
class MyVehicleSceneTest {
    private val vin = "WVWZZZ1JZXW000001"

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("cy@mail.example", "secret1")
        MineSceneHost.login("cy@mail.example", "secret1")
        runBlocking {
            coroutineScope {
                Post<String>(VEHICLE_ADD) {
                    json("vehicleName" to "Golf", "vehicleType" to "Sedan", "vin" to vin, "year" to "2019", "manufacturer" to "VW")
                }.await()
            }
        }
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun listsTheAccountsVehicles() {
        val activity = MineSceneHost.show(MyVehicleScene::class.java)
        val binding = (MineSceneHost.top(activity) as MyVehicleScene).binding as LayoutMyVehicleBinding
        // Polls because the list fills only after the scene's request to the server answers.
        MineSceneHost.waitFor("the vehicle list") { binding.rvMyDevices.adapter?.itemCount == 1 }
        // The table must hold exactly this one vehicle; a second entry or a missing year would
        // fail the comparison.
        assertEquals(listOf(vin to "2019"), EvtaVoDBManager.getDb().userVehicleDao.allVehicle.map { it.vin to it.year })
    }
}
