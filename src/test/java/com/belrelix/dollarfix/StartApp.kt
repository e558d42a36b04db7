package com.belrelix.dollarfix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.app.Dialog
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
import android.widget.Toast
import com.lxj.xpopup.core.BasePopupView
import com.bytedance.scene.ui.SceneActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The start: runs the app as Android starts it (the Application of the manifest, then MainActivity
 * with its home scene) on Robolectric, with the stand-in server, and plays a script of user
 * actions, one a line:
 *   tap ID_NAME | tap ID_NAME#N | tap "visible text"      type ID_NAME|"hint" some text      back
 *   hold ID_NAME | hold ID_NAME#N | hold "visible text" (a long press)
 *   wait MS       shot FILE.png            dump          scroll ID_NAME (a swipe: on by its width or height)
 *   pull ID_NAME (a finger drags the list down from its top, as to reload it)
 *   pick FILE (chosen where the app asks; also in the phone's pictures)   im CALL (a call of the IM stand-in:
 *   send FROM TO TEXT, file FROM TO PATH, notice USER JSON, elsewhere USER; users by app user id)
 *   code ID_NAME EMAIL   (types the code of the last mail to EMAIL, as a user copies it from the mail)
 * In a typed text, $code(EMAIL) stands for the last code mailed to EMAIL.
 * An activity that the app starts is started as Android would, over the one before; one of another
 * process of the app (ProcessPhoenix's) restarts the app in a new process (StartRunner), and the script goes on.
 * The phone's part: frames at the display's pace, each window's visible frame (keyboard hidden), the
 * article editor's page reporting what is typed into it.
 * Each toast and each dialog (popup or window) is printed with its text as it shows.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dscript=FILE (no script: dump and shot start.png).
 * -Dstandin.data=DIR keeps the stand-in server's data there (else a fresh temporary folder).
 * -Dstandin.vehicle=FILE (or DIR/vehicle.properties) puts the stand-in OBD adapter with that vehicle in range;
 * `range out` takes it out of range (its link drops), `range in` brings it back.
 * Not a test: plain `mvn test` does not run it (its name does not end in Test).
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    companion object {
        /** Set while the app restarts: the folder of what it stored, and the script's line to go on from. */
        private const val STORED = "start.stored"
        private const val FROM = "start.from"

        /** The stand-ins' data folder of this run; its mail.txt holds the mails the server sent. */
        private val dataDir get() = File(System.getProperty("standin.data"))

        /** The stand-in server, started before the Application so that every request reaches it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val dir = System.getProperty("standin.data")?.takeIf { it.isNotBlank() }?.let { File(it) }
                ?: kotlin.io.path.createTempDirectory("standin").toFile()
            System.setProperty("standin.data", dir.path)
            System.setProperty("standin.server", standin.server.StandInServer.start(dir))
            println("stand-in server: ${System.getProperty("standin.server")} (data in $dir), IM: ${System.getProperty("standin.im")}")
        }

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

    /** The script's lines, and the next one to play. */
    private var lines = listOf<String>()
    private var next = 0

    @Test
    fun start() {
        // The app's restart: what it stored goes into this process's storage before the Application starts
        System.getProperty(STORED)?.let { stored ->
            System.clearProperty(STORED)
            File(stored).copyRecursively(RuntimeEnvironment.getTempDirectory().basePath.toFile(), overwrite = true)
            File(stored).deleteRecursively()
            println("the app starts again (process ${System.getProperty(StartRunner.PROCESS)})")
        }
        StartProviders.install(test = false)
        StartServices.install()
        // The phone is online (Robolectric's network has no internet capability by itself)
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The phone's storage has room (Robolectric's StatFs reports none free): downloads check it first
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000)
        // The phone's Bluetooth, with the stand-in OBD adapter in range when a vehicle state is given
        val obd = standin.obd.StandInObdAdapter.fromSetting(dataDir)
        StandInBluetooth.install(obd)
        println(obd?.let { "OBD adapter in range: ${it.name} (${it.address}), VIN ${it.vehicle.vin}" } ?: "no OBD adapter in range")
        // The camera (StartProviders), which the user allowed the app to use
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        // The phone's display draws a frame at its own pace, each 15 ms of the clock (Robolectric by itself
        // runs a frame as soon as one is asked for and moves the clock on: a screen that lays itself out
        // again at each layout, as the article editor does, would then never let a step end)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Named, not imported, so that the tests build while MainActivity is still out of the build
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.belrelix.dollarfix.df51.MainActivity") as Class<Activity>
        started += Robolectric.buildActivity(main).setup()
        // the first screen as a user sees it before a tap: the home feed has answered (the first-run guide comes with it)
        settle(1500)
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() }
        lines = script?.let { File(it).readLines() } ?: listOf("dump", "shot start.png")
        next = System.getProperty(FROM)?.toInt() ?: 0
        System.clearProperty(FROM)
        while (next < lines.size) {
            val line = lines[next++].trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val (verb, rest) = line.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(rest)
                "hold" -> hold(rest)
                "touch" -> touch(rest)
                "type" -> target(rest).let { type(it.first, it.second) }
                "code" -> target(rest).let { typeMailedCode(it.first, it.second) }
                "back" -> back()
                "scroll" -> scroll(rest)
                "pull" -> pull(rest)
                "wait" -> settle(rest.toLong())
                "shot" -> shot(rest)
                "pick" -> pick(rest)
                "im" -> println(standin.server.ImServer.command(rest))
                "range" -> StandInBluetooth.inRange = rest != "out"
                "dump" -> {}
                else -> println("unknown step: $line")
            }
            settle(300)
            if (!follow()) return
            dump()
        }
    }

    /** The first word of [rest], or its quoted text with the quotes, and what follows it. */
    private fun target(rest: String): Pair<String, String> =
        if (rest.startsWith("\"") && rest.indexOf('"', 1) > 0) rest.indexOf('"', 1).let { rest.substring(0, it + 1) to rest.substring(it + 1).trim() }
        else rest.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }

    /** Runs the main looper and lets background work go on for about [ms] milliseconds. */
    private fun settle(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        do {
            keyboardHidden()
            keepWindowsOnScreen()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            report()
            Thread.sleep(20)
        } while (SystemClock.uptimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        report()
    }

    private val tmpFrames = android.view.ViewRootImpl::class.java.getDeclaredField("mTmpFrames").apply { isAccessible = true }

    /**
     * A phone tells a window the part of the display it shows (its visible display frame); with the
     * keyboard hidden that is the window itself. Robolectric leaves it empty, which a screen that
     * watches for the keyboard takes for a keyboard over the whole window: each window gets its own frame.
     */
    private fun keyboardHidden() {
        for (root in roots()) {
            val frames = root.viewRootImpl?.let { tmpFrames.get(it) as android.window.ClientWindowFrames } ?: continue
            if (frames.displayFrame.isEmpty) frames.displayFrame.set(frames.frame)
        }
    }

    /**
     * A phone's window manager keeps a window that may not leave the display within it (a drop-down
     * at the display's right edge moves left); Robolectric's places it where it was asked.
     */
    private fun keepWindowsOnScreen() {
        val display = activity.window.decorView.width
        for (root in roots()) {
            val params = root.layoutParams as? android.view.WindowManager.LayoutParams ?: continue
            if (params.flags and android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) continue
            val over = IntArray(2).also { root.getLocationOnScreen(it) }[0] + root.width - display
            if (over > 0 && root.width <= display) activity.windowManager.updateViewLayout(root, params.apply { x -= over })
        }
    }

    private var toastsSeen = 0
    private val dialogsShown: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())

    /** Prints each toast and each dialog (an XPopup over the activity or a dialog window) that has shown since the last call. */
    private fun report() {
        val toasts = shadowOf(activity.application).shownToasts
        while (toastsSeen < toasts.size) println("toast: \"${toastText(toasts[toastsSeen++])}\"")
        val now: List<Any> = visible().filterIsInstance<BasePopupView>() + ShadowDialog.getShownDialogs().filter { it.isShowing }
        for (d in now) if (dialogsShown.add(d)) {
            val view = (d as? Dialog)?.window?.decorView ?: d as View
            println("dialog ${d.javaClass.simpleName}: " + texts(view).joinToString(" | ") { "\"$it\"" })
        }
        dialogsShown.retainAll(now)
    }

    /** The shown texts under [view]. */
    private fun texts(view: View): List<String> =
        mutableListOf<View>().also { walk(view, it) }.mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }

    private fun toastText(toast: Toast): String {
        val shadow = Shadow.extract<ShadowToast>(toast)
        val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadow) as String?
        return text?.takeIf { it.isNotEmpty() } ?: toast.view?.let { v ->
            mutableListOf<View>().also { collect(v, it) }.mapNotNull { (it as? TextView)?.text?.toString() }.joinToString(" ")
        }.orEmpty()
    }

    /** Every view under [view], shown or not (a toast's view is never attached here). */
    private fun collect(view: View, out: MutableList<View>) {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Types the code of the last mail to [email] in the stand-in server's mail file into [id], as a user copies it from the mail. */
    private fun typeMailedCode(id: String, email: String) {
        val mail = File(dataDir, "mail.txt").takeIf { it.exists() }?.readLines().orEmpty().lastOrNull { it.startsWith("to=$email ") }
            ?: return println("no mail to $email")
        println("mail: $mail")
        type(id, mail.substringAfterLast("code="))
    }

    /** The root views of every window (activity, dialogs, popups), the topmost last. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    /**
     * The shown views that a finger can see and touch: those of no width or height, and what lies in
     * them, are left out; but a web page, which Robolectric's WebView never sizes (no page engine runs
     * in it), is taken as a phone lays it out.
     */
    private fun walk(view: View, out: MutableList<View>) {
        if (!view.isShown || (view.width == 0 || view.height == 0) && view !is android.webkit.WebView) return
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
                    ?: views.firstOrNull { it is EditText && it.text.isEmpty() && it.hint?.toString() == text }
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
        // a finger's tap does nothing on a disabled view
        if (!v.isEnabled) return println("disabled: $target")
        v.performClick()
    }

    /** A finger's tap on the middle of [target]: the view under it that takes touches (a picture of a list or banner with no id of its own) gets it. */
    private fun touch(target: String) {
        val v = find(target) ?: return println("not found: $target")
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)
                .let { v.rootView.dispatchTouchEvent(it); it.recycle() }
    }

    /** A swipe over a list or scroll view: it moves on by its own width (if it scrolls sideways) or height. */
    private fun scroll(target: String) {
        val v = find(target) ?: return println("not found: $target")
        if (v.canScrollHorizontally(1)) v.scrollBy(v.width, 0) else v.scrollBy(0, v.height)
    }

    /** A finger pulls [rest]'s view down from its top by most of the screen's height (its refresh layout reloads it), or with "up" up from its bottom by most of its own (a wheel turns). */
    private fun pull(rest: String) {
        val (target, way) = target(rest)
        val v = find(target) ?: return println("not found: $target")
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, at[1] + (if (way == "up") v.height - 10f else 10f) + dy, 0)
            .let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        val far = if (way == "up") -v.height * 0.8f else v.rootView.height * 0.8f
        for (i in 1..20) { touch(android.view.MotionEvent.ACTION_MOVE, i * far / 20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        touch(android.view.MotionEvent.ACTION_UP, far)
    }

    private fun hold(target: String) {
        var v = find(target) ?: return println("not found: $target")
        while (!v.isLongClickable && v.parent is View) v = v.parent as View
        v.performLongClick()
    }

    private fun type(id: String, text: String) {
        val page = find(id) as? android.webkit.WebView
        if (page != null) return typeInPage(page, text)
        // "hint": the topmost empty edit text with that hint, before a text that reads the same
        val v = (visible().firstOrNull { it is EditText && it.text.isEmpty() && "\"${it.hint}\"" == id } ?: find(id)) as? EditText
            ?: return println("no edit text: $id")
        v.requestFocus()
        v.setText(text.replace(Regex("\\\$code\\((.*?)\\)")) { standin.server.StandInServer.lastCode(it.groupValues[1]).orEmpty() })
    }

    /**
     * Typing into the article editor, a web page (the rich editor's) that Robolectric's WebView does not
     * run: the page's script hands its text to the app as it does on a phone, by navigating to
     * re-callback://<its HTML>, which the engine passes to the editor's client.
     */
    private fun typeInPage(page: android.webkit.WebView, text: String) {
        val html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html))
    }

    /**
     * Starts the activities the app started, over the one on top; ends those that finished. False once
     * the app's process has ended to start again.
     */
    private fun follow(): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            val type = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (type == null || !Activity::class.java.isAssignableFrom(type)) {
                println("the app asks for: ${intent.action} ${intent.type ?: intent.data ?: ""}")
                if (intent.action == Intent.ACTION_GET_CONTENT) asked = intent
                continue
            }
            val process = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).processName
            if (process != RuntimeEnvironment.getApplication().packageName) return restart(process)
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
        return true
    }

    /**
     * The app started an activity in another process of its own: ProcessPhoenix's, which ends the app's
     * process and starts the app again from its launcher activity. The phone keeps what the app stored
     * (its data and external storage, which Robolectric keeps in its temporary folder); the start goes
     * on with the script's next line in a new process (StartRunner), the Application and MainActivity
     * started afresh.
     */
    private fun restart(process: String): Boolean {
        println("the app's process ends, $process starts it again")
        android.app.QueuedWork.waitToFinish()
        val stored = kotlin.io.path.createTempDirectory("start-stored").toFile()
        RuntimeEnvironment.getTempDirectory().basePath.toFile().copyRecursively(stored, overwrite = true)
        System.setProperty(STORED, stored.path)
        System.setProperty(FROM, next.toString())
        System.setProperty(StartRunner.PROCESS, (System.getProperty(StartRunner.PROCESS, "1").toInt() + 1).toString())
        return false
    }

    /** The user chooses [file] where the app asked for one; it also goes into the phone's pictures, which the app's own gallery lists. */
    private fun pick(file: String) {
        println("in the phone's media store: ${StandInMediaStore.add(File(file).absoluteFile)}")
        val intent = asked ?: return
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
            else "  " + listOfNotNull(id?.let { "#$it" }, text?.let { "\"$it\"" }, v.javaClass.simpleName,
                "checked".takeIf { (v as? android.widget.CompoundButton)?.isChecked == true }, "disabled".takeIf { !v.isEnabled },
                (v as? android.widget.ImageView)?.drawable?.level?.takeIf { it > 0 }?.let { "level $it" }).joinToString(" ")
        }
        val scene = (activity as? SceneActivity)?.navigationScene?.currentScene
        println("screen (${activity.javaClass.simpleName} / ${scene?.javaClass?.simpleName}):")
        lines.distinct().forEach { println(it) }
    }
}
