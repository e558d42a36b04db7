package com.evtavo.diagnosebase.ui.popup

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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

/** The report header's shop details: what is confirmed in the shop drawer is kept and comes back the next time it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShopInfoPopupTest {
    @Test
    fun confirmedShopDetailsAreKeptForTheNextReport() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var confirmed: JSONObject? = null
        val first = EditShopInfoPopup(activity).apply { setConfirmListener { confirmed = it } }
        XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(first).show()
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<EditText>(R.id.et_shop_name).setText("Main Street Garage")
        first.findViewById<EditText>(R.id.et_city).setText("Springfield")
        first.findViewById<TextView>(R.id.btn_ok).performClick()
        assertEquals("Main Street Garage", confirmed?.getString("shopName"))
        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        val second = EditShopInfoPopup(activity)
        XPopup.Builder(activity).popupPosition(PopupPosition.Right).asCustom(second).show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main Street Garage", second.findViewById<EditText>(R.id.et_shop_name).text.toString())
        assertEquals("Springfield", second.findViewById<EditText>(R.id.et_city).text.toString())
    }
}
