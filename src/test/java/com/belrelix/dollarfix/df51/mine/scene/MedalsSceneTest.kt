/*
 * Registers and logs in one user, keeps the returned user_id as a string, and opens the medals
 * scene with it as the userId argument. The test waits until the adapter holds any held medal. It
 * then checks all four level names in order with their held flags: only Newcomer is held.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.mine.bean.MedalRecord
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMedalsBinding
import com.drake.brv.BindingAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The own medal wall lists every medal, the ones reached marked as held. */
@RunWith(RobolectricTestRunner::class)
class MedalsSceneTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("hal@mail.example", "secret1")
        // user_id is turned into a String because the scene's argument is put with putString.
        userId = MineSceneHost.login("hal@mail.example", "secret1").user_id.toString()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun listsTheMedalsWithTheHeldOnes() {
        val activity = MineSceneHost.show(MedalsScene::class.java, Bundle().apply { putString("userId", userId) })
        val binding = (MineSceneHost.top(activity) as MedalsScene).binding as LayoutMedalsBinding
        // The medals load asynchronously, so the test waits until a held one appears before it
        // reads the full list.
        MineSceneHost.waitFor("the medals") {
            (binding.rvMedals.adapter as BindingAdapter).models.orEmpty().any { (it as MedalRecord).isHaveMedal }
        }
        val medals = (binding.rvMedals.adapter as BindingAdapter).models!!.map { it as MedalRecord }
        assertEquals(listOf("Newcomer" to true, "Regular" to false, "Expert" to false, "Luminary" to false),
            medals.map { it.levelName to it.isHaveMedal })
    }
}
