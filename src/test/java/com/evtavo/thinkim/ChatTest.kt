package com.evtavo.thinkim

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belrelix.dollarfix.StartProviders
import com.belrelix.dollarfix.basic.dialog.LoginConflictDialog
import com.belrelix.dollarfix.df51.MainActivity
import com.belrelix.dollarfix.df51.mine.scene.MineSceneHost
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.drake.net.Post
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC
import com.evtavo.baisc.ui.pop.CenterAppMessagePopup
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.ui.activity.ChatActivity
import com.evtavo.thinkim.ui.activity.FileActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import standin.server.ImServer
import standin.server.StandInServer
import java.io.File

/**
 * Chat and what comes through the IM (app notices, sign-in elsewhere), from the
 * app's start signed in as Ann, with Bob as the other account on the stand-in servers; Bob's part
 * is played by the IM server's own calls.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatTest {
    private val started = mutableListOf<ActivityController<out Activity>>()
    private var ann = 0L
    private var bob = 0L
    private var post = 0L

    @Before
    fun setUp() {
        // as in a new process: no diagnosis runs (an earlier test's may have been left running), and
        // AndroidUtilCode follows this app's activities (its provider binds it at a process's start;
        // Robolectric cannot install that provider), for whether the app is in the foreground
        DiagnoseConstants.IS_DIAGNOSE = false
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty("standin.server", StandInServer.start())
        StartProviders.install()
        SPUtils.getInstance().clear()
        MineSceneHost.register("bob@mail.example", "secret1")
        MineSceneHost.register("ann@mail.example", "secret1")
        bob = MineSceneHost.login("bob@mail.example", "secret1").user_id
        val answer = runBlocking { coroutineScope { Post<String>(BBS_POST_DYNAMIC) { json("title" to TITLE, "fileType" to 1) }.await() } }
        post = org.json.JSONObject(answer).getJSONObject("data").getLong("id")
        ann = MineSceneHost.login("ann@mail.example", "secret1").user_id
    }

    @After
    fun tearDown() {
        // the one on top runs; those below it are stopped
        started.lastOrNull()?.pause()?.stop()
        started.reversed().forEach { it.destroy() }
        idle()
        StandInServer.stop()
        System.clearProperty("standin.server")
        SPUtils.getInstance().clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app started as Android starts it, signed in to the IM. */
    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        started += main
        MineSceneHost.waitFor("the IM session") { ThinkClient.getInstance().isLogin }
        return main.get()
    }

    /** The activity the app started last, started as Android would. */
    private fun <T : Activity> launched(type: Class<T>): T {
        var intent: Intent? = null
        MineSceneHost.waitFor("${type.simpleName} started") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        started.last().pause().stop()
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
    }

    /** The activity on top goes, the one below comes back. */
    private fun back() {
        started.removeAt(started.size - 1).pause().stop().destroy()
        started.last().restart().resume()
        idle()
    }

    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        if (!root.isShown) return out
        out += root
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    private fun texts(activity: Activity) = views(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

    private fun shown(activity: Activity, id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id }

    private fun text(activity: Activity, text: String): View? =
        views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }

    private fun tap(view: View) {
        var v = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    private fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    private fun tapText(activity: Activity, text: String) {
        MineSceneHost.waitFor("\"$text\" shown") { text(activity, text) != null }
        tap(text(activity, text)!!)
    }

    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** From Bob's profile (by his post), Chat opens the conversation; a text and a picture reach Bob; Bob's answer shows. */
    @Test
    fun chatsWithAUserFromTheirProfile() {
        val main = start()
        tapText(main, TITLE)
        MineSceneHost.waitFor("the post") { main.navigationScene!!.currentScene!!.javaClass.simpleName == "DynamicDetailsScene" }
        MineSceneHost.waitFor("its author") { (shown(main, com.belrelix.dollarfix.R.id.tv_user_name) as? TextView)?.text == "bob" }
        tap(shown(main, com.belrelix.dollarfix.R.id.tv_user_name)!!)
        MineSceneHost.waitFor("Bob's profile") { (shown(main, com.belrelix.dollarfix.R.id.tv_uname) as? TextView)?.text == "bob" }
        val chat = shown(main, com.belrelix.dollarfix.R.id.tv_chat) as TextView
        assertEquals("Chat", chat.text.toString())
        tap(chat)

        val activity = launched(ChatActivity::class.java)
        assertTrue(texts(activity).contains("bob"))
        activity.findViewById<EditText>(R.id.et_input).setText("Is the car ready?")
        tap(activity, R.id.tv_send)
        MineSceneHost.waitFor("the text at Bob's") { ImServer.conversation(ann, bob).map { it["content"].asString } == listOf("Is the car ready?") }
        assertEquals("", activity.findViewById<EditText>(R.id.et_input).text.toString())

        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "dashboard.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        tap(activity, R.id.tv_picture)
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.action)
        assertEquals("image/*", ask.intent.type)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        MineSceneHost.waitFor("the picture at Bob's") { ImServer.conversation(ann, bob).size == 2 }
        val sent = ImServer.conversation(ann, bob)[1]
        assertEquals("IMG", sent["type"].asString)
        assertArrayEquals(picture.readBytes(), fetch(sent["url"].asString))

        ImServer.send(bob, ann, "Yes, come by at five")
        MineSceneHost.waitFor("Bob's answer") { text(activity, "Yes, come by at five") != null }
        // both sent messages were kept: no resend mark
        assertTrue(views(activity.window.decorView).none { it.id == R.id.iv_error })
    }

    /** The Messages tab lists Bob's conversation with its unread count; it opens, is read, and its file downloads and opens in a viewer. */
    @Test
    fun messagesTabListsTheConversationsAndOpensThem() {
        val manual = "Service manual".toByteArray()
        ImServer.send(bob, ann, "The manual you asked for")
        ImServer.sendFile(bob, ann, "manual.pdf", manual)
        val main = start()
        tap(main, com.belrelix.dollarfix.R.id.rl_tab_customer)
        // the Messages tab's conversation rows
        fun row() = shown(main, com.belrelix.dollarfix.R.id.rv_message)?.let { list -> views(list).firstOrNull { it.id == R.id.ll_conversation } }
        MineSceneHost.waitFor("Bob's conversation") { row()?.findViewById<TextView>(R.id.tv_name)?.text == "bob" }
        val row = row()!!
        assertEquals("2", row.findViewById<TextView>(R.id.tv_unread).text.toString())
        assertEquals("[File]", row.findViewById<TextView>(R.id.tv_last_message).text.toString())

        tap(row)
        val chat = launched(ChatActivity::class.java)
        MineSceneHost.waitFor("the messages") { text(chat, "The manual you asked for") != null && text(chat, "manual.pdf") != null }
        MineSceneHost.waitFor("read at the server") { ImServer.conversation(ann, bob).all { it["read"].asBoolean } }

        tapText(chat, "manual.pdf")
        val file = launched(FileActivity::class.java)
        val button = file.findViewById<TextView>(R.id.tv_btn)
        assertEquals(file.getString(R.string.im_download_file), button.text.toString())
        tap(button)
        MineSceneHost.waitFor("the download") { button.text.toString() == file.getString(R.string.im_open_with_other_app) }
        assertArrayEquals(manual, File(file.localPath).readBytes())
        // Open hands the file to a viewer through the app's file provider
        tap(button)
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertArrayEquals(manual, file.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() })

        // back on the Messages tab, nothing is unread
        back()
        back()
        MineSceneHost.waitFor("the conversation read") { row()?.findViewById<TextView>(R.id.tv_unread)?.visibility == View.GONE }
    }

    /** An app notice from the IM shows its popup; its link opens the post it names. */
    @Test
    fun anAppNoticeOpensThePostItLinks() {
        val main = start()
        ImServer.notice(ann, """{"type":"1","pushId":"9","linkUrl":"","innerUrl":"scheme://dollarappfix.com?type=1&innerId=$post&newsfeedType=1"}""")
        var popup: CenterAppMessagePopup? = null
        MineSceneHost.waitFor("the notice's popup") {
            popup = views(main.window.decorView).filterIsInstance<CenterAppMessagePopup>().firstOrNull()
            popup != null
        }
        tap(popup!!.findViewById<View>(com.evtavo.baisc.R.id.iv))
        MineSceneHost.waitFor("the post") {
            main.navigationScene!!.currentScene!!.javaClass.simpleName == "DynamicDetailsScene" && text(main, TITLE) != null
        }
    }

    /** When the IM server says the account signed in elsewhere, the app signs out and says so. */
    @Test
    fun signingInElsewhereSignsTheAppOut() {
        val main = start()
        assertEquals(1, ImServer.signInElsewhere(ann))
        var dialog: LoginConflictDialog? = null
        MineSceneHost.waitFor("the sign-out notice") {
            dialog = views(main.window.decorView).filterIsInstance<LoginConflictDialog>().firstOrNull()
            dialog != null
        }
        assertFalse(SPUtils.getInstance().getBoolean("IS_LOGIN", false))
        assertFalse(ThinkClient.getInstance().isLogin)
    }

    companion object {
        private const val TITLE = "Winter tyres: when to change"
    }
}
