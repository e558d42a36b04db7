package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMyVehicleBinding
import com.belrelix.dollarfix.df51.mine.databinding.MineLayoutAccountSettingsBinding
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Get
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.BBS_GET_USER_INFO
import com.evtavo.baisc.http.url.VEHICLE_ADD
import com.evtavo.baisc.http.url.VEHICLE_LIST
import com.evtavo.baisc.ui.wheel.LoopView
import com.evtavo.baseres.R as ResR
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The shared dialogs that the "me" scenes ask with: a delete confirmation, the user-name input, the profile's Save and the avatar's gallery. */
@RunWith(RobolectricTestRunner::class)
class MineDialogsTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        MineSceneHost.register("eve@mail.example", "secret1")
        MineSceneHost.login("eve@mail.example", "secret1")
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    private fun serverVehicles(): String = runBlocking {
        coroutineScope { Get<String>(VEHICLE_LIST) { param("userId", SPUtils.getInstance().getString("user_id")) }.await() }
    }

    /** The profile page, opened. */
    private fun profile(): Pair<MainActivity, MineLayoutAccountSettingsBinding> {
        val activity = MineSceneHost.show(AccountSettingsScene::class.java)
        return activity to (MineSceneHost.top(activity) as AccountSettingsScene).binding as MineLayoutAccountSettingsBinding
    }

    /** The profile as the server keeps it. */
    private fun saved() = runBlocking { coroutineScope { Get<String>(BBS_GET_USER_INFO).await() } }

    /** A vehicle's delete button asks first; only "Confirm" removes it, here and on the server. */
    @Test
    fun vehicleIsDeletedOnlyAfterTheConfirmation() {
        val vin = "WVWZZZ1JZXW000002"
        runBlocking {
            coroutineScope {
                Post<String>(VEHICLE_ADD) {
                    json("vehicleName" to "Polo", "vehicleType" to "Hatchback", "vin" to vin, "year" to "2018", "manufacturer" to "VW")
                }.await()
            }
        }
        val activity = MineSceneHost.show(MyVehicleScene::class.java)
        val binding = (MineSceneHost.top(activity) as MyVehicleScene).binding as LayoutMyVehicleBinding
        MineSceneHost.waitFor("the vehicle list") { binding.rvMyDevices.adapter?.itemCount == 1 }
        binding.rvMyDevices.measure(0, 0)
        binding.rvMyDevices.layout(0, 0, 1080, 1920)
        val row = binding.rvMyDevices.findViewHolderForAdapterPosition(0)!!.itemView

        val decor = activity.window.decorView
        fun text(id: Int) = decor.findViewById<TextView>(id)
        MineSceneHost.click(row.findViewById(R.id.iv_del))
        assertEquals(activity.getString(ResR.string.confirm_deletion), text(ResR.id.msg).text.toString())
        assertEquals(View.GONE, text(ResR.id.title).visibility)
        assertEquals(activity.getString(ResR.string.baisc_cancel), text(ResR.id.iv_cancel).text.toString())
        assertEquals(activity.getString(ResR.string.comfirm), text(ResR.id.iv_ok).text.toString())

        // cancel keeps the vehicle
        MineSceneHost.click(text(ResR.id.iv_cancel))
        assertEquals(1, EvtaVoDBManager.getDb().userVehicleDao.allVehicle.size)

        MineSceneHost.click(row.findViewById(R.id.iv_del))
        MineSceneHost.click(activity.window.decorView.findViewById(ResR.id.iv_ok))
        assertTrue(EvtaVoDBManager.getDb().userVehicleDao.allVehicle.isEmpty())
        assertEquals(View.VISIBLE, binding.llEmpty.visibility)
        MineSceneHost.waitFor("the delete on the server") { !serverVehicles().contains(vin) }
    }

    /** The user-name dialog refuses a name against the rule and saves a good one as the new name, which Save keeps. */
    @Test
    fun userNameDialogSavesAValidName() {
        val (activity, binding) = profile()
        MineSceneHost.click(binding.rlUserName)

        val decor = activity.window.decorView
        val title = decor.findViewById<TextView>(com.evtavo.baisc.R.id.title)
        val input = decor.findViewById<EditText>(com.evtavo.baisc.R.id.et_input)
        val ok = decor.findViewById<TextView>(com.evtavo.baisc.R.id.ok)
        assertEquals(activity.getString(ResR.string.username), title.text.toString())
        assertEquals(activity.getString(ResR.string.comfirm), ok.text.toString())
        assertEquals(activity.getString(ResR.string.baisc_cancel), decor.findViewById<TextView>(com.evtavo.baisc.R.id.cancel).text.toString())

        input.setText("ab!")
        MineSceneHost.click(ok)
        assertEquals(activity.getString(ResR.string.user_name_rule), ShadowToast.getTextOfLatestToast())
        assertTrue(input.isShown)

        input.setText("eve_driver")
        MineSceneHost.click(ok)
        MineSceneHost.waitFor("the new name") { binding.tvUserName.text.toString() == "eve_driver" }
        assertFalse(input.isShown)

        // Save sends the whole profile: the name shown stays
        binding.tvUserAbout.text = "Weekend mechanic"
        MineSceneHost.click(binding.updateUser)
        MineSceneHost.waitFor("the save") { "Weekend mechanic" in saved() }
        assertTrue(saved(), "\"name\":\"eve_driver\"" in saved())
        // the Me tab shows the name of the local user row
        MineSceneHost.waitFor("the name in the user row") { EvtaVoDBManager.getDb().userInfoDao.userInfo[0].name == "eve_driver" }
    }

    /** The birthday turned on the dialog's wheels is set on the profile and kept by the server; the days follow the month. */
    @Test
    fun birthdayWheelsSetTheBirthday() {
        val (activity, binding) = profile()
        MineSceneHost.click(binding.rlBirthdayName)
        val decor = activity.window.decorView
        fun wheel(id: Int) = decor.findViewById<LoopView>(id)
        // a finger turns a wheel on by [items], then holds it still before lifting
        fun turn(id: Int, items: Int) {
            val v = wheel(id)
            val step = v.height / 7f
            val down = SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10f, y, 0).let { v.dispatchTouchEvent(it); it.recycle() }
            touch(MotionEvent.ACTION_DOWN, v.height - 1f)
            for (i in 1..items) { ShadowSystemClock.advanceBy(Duration.ofMillis(50)); touch(MotionEvent.ACTION_MOVE, v.height - 1f - i * step) }
            ShadowSystemClock.advanceBy(Duration.ofMillis(300))
            touch(MotionEvent.ACTION_MOVE, v.height - 1f - items * step)
            touch(MotionEvent.ACTION_UP, v.height - 1f - items * step)
            MineSceneHost.waitFor("the wheel to settle") { v.selectedItem == items }
        }
        // the days of the month shown on opening
        turn(R.id.day_lv, 30)
        assertEquals(30, wheel(R.id.day_lv).selectedItem)
        turn(R.id.month_lv, 1)
        turn(R.id.year_lv, 4)
        val year = Calendar.getInstance().get(Calendar.YEAR) - 18
        // February of a year that is not a leap year has 28 days: the day wheel ends on the 28th
        val feb = if (year % 4 == 0) 29 else 28
        assertEquals(feb - 1, wheel(R.id.day_lv).selectedItem)
        MineSceneHost.click(decor.findViewById(R.id.tv_ok))
        assertEquals("$year-02-$feb", binding.tvUserBirthday.text.toString())
        val seconds = java.text.SimpleDateFormat("yyyy-MM-dd").parse("$year-02-$feb")!!.time / 1000
        MineSceneHost.waitFor("the birthday on the server") { "\"birthday\":\"$seconds\"" in saved() }
    }

    /** A picture picked in the app's gallery shows on the profile and becomes the avatar that the server keeps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPicturePickedInTheGalleryBecomesTheAvatar() {
        val binding = profile().second
        MineSceneHost.pickInGallery(MineSceneHost.picture(), binding.ivUserIcon, confirm = false)
        // the picture, cut round (the placeholder is a square)
        MineSceneHost.waitFor("the picture on the profile") { (binding.ivUserIcon.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0 }
        MineSceneHost.waitFor("the avatar on the server") { MineSceneHost.login("eve@mail.example", "secret1").avatar.contains("/files/") }
    }
}
