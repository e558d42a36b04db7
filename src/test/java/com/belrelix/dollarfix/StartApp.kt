package com.belrelix.dollarfix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bytedance.scene.ui.SceneActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: runs the app as Android starts it (the Application of the manifest, then MainActivity
 * with its home scene) on Robolectric, with the stand-in server, and plays a script of user
 * actions, one a line:
 *   tap ID_NAME | tap ID_NAME#N | tap "visible text"      type ID_NAME some text      back
 *   wait MS       shot FILE.png            dump
 *   pick FILE (the file chosen where the app asks for one)       im CALL (a call of the IM stand-in:
 *   send FROM TO TEXT, file FROM TO PATH, notice USER JSON, elsewhere USER; users by app user id)
 * In a typed text, $code(EMAIL) stands for the last code mailed to EMAIL.
 * An activity that the app starts is started as Android would, over the one before.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dscript=FILE (no script: dump and shot start.png).
 * -Dstandin.data=DIR keeps the stand-in server's data there (else a fresh temporary folder).
 * -Dstandin.vehicle=FILE (or DIR/vehicle.properties) puts the stand-in OBD adapter with that vehicle in range.
 * Not a test: plain `mvn test` does not run it (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {

    companion object {
        /** The stand-in server, started before the Application so that every request reaches it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val dir = System.getProperty("standin.data")?.takeIf { it.isNotBlank() }?.let { File(it) }
                ?: kotlin.io.path.createTempDirectory("standin").toFile()
            dataDir = dir
            System.setProperty("standin.server", standin.server.StandInServer.start(dir))
            println("stand-in server: ${System.getProperty("standin.server")} (data in $dir), IM: ${System.getProperty("standin.im")}")
        }

        /** The stand-ins' data folder of this run. */
        private var dataDir: File? = null

        @AfterClass
        @JvmStatic
        fun stopServer() {
            standin.server.StandInServer.stop()
        }
    }

    /** The activities started, the one on top last. */
    private val started = mutableListOf<ActivityController<Activity>>()
    private val activity: Activity get() = started.last().get()
    /** What the app last asked the user to choose a file for. */
    private var asked: Intent? = null

    @Test
    fun start() {
        StartProviders.install()
        StartServices.install()
        // The phone's Bluetooth, with the stand-in OBD adapter in range when a vehicle state is given
        val obd = standin.obd.StandInObdAdapter.fromSetting(dataDir)
        StandInBluetooth.install(obd)
        println(obd?.let { "OBD adapter in range: ${it.name} (${it.address}), VIN ${it.vehicle.vin}" } ?: "no OBD adapter in range")
        // Named, not imported, so that the tests build while MainActivity is still out of the build
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.belrelix.dollarfix.df51.MainActivity") as Class<Activity>
        started += Robolectric.buildActivity(main).setup()
        settle(500)
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() }
        val lines = script?.let { File(it).readLines() } ?: listOf("dump", "shot start.png")
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val (verb, rest) = line.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(rest)
                "type" -> rest.split(Regex("\\s+"), 2).let { type(it[0], it.getOrElse(1) { "" }) }
                "back" -> back()
                "wait" -> settle(rest.toLong())
                "shot" -> shot(rest)
                "pick" -> pick(rest)
                "im" -> println(standin.server.ImServer.command(rest))
                "dump" -> {}
                else -> println("unknown step: $line")
            }
            settle(300)
            follow()
            dump()
        }
    }

    /** Runs the main looper and lets background work go on for about [ms] milliseconds. */
    private fun settle(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (SystemClock.uptimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The root views of every window (activity, dialogs, popups), the topmost last. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun walk(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun visible(): List<View> = roots().reversed().flatMap { r -> mutableListOf<View>().also { walk(r, it) } }

    private fun idName(v: View): String? =
        if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun find(target: String): View? {
        val text = target.removeSurrounding("\"")
        val all = visible()
        // views on the screen first (a pager's other pages are laid out beside it)
        for (views in listOf(all.filter(::onScreen), all)) {
            val found = if (target.startsWith("\"")) {
                views.firstOrNull { it is TextView && it.text.toString() == text }
                    ?: views.firstOrNull { it is TextView && it.text.toString().contains(text) }
            } else {
                // ID#N: the N-th shown view of that id (rows of a list share their ids)
                val n = text.substringAfter('#', "1").toIntOrNull() ?: 1
                views.filter { idName(it) == text.substringBefore('#') }.getOrNull(n - 1)
            }
            if (found != null) return found
        }
        return null
    }

    /** Within its window's bounds. */
    private fun onScreen(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val root = v.rootView
        return at[0] < root.width && at[0] + v.width > 0 && at[1] < root.height && at[1] + v.height > 0
    }

    private fun tap(target: String) {
        var v = find(target) ?: return println("not found: $target")
        // a text inside a clickable row: click the row
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun type(id: String, text: String) {
        val v = find(id) as? EditText ?: return println("no edit text: $id")
        v.requestFocus()
        v.setText(text.replace(Regex("\\\$code\\((.*?)\\)")) { standin.server.StandInServer.lastCode(it.groupValues[1]).orEmpty() })
    }

    /** Starts the activities the app started, over the one on top; ends those that finished. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            val type = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (type == null || !Activity::class.java.isAssignableFrom(type)) {
                println("the app asks for: ${intent.action} ${intent.type ?: intent.data ?: ""}")
                if (intent.action == Intent.ACTION_GET_CONTENT) asked = intent
                continue
            }
            started.last().pause().stop()
            activity.window.decorView.visibility = View.INVISIBLE
            @Suppress("UNCHECKED_CAST")
            started += Robolectric.buildActivity(type as Class<Activity>, intent).setup()
            settle(300)
        }
        while (started.size > 1 && activity.isFinishing) {
            started.removeAt(started.size - 1).pause().stop().destroy()
            started.last().restart().resume()
            activity.window.decorView.visibility = View.VISIBLE
            settle(300)
        }
    }

    /** The user chooses [file] where the app asked for one. */
    private fun pick(file: String) {
        val intent = asked ?: return println("nothing asks for a file")
        asked = null
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(file).absoluteFile)))
    }

    private fun back() {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        val top = roots().last()
        if (!top.dispatchKeyEvent(down) || !top.dispatchKeyEvent(up)) activity.onBackPressed()
    }

    private fun shot(file: String) {
        val roots = roots()
        val base = roots.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (r in roots) {
            val at = IntArray(2).also { r.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            r.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${File(file).absolutePath}")
    }

    private fun dump() {
        val lines = visible().mapNotNull { v ->
            val id = idName(v)
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (id == null && text == null) null
            else "  " + listOfNotNull(id?.let { "#$it" }, text?.let { "\"$it\"" }, v.javaClass.simpleName).joinToString(" ")
        }
        val scene = (activity as? SceneActivity)?.navigationScene?.currentScene
        println("screen (${activity.javaClass.simpleName} / ${scene?.javaClass?.simpleName}):")
        lines.distinct().forEach { println(it) }
    }
}
