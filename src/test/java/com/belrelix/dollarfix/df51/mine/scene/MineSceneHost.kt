package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.scene.Scene
import com.bytedance.scene.ui.SceneActivity
import com.drake.net.NetConfig
import com.evtavo.thinkim.ThinkIM
import com.facebook.FacebookSdk
import com.drake.net.Post
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import com.drake.net.okhttp.setConverter
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.interceptor.HttpLoggingAllInterceptor
import com.evtavo.baisc.http.interceptor.RequestNewInterceptor
import org.junit.Assert.fail
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Hosts a "me" scene as the home scene of an activity, with the app's HTTP clients as
 * BaseApplication builds them, pointed at the stand-in server.
 */
object MineSceneHost {
    var home: Class<out Scene> = Scene::class.java
    var homeArgs: Bundle? = null

    class Host : SceneActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.evtavo.baisc.R.style.Theme_ThinkTool)
            super.onCreate(savedInstanceState)
        }

        override fun getHomeSceneClass(): Class<out Scene> = home

        override fun getHomeSceneArguments(): Bundle? = homeArgs

        override fun supportRestore() = false
    }

    /** Starts the stand-in server and the app's Net set-up; stop with [stop]. */
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        SPUtils.getInstance().clear()
        // as the Application (df51.App) sets them up
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        ThinkIM.init(app, 62)
        System.setProperty("standin.server", StandInServer.start())
        NetConfig.initialize("https://api.service.example", RuntimeEnvironment.getApplication()) {
            addInterceptor(HttpLoggingAllInterceptor(tag = "OkGo"))
            addInterceptor(RequestNewInterceptor())
            setConverter(SerializationConverter1())
        }
    }

    fun stop() {
        StandInServer.stop()
        System.clearProperty("standin.server")
    }

    /** Shows [scene] as the home scene, with [args]; returns its activity. */
    fun show(scene: Class<out Scene>, args: Bundle? = null): Host {
        home = scene
        homeArgs = args
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        idle()
        return activity
    }

    /** The scene on top of the activity's stack. */
    fun top(activity: Host): Scene = activity.navigationScene!!.currentScene!!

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

    fun click(view: View) {
        view.performClick()
        idle()
    }
}
