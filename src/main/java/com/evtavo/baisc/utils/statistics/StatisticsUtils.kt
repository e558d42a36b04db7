/*
 * Records analytics events in a local database and tracks user sessions through SPUtils
 * preferences. It can also send events to Firebase Analytics. Each public recorder starts from
 * getDataJsonBaseParams, adds its own field and goes through click, which opens a session when
 * "interval_time" is 0. saveStatistics then stores the map as JSON, stamped with the current
 * "session_id", "session_start" and "session_end". Session state lives only in the
 * "interval_time", "session_id", "session_start" and "session_end" preferences. touchScreen keeps
 * a session alive, and endSession sets "interval_time" back to 0 so the next event opens a new
 * session. The Firebase methods do not touch the database.
 */
package com.evtavo.baisc.utils.statistics

import android.os.Bundle
import android.text.TextUtils
import com.arialyy.aria.util.CommonUtil
import com.blankj.utilcode.util.SPUtils
import com.cnlaunch.diagnosemodule.service.StatisticsIService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.StatisticsInfoEntity
import com.evtavo.connect.physics.utils.MLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements StatisticsIService through diagnosisClick and diagnosisError, which use the same
 * recording path as in-app clicks.
 */
class StatisticsUtils : StatisticsIService {
    companion object {
        /**
         * Eagerly created singleton; all session state lives in preferences, so only quickTouch
         * and isSending are held per instance.
         */
        private val instance = StatisticsUtils()

        fun getInstance(): StatisticsUtils = instance
    }

    var isSending: Boolean = false
    /**
     * Time of the last touchScreen call that was not throttled; it starts at 0, so the first call
     * always passes.
     */
    private var quickTouch: Long = 0L


    /**
     * 获取json请求基本数据
     */
    fun getDataJsonBaseParams(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        var temp = SPUtils.getInstance().getString("temporary_uuid")
        // The id is generated once and persisted, so every later event carries the same
        // temporary_uuid.
        if (temp.isNullOrEmpty()){
            temp= java.util.UUID.randomUUID().toString()
            SPUtils.getInstance().put("temporary_uuid",temp)
        }
        map["temporary_uuid"] = temp
        val info = SPUtils.getInstance().getString("app_user_info")
        if (info.isNullOrEmpty().not()) {
            MLog.e("qdd", info)
            // Parses the stored JSON object into a string map; malformed JSON makes Gson throw,
            // and the exception escapes from every recording call.
            val mData = Gson().fromJson<Map<String, String>>(
                info,
                object : TypeToken<Map<String, String>>() {}.type
            )
            // Applied after temporary_uuid, so a "temporary_uuid" entry in the user info would
            // replace the generated one.
            map.putAll(mData)
        }
        return map
    }

    /**
     * 视图点击统计
     */
    fun viewClick(name: String) {
        val map = getDataJsonBaseParams()
        map["button_name"] =  name
        click("button_click", map, StatisticsState.CLICK_TYPE)
    }

    /**
     * 事件点击统计
     */
    fun click(key: String, message: HashMap<String, String>, type: StatisticsState) {
        val intervalTime = SPUtils.getInstance().getLong("interval_time")
        // A value of 0 means endSession has closed the session, so a new one is opened before the
        // event is saved.
        if (intervalTime == 0L) {
            createSession()
        }
        saveStatistics(key, message, type)
    }

    /**
     * 事件点击统计h5
     */
    fun clickH5(key: String, message: HashMap<String, String>, type: String) {
        // Same flow as click, but the type string is stored verbatim with no enum-to-label
        // mapping.
        val intervalTime = SPUtils.getInstance().getLong("interval_time")
        if (intervalTime == 0L) {
            createSession()
        }
        saveStatisticsH5(key, message, type)
    }

    /**
     * 诊断功能点击
     */
    override fun diagnosisClick(functionName: String) {
        val map = getDataJsonBaseParams()
        map["function_name"] =  functionName
        click("diagnose_function_click", map, StatisticsState.CLICK_TYPE)
    }

    /**
     * 诊断报错
     */
    override fun diagnosisError(errorInfo: String, errorUrl: String) {
        val map = getDataJsonBaseParams()
        map["diagnose_error_info"] =  errorInfo
        map["diagnose_error_url"] =  errorUrl
        click("diagnose_error", map, StatisticsState.ERROR)
    }

    /**
     * 开启一次session
     */
    fun createSession() {
        // Marks the session as open, so touchScreen and later clicks see a nonzero
        // "interval_time".
        SPUtils.getInstance().put("interval_time", System.currentTimeMillis())
        var name = SPUtils.getInstance().getString("uuid_id")
        if (TextUtils.isEmpty(name)) {
            // This id is not written back, so while "uuid_id" is empty each session gets a fresh
            // random prefix.
            name = java.util.UUID.randomUUID().toString()
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The session id is the prefix and the start millis joined with no separator, e.g. "ab12"
        // and 5000 give "ab125000".
        SPUtils.getInstance()
            .put("session_id", name+currentTimeMillis)
        SPUtils.getInstance()
            .put(SESSION_START, currentTimeMillis)
        // Reset to 0 so events inside an open session record sessionEnd 0.
        SPUtils.getInstance().put("session_end", 0L)

        // Calls saveStatistics rather than click, so it cannot reopen a session recursively.
        saveStatistics(
            SESSION_START,
            getDataJsonBaseParams(),
            StatisticsState.SYSTEM_TYPE
        )
    }

    /**
     * 页面加载统计
     */
    fun screenPage(name: String) {
        val map = getDataJsonBaseParams()
        map["page_name"] =  name
        click(PAGE_VIEW, map, StatisticsState.EXPOSURE_TYPE)
    }

    /**
     * app 基础数据统计
     */
    fun general() {
        val map = getDataJsonBaseParams()
        map["first_open"] = System.currentTimeMillis().toString()

        // isFirstToday stores today's date as a side effect, so this block runs at most once per
        // calendar day. createSession runs first, so click then sees an open session and does not
        // open a second one.
        if (isFirstToday()) {
            createSession()
            click(GENERAL_INFO, map, StatisticsState.SYSTEM_TYPE)
        }
    }

    /**
     * 埋点时更新当前session
     */
    fun touchScreen() {
        val currentTime = System.currentTimeMillis()
        // Drops calls that arrive less than 200 ms after the last accepted one, to limit
        // preference writes.
        if (currentTime - quickTouch < 200L) {
            return
        }
        quickTouch = currentTime
        val intervalTime = SPUtils.getInstance().getLong("interval_time")
        if (intervalTime != 0L) {
            // Idle for more than 600000 ms (10 min) ends the session with a timeout flag;
            // otherwise the idle window restarts from now. Ending here does not open a new
            // session; the next click does.
            if (System.currentTimeMillis() - intervalTime > 1000 * 60 * 10) {
                //大于10分钟，结束session
                endSession(true)
            } else {
                SPUtils.getInstance().put("interval_time", System.currentTimeMillis())
            }

        }
    }

    /**
     * 结束一次session
     */
    fun endSession() {
        endSession(false)
    }

    /**
     * 结束一次session
     */
    private fun endSession(auto: Boolean) {
        // Both values are written before saving, so the session_end event carries its own end time
        // and the next click opens a new session.
        SPUtils.getInstance().put("interval_time", 0L)
        SPUtils.getInstance().put("session_end", System.currentTimeMillis())
        val dataJsonBaseParams = getDataJsonBaseParams()
        if (auto) {
            // Present only on inactivity-driven ends; it holds the end time in millis as a string.
            dataJsonBaseParams["time_out"] = System.currentTimeMillis().toString()
        }
        saveStatistics(
            SESSION_EDN,
            dataJsonBaseParams,
            StatisticsState.SYSTEM_TYPE
        )
    }

    /**
     * 事件点击统计,添加埋点立即上传
     */
    fun clickAndUploadNow(key: String, message: HashMap<String, String>, type: StatisticsState) {
        click(key, message, type)
        startStatisticsForOnce()
    }
    /**
     * 判断当前是否是第一次打开app(当天)
     */
    fun isFirstToday(): Boolean {
        // Any stored value other than today's date counts as the first open, including the default
        // on first run. Dates are formatted in the device's default time zone, so the day rolls
        // over at local midnight.
        val last = SPUtils.getInstance().getString("last_day", "2017-04-08")
        val date = Date()
        val simple = SimpleDateFormat("yyyy-MM-dd")
        val format = simple.format(date)
        SPUtils.getInstance().put("last_day",format)
        return (last != format)
    }

    /**
     * 保存统计信息
     */
    private fun saveStatisticsH5(key: String, message: HashMap<String, String>, type: String) {
        // Identical to saveStatistics except that the caller's type string is stored as given.
        val sessionId = SPUtils.getInstance().getString("session_id")
        val sessionStart = SPUtils.getInstance().getLong("session_start")
        val sessionEnd = SPUtils.getInstance().getLong("session_end")
        val longTime = System.currentTimeMillis()
        val jsonString = Gson().toJson(message)
        val info = StatisticsInfoEntity(
            0,
            key,
            type,
            sessionId = sessionId,
            sessionStart = sessionStart,
            sessionEnd = sessionEnd,
            currentTime = longTime,
            eventContent = jsonString
        )
        EvtaVoDBManager.db.statisticsDao.insertVinEntity(info)
    }

    private fun saveStatistics(
        key: String,
        message: HashMap<String, String>,
        type: StatisticsState
    ) {

        val sessionId = SPUtils.getInstance().getString("session_id")
        val sessionStart = SPUtils.getInstance().getLong("session_start")
        val sessionEnd = SPUtils.getInstance().getLong("session_end")
        // Every enum value is handled by the when below, so this initial label is always
        // overwritten.
        var typeName = "点击事件"
        when (type) {
            StatisticsState.CLICK_TYPE -> {
                typeName = "点击事件"
            }
            StatisticsState.SYSTEM_TYPE -> {
                typeName = "系统事件"
            }
            StatisticsState.SERVICE_TYPE -> {
                typeName = "服务器事件"
            }
            StatisticsState.EXPOSURE_TYPE -> {
                typeName = "曝光事件"
            }
            StatisticsState.ERROR -> {
                typeName = "报错事件"
            }
        }
        val longTime = System.currentTimeMillis()
        // The map becomes one flat JSON object, e.g. {"button_name":"x","temporary_uuid":"…"}.
        val jsonString = Gson().toJson(message)
        val info = StatisticsInfoEntity(
            0,
            key,
            typeName,
            sessionId = sessionId,
            sessionStart = sessionStart,
            sessionEnd = sessionEnd,
            currentTime = longTime,
            eventContent = jsonString
        )
        EvtaVoDBManager.db.statisticsDao.insertVinEntity(info)
    }

    fun getAllStatisticsData(): MutableList<StatisticsInfoEntity> {
        return EvtaVoDBManager.db.statisticsDao.getAll()
    }


    //清空所有统计数据
    fun clear() {
        EvtaVoDBManager.db.statisticsDao.clear()
    }

    fun firebaseLogEvent(key: String?, message: HashMap<String, String>) {
        val params = Bundle()
        messageBundle(message, params)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getInstance())
        // Throws NullPointerException when key is null.
        mFirebaseAnalytics.logEvent(key!!, params)
    }

    fun messageBundle(message: HashMap<String, String>, params: Bundle) {
        // An empty map still sends one parameter: content_type set to "click".
        if (message.isNotEmpty()) {
            message.forEach {
                params.putString(it.key, it.value)
            }
        } else {
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click")
        }
    }

    /**
     * Logs Firebase's standard screen_view event with the given screen name and class, independent
     * of the local database.
     */
    fun screenEvent(screenName: String, clz: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, clz)
        FirebaseAnalytics.getInstance(BaseApplication.getInstance())
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

}
