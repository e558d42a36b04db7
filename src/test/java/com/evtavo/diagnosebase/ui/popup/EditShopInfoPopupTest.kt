/*
 * Tests the shop-details drawer and the two popups it opens, the country chooser and the
 * technician list. Each test builds a plain AppCompatActivity, shows an EditShopInfoPopup through
 * XPopup from the right, then idles the main looper so the popup's views exist before they are
 * found and driven. Values are typed straight into the EditText views, and clicks go through
 * performClick. The confirm test checks persistence across popup instances: the second popup gets
 * no listener and must read back what the first one confirmed.
 */
package com.evtavo.diagnosebase.ui.popup

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.evtavo.tt.diagnosebases.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The report header's shop details: what is confirmed in the shop drawer is kept and comes back the next time it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShopInfoPopupTest {
    @Test
    fun confirmedShopDetailsAreKeptForTheNextReport() {
        // Without idling after show, findViewById on the popup would run before its content is
        // attached.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An AppCompat theme is applied before any popup view is inflated from this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var confirmed: JSONObject? = null
        // The confirm listener receives the details as a JSONObject. Only the "shopName" key is
        // checked below.
        val first = EditShopInfoPopup(activity).apply { setConfirmListener { confirmed = it } }
        XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(first).show()
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<EditText>(R.id.et_shop_name).setText("Main Street Garage")
        first.findViewById<EditText>(R.id.et_city).setText("Springfield")
        first.findViewById<TextView>(R.id.btn_ok).performClick()
        assertEquals("Main Street Garage", confirmed?.getString("shopName"))
        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // This is a fresh instance with no listener, so its fields can only come from what the
        // first popup stored.
        val second = EditShopInfoPopup(activity)
        XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(second).show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main Street Garage", second.findViewById<EditText>(R.id.et_shop_name).text.toString())
        assertEquals("Springfield", second.findViewById<EditText>(R.id.et_city).text.toString())
    }

    /**
     * Opens the shop drawer the same way as the first test does, so the other tests can start from
     * its buttons.
     */
    private fun drawer(activity: AppCompatActivity): EditShopInfoPopup {
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val shop = EditShopInfoPopup(activity)
        XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(shop).show()
        shadowOf(Looper.getMainLooper()).idle()
        return shop
    }

    /**
     * Flattens the view tree depth-first, root first, hidden views included. A leaf returns only
     * itself.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    private inline fun <reified T : View> shown(activity: AppCompatActivity): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The 500 ms idle lets the popup's show finish. The last match in depth-first order is
        // returned; if no view of type T exists, last() throws.
        return all(activity.window.decorView).filterIsInstance<T>().last()
    }

    /** The country list: a finger on a letter of its index brings the first country of that letter to the top. */
    @Test
    fun aLetterOfTheIndexShowsItsFirstCountry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        drawer(activity).findViewById<TextView>(R.id.tv_country).performClick()
        val countries = shown<ChooseCountryPopup>(activity)
        val index = countries.findViewById<View>(R.id.letter_index_view)
        val list = countries.findViewById<RecyclerView>(R.id.rv_country)
        fun touch(action: Int, letter: Char) {
            // Touches the vertical centre of a letter's slot, assuming 26 equal slots over the
            // index height. For example, 'S' gives (18 + 0.5) / 26 of the height, so with a height
            // of 520 the touch lands at y = 370.
            MotionEvent.obtain(0, 0, action, 5f, index.height * (letter - 'A' + 0.5f) / 26, 0).let { index.dispatchTouchEvent(it); it.recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // the finger on "Z" (the list's end), then up to "S": the list scrolls back up to the first country of "S"
        touch(MotionEvent.ACTION_DOWN, 'Z')
        // The move lands after the list has reached its end on 'Z', so a correct result proves
        // that it scrolled back up.
        touch(MotionEvent.ACTION_MOVE, 'S')
        // Each model of the country list is its name as a String.
        val names = list.bindingAdapter.models!!.map { it as String }
        assertEquals(names.indexOfFirst { it.startsWith("S") }, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    /** With no technician kept yet, a name added in the technicians' drawer shows in its list. */
    @Test
    fun aFirstTechnicianAddedShows() {
        // none kept: another test of this process may have kept some
        (ShopInfoProperties::class.java.getDeclaredField("properties\$delegate").apply { isAccessible = true }.get(ShopInfoProperties) as Lazy<*>)
            .let { (it.value as java.util.Properties).remove("testers") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        drawer(activity).findViewById<TextView>(R.id.tv_add_tester).performClick()
        val technicians = shown<EditTechnicianPopup>(activity)
        technicians.findViewById<EditText>(R.id.edit_technician).setText("Ann Lee")
        // Adding a name puts a row in the list. The row is the first child of the RecyclerView
        // once the looper has run.
        technicians.findViewById<View>(R.id.btn_add).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val row = technicians.findViewById<RecyclerView>(R.id.rv_technician).getChildAt(0)
        // If no row was laid out, row is null and the assertion fails on null rather than
        // throwing.
        assertEquals("Ann Lee", row?.findViewById<TextView>(R.id.tv_tester)?.text?.toString())
    }
}
