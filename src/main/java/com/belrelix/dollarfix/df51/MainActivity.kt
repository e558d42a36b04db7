/*
 * Hosts the scene stack with MainScene as its home scene, and sends back-key presses to mainScene
 * once that field is set. onCreate locks portrait, registers the web scene for activity results,
 * stores the Firebase token and installation id in shared preferences, and opens a statistics
 * session. Resumes and touches are reported to statistics, and onDestroy ends the session. New
 * intents that carry a push URL go to onNewIntentUrl, and Bluetooth activity results go to
 * BluetoothUtil.
 */
package com.belrelix.dollarfix.df51

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.work.WorkManager

import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.cnlaunch.diagnosemodule.service.StatisticsHelper
import com.cnlaunch.diagnosemodule.service.multilanguage.MultiLanguageService1
import com.belrelix.dollarfix.basic.util.BluetoothUtil
import com.belrelix.dollarfix.df51.empush.MyFirebaseClickListener
import com.drake.net.utils.scopeLife
import com.elvishew.xlog.XLog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.evtavo.baisc.base.core.scene.BaseSceneActivity
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baisc.utils.statistics.startStatisticsForOnce
import com.evtavo.baisc.utils.statistics.startStatisticsForWhile
import com.evtavo.baisc.x5web.X5WebScene

class MainActivity : BaseSceneActivity() {
    var mainScene: MainScene? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When mainScene is set, its result for the back key is returned as is, so super never
        // sees back presses.
        if (mainScene != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return mainScene!!.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returning false opts out of restoring the scene stack from saved state.
     */
    override fun supportRestore(): Boolean {
        return false
    }

    override fun getHomeSceneClass(): Class<out Scene> {
        return MainScene::class.java
    }

    private fun initFirebaseToken() {
        // The token arrives asynchronously. A non-null result is saved under "firebase_token"; a
        // failure is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                XLog.e("firebase gettoken success ${it.result}")
                it.result?.let {
                    SPUtils.getInstance().put("firebase_token", it)
                }
            } else {
                XLog.e("firebase gettoken error")
            }
        }
        FirebaseAnalytics.getInstance(this)
        val firebaseId = FirebaseInstallations.getInstance().id
        // The first stored installation id wins. For example, if "firebase_id" already holds "a"
        // and the new id is "b", then "uuid_id" becomes "a"; if nothing is stored, both keys
        // become "b".
        firebaseId.addOnSuccessListener {
            var uuid = it
            val localFirebaseId = SPUtils.getInstance().getString("firebase_id")
            if (TextUtils.isEmpty(localFirebaseId)) {
                SPUtils.getInstance().put("firebase_id", it)
            } else {
                uuid = localFirebaseId
            }
            SPUtils.getInstance().put("uuid_id", uuid)
        }

        // Cancels every WorkManager job of this app each time the activity is created.
        WorkManager.getInstance(this).cancelAllWork()

    }

    override fun attachBaseContext(baseContext: Context?) {
        // The locale must be applied to the base context before super attaches it, so resources
        // load in the chosen language. A null context throws here.
        super.attachBaseContext(MultiLanguageService1.changeContextLocale(baseContext!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        X5WebScene.registerActivityForResult(this)
        initFirebaseToken()
        FirebaseInAppMessaging.getInstance()
            .addClickListener(MyFirebaseClickListener())
        // The session is created before periodic statistics start and before StatisticsHelper
        // receives the instance.
        StatisticsUtils.getInstance().createSession()
        StatisticsUtils.getInstance().isSending = false
        startStatisticsForWhile()
        StatisticsHelper.getInstance().initInstance(StatisticsUtils.getInstance())
    }

    override fun onResume() {
        super.onResume()
        StatisticsUtils.getInstance().general()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is counted before dispatch, whether or not a view consumes it.
        StatisticsUtils.getInstance().touchScreen()
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Only intents that carry "bundle_key_url" do anything. The URL is handled in a
            // coroutine scope tied to this activity's lifecycle.
            val pushUrl = intent.getStringExtra("bundle_key_url")
            pushUrl?.let {
                scopeLife {
                    onNewIntentUrl(it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BluetoothUtil.handleBluetoothResult(requestCode,resultCode,data)
    }

    override fun onDestroy() {
        super.onDestroy()
        X5WebScene.unRegisterActivityForResult()
        // The session is ended first, and the one-off statistics run is started after it.
        StatisticsUtils.getInstance().endSession()
        startStatisticsForOnce()
    }
}
