// Stand-in for the app's local StatusBarUtil (package statusbar, not served by any registry):
// status bar colour and icon appearance set on the activity's window.
package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /** Colours the status bar; alpha (0 to 255) darkens the colour by that much black. */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val keep = 1 - alpha.coerceIn(0, 255) / 255f
        window.statusBarColor = Color.argb(
            255, (Color.red(color) * keep).toInt(), (Color.green(color) * keep).toInt(), (Color.blue(color) * keep).toInt()
        )
    }

    /** Light status bar icons, for a dark bar. */
    @JvmStatic
    fun setDarkMode(activity: Activity) = lightBar(activity, false)

    /** Dark status bar icons, for a light bar. */
    @JvmStatic
    fun setLightMode(activity: Activity) = lightBar(activity, true)

    private fun lightBar(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }
}
