package com.belrelix.dollarfix.df51.mine.scene

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.group.GroupScene
import com.example.home_bbs_module.DynamicScene
import com.bytedance.scene.ui.SceneActivity
import com.belrelix.dollarfix.StandInMediaStore
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.df51.MainActivity
import org.robolectric.android.controller.ActivityController
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import com.evtavo.baisc.http.converter.SerializationConverter1
import org.junit.Assert.fail
import com.luck.picture.lib.R as PsR
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Runs the app as it starts (the manifest's Application, its providers, MainActivity with MainScene),
 * with the stand-in server, and shows a scene by pushing it on MainActivity's navigation scene.
 */
object MineSceneHost {
    private var controller: ActivityController<MainActivity>? = null

    /** Starts the stand-in server (with the data of [data], if given) and the manifest's providers; stop with [stop]. */
    fun start(data: java.io.File? = null) {
        SPUtils.getInstance().clear()
        // the app's one database outlives a test's app: this test's app opens its own
        com.evtavo.baisc.db.EvtaVoDBManager.db.close()
        com.evtavo.baisc.db.AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        System.setProperty("standin.server", StandInServer.start(data))
        StartProviders.install()
    }

    /** The activity goes (its scenes leave the event buses), then the server. */
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        idle()
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    /**
     * MainActivity with its home scene, started as the app starts it (once a test), once the home
     * tab shows its feed, as a user sees it before tapping on.
     */
    fun main(): MainActivity {
        controller?.let { return it.get() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        waitFor("the home tab's feed") {
            scenes(activity).any { it is DynamicScene && it.arguments?.getInt("type") == DynamicScene.TYPE_TAB_DYNAMIC && it.view?.isLaidOut == true }
        }
        return activity
    }

    /** Every scene of the activity, those inside group scenes too. */
    fun scenes(activity: SceneActivity): List<Scene> {
        fun tree(scene: Scene): List<Scene> = listOf(scene) + (scene as? GroupScene)?.sceneList.orEmpty().flatMap { tree(it) }
        return activity.navigationScene!!.sceneList.flatMap { tree(it) }
    }

    /** Pushes [scene], with [args], on MainActivity's navigation scene; returns the activity. */
    fun show(scene: Class<out Scene>, args: Bundle? = null): MainActivity {
        val activity = main()
        activity.navigationScene!!.push(scene, args)
        idle()
        return activity
    }

    /** The scene on top of the activity's stack. */
    fun top(activity: SceneActivity): Scene = activity.navigationScene!!.currentScene!!

    /** [view] and all the views under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread, its clock going on, until [done] holds (requests answer on other threads), or fails. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Registers [email] with [password] on the server, as the sign-up screens do; the server's answer. */
    fun register(email: String, password: String): String = runBlocking {
        coroutineScope { Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await() }
        val code = StandInServer.lastCode(email)!!
        coroutineScope { Post<String>(BBS_REGISTER) { json("email" to email, "code" to code, "password" to password) }.await() }
    }

    /** Logs [email] in on the server and keeps the session as LoginScene does; the user as the server gives it. */
    fun login(email: String, password: String): UserInfoEntity = runBlocking {
        coroutineScope {
            Post<UserInfoEntity>(BBS_LOGIN) {
                json("user_name" to email, "password" to password)
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }
    }.also {
        SPUtils.getInstance().put("access_token", it.access_token)
        SPUtils.getInstance().put("user_id", it.user_id.toString())
        SPUtils.getInstance().put("account_email", email)
        SPUtils.getInstance().put("IS_LOGIN", true)
        it.id = it.user_id.toString()
        EvtaVoDBManager.getDb().userInfoDao.insertSerialEntity(it)
    }

    /** A finger's tap: [view] must be on the screen with a size (a row with nothing in it has none). */
    fun click(view: View) {
        if (!view.isShown || view.width == 0 || view.height == 0) fail("no finger can tap $view: shown ${view.isShown}, ${view.width}x${view.height}")
        view.performClick()
        idle()
    }

    /** A picture as a camera leaves it (over 1 KB: the gallery leaves smaller files out). */
    fun picture(): File = File.createTempFile("picture", ".png").apply {
        val random = java.util.Random(1)
        outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { random.nextInt() or (0xFF shl 24) }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * [picture] is in the phone's pictures; the user taps [open], which opens the app's gallery
     * (PictureSelector), and taps the picture there ([confirm]: ticks it and confirms, as a gallery of many does).
     */
    fun pickInGallery(picture: File, open: View, confirm: Boolean) {
        StandInMediaStore.add(picture)
        // the gallery ignores a tap within 600 ms of its last one, by the clock that each test starts anew
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        click(open)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val gallery = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val screen = gallery.get().window.decorView
        waitFor("the picture in the gallery") { screen.findViewById<View>(PsR.id.ivPicture) != null }
        if (confirm) listOf(PsR.id.btnCheck, PsR.id.ps_complete_select).forEach { click(screen.findViewById(it)) }
        else click(generateSequence(screen.findViewById<View>(PsR.id.ivPicture)) { it.parent as? View }.first { it.isClickable })
        waitFor("the gallery to close") { gallery.get().isFinishing }
        gallery.pause().stop().destroy()
    }
}
