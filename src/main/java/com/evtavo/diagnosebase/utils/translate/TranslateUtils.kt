/*
 * Translates a scene's list of menu strings into the device language and collects the results in a
 * shared map. doTranslate pulls the strings from the scene, resets the flags and runs translate on
 * a background coroutine. Each non-empty string not yet in the map is trimmed and sent through
 * TranslateRunnable on the calling thread, one item after another, with a TranslateItemCallback
 * per item; skipped items report progress directly. The map, the flags and the content list are
 * process-wide object state shared by every caller, and each translate run clears the map first.
 */
package com.evtavo.diagnosebase.utils.translate

import android.text.TextUtils

import com.drake.net.utils.scopeLife
import com.drake.net.utils.withDefault
import com.evtavo.baisc.http.interceptor.StandInHostInterceptor
import com.evtavo.diagnosebase.basic.ui.BaseScene

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okhttp3.OkHttpClient

object TranslateUtils {
    /**
     * Message type codes passed as the first argument of the progress callback.
     */
    const val MSG_UPDATE_PROGRESS = 121212
    const val MSG_TRANSLATE_FAIL = 131313
    var isTranslateFailed = false
    var isFinishTranslate = true
    private var tempContentList = mutableListOf<String>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    const val TIME_OUT: Long = 20000
    // the app's hosts go to the stand-in server when the stand-in host setting is on
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(StandInHostInterceptor).build()
    private val map: MutableMap<String, String> = HashMap<String, String>()
    /**
     * Returns the live map itself, so any holder sees it cleared and refilled by the next
     * translate run.
     */
    fun getTranslateMap(): MutableMap<String, String> {
        return map
    }

    /**
     * The loop stops early once isTranslateFailed becomes true, leaving the remaining items
     * unprocessed.
     */
    fun translate(menuList: ArrayList<String>, callback: ((p1: Int, p2: Int) -> Unit)? = null) {
        map.clear()
        var progress = 0
        var index = 0
        while (index < menuList.size && !isTranslateFailed) {
            val content: String = menuList[index]
            // Empty strings and strings already present as keys are not sent again.
            if ("" != content && !map.containsKey(content)) {
                //需要翻译
                //格式化字符串
                var content1 = content
                var startIndex = 0
                var endIndex = content1.length - 1
                var check = false
                // Strips leading and trailing characters whose code is at most a space, like
                // String.trim(). For example, "  ABS \n" becomes "ABS", and "   " ends with
                // startIndex 3 and endIndex 2, which gives an empty string.
                while (startIndex <= endIndex) {
                    val value = if (check) content1[endIndex].code else content1[startIndex].code
                    if (!check) {
                        val emptyStr = value <= ' '.code
                        if (emptyStr) {
                            startIndex++
                        } else {
                            check = true
                        }
                    } else {
                        val emptyStr = value <= ' '.code
                        if (emptyStr) {
                            endIndex--
                        } else {
                            break
                        }
                    }
                }
                content1 = content1.subSequence(startIndex, endIndex + 1).toString()
                //翻译
                translate(content1, TranslateItemCallback(content, progress, index, menuList, callback))
            } else {
                // For example, skipping index 4 of 10 items reports (4 + 1) * 100 / 10 = 50, and
                // skipping the last item reports 100.
                progress = (index + 1) * 100 / menuList.size
                if (callback != null) {
                    callback(MSG_UPDATE_PROGRESS, progress)
                }
            }
            index++
        }
    }


    private fun translate(txt: String, callback: TranslateCallback) {
        val te = TranslateEntity()
        te.q = txt
        te.target = getTargetLan()
        // The false argument selects the synchronous path, so the request runs on the current
        // thread instead of the executor.
        translate(te,
            false,
            TranslateSuccessHandler(callback),
            TranslateFailHandler(callback))
    }

    private fun translate(entity: TranslateEntity, onSuccess: (TranslateResult?) -> Unit, onFail: (Int?, String?) -> Unit) {
        // The single-thread executor runs queued requests one at a time, in the order they were
        // submitted.
        executor.execute(TranslateRunnable(okHttpClient, entity, onSuccess, onFail))
    }

    private fun translate(entity: TranslateEntity, async: Boolean, onSuccess: (TranslateResult?) -> Unit, onFail: (Int?, String?) -> Unit) {
        if (async) {
            translate(entity, onSuccess, onFail)
        } else {
            TranslateRunnable(okHttpClient, entity, onSuccess, onFail).translate()
        }
    }

    /**
     * Builds a language code from the default locale and returns it only if it is a key of
     * language(); otherwise it returns "en".
     */
    private fun getTargetLan(): String {
        var target = Locale.getDefault().language.lowercase(Locale.getDefault())
        println("系统语言 : $target")
        // Chinese locales get a region suffix: country CN or no country gives "zh-CN", and any
        // other country, such as HK, gives "zh-TW".
        if (target.startsWith("zh")) {
            val country = Locale.getDefault().country.uppercase(Locale.getDefault())
            target = if (!TextUtils.isEmpty(country)) {
                if ("CN" == country) "$target-CN" else "$target-TW"
            } else {
                "$target-CN"
            }
        } else if (target.startsWith("he")) {
            target = "he**"
        }
        println("系统语言全称 : $target")
        val webTarget: String? = language()[target]
        println("目标语言 : $webTarget")
        // Only whether the lookup is empty matters; the table's value is printed but never
        // returned.
        return if (TextUtils.isEmpty(webTarget)) "en" else target
    }

    /**
     * 语言:
     */
    private fun language(): Map<String, String> {
        // The table is rebuilt on every call, and only its keys are used. Repeated keys such as
        // "ny", "pt" and "tl" keep their last assigned value.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["af"] = "南非荷兰语" //af
        map["sq"] = "阿尔巴尼亚语"
        map["am"] = "阿姆哈拉语" //am
        map["ar"] = "阿拉伯语" //ar
        map["hy"] = "亚美尼亚语" //hy
        map["az"] = "阿塞拜疆语" //az
        map["eu"] = "巴斯克语" //eu
        map["be"] = "白俄罗斯语" //be
        map["bn"] = "孟加拉语" //bn
        map["bs"] = "波斯尼亚语" //bs
        map["bg"] = "保加利亚语" //bg
        map["ca"] = "加泰罗尼亚语" //ca
        map["ceb"] = "宿务语" //ceb
        map["zh-CN"] = "中文（简体）" //zh zh-cn
        map["zh-TW"] = " 中文（繁体）" //zh-TW
        map["co"] = "科西嘉语" //co
        map["hr"] = "克罗地亚语" //hr
        map["cs"] = "捷克语" //cs
        map["da"] = "丹麦语" //da
        map["nl"] = "荷兰语" //nl
        map["en"] = "英语" //en
        map["eo"] = "世界语" //eo
        map["et"] = "爱沙尼亚语" //et
        map["fi"] = "芬兰语" //fi
        map["fr"] = "法语" //fr
        map["fy"] = "弗里斯兰语" //fy
        map["gl"] = "加利西亚语"
        map["ka"] = "格鲁吉亚语" //ka
        map["de"] = "德语" //de
        map["el"] = "希腊语" //el
        map["gu"] = "古吉拉特语" //gu
        map["ht"] = "海地克里奥尔语" //ht
        map["ha"] = "豪萨语" //ha
        map["haw"] = "夏威夷语" //haw
        map["he**"] = "希伯来语" //he
        map["iw"] = "希伯来语" //he
        map["hi"] = "印地语" //hi
        map["hmn"] = "苗语" //hmn
        map["hu"] = "匈牙利语" //hu
        map["is"] = "冰岛语" //is
        map["ig"] = "伊博语" //ig
        map["id"] = "印度尼西亚语" //id
        map["ga"] = "爱尔兰语" //ga
        map["it"] = "意大利语" //it
        map["ja"] = "日语" //ja
        map["jw"] = "爪哇语" //jw
        map["kn"] = "卡纳达语" //kn
        map["kk"] = "哈萨克语" //kk
        map["km"] = "高棉语" //km
        map["ko"] = "韩语" //ko
        map["ku"] = "库尔德语" //ku
        map["ky"] = "吉尔吉斯语" //ky
        map["lo"] = "老挝语" //lo
        map["la"] = "拉丁语" //la
        map["lv"] = "拉脱维亚语" //lv
        map["lt"] = "立陶宛语" //lt
        map["lb"] = "卢森堡语" //lb
        map["mk"] = "马其顿语" //mk
        map["mg"] = "马尔加什语" //mg
        map["ms"] = "马来语" //ms
        map["ml"] = "马拉雅拉姆语" //ml
        map["mt"] = "马耳他语" //mt
        map["mi"] = "毛利语" //mi
        map["mr"] = "马拉地语" //mr
        map["mn"] = "蒙古语" //mn
        map["my"] = "缅甸语" //my
        map["ne"] = "尼泊尔语" //ne
        map["no"] = "挪威语" //no
        map["nb"] = "挪威语" //no
        map["ny"] = "尼杨扎语"
        map["ny"] = "齐切瓦语"
        map["ps"] = "普什图语" //ps
        map["fa"] = "波斯语" //fa
        map["pl"] = "波兰语" //pl
        map["pt"] = "葡萄牙语" //pt
        map["pt"] = "葡萄牙" //pt
        map["pt"] = "巴西" //pt
        map["pa"] = "旁遮普语" //pa
        map["ro"] = "罗马尼亚语" //ro
        map["ru"] = "俄语" //ru
        map["sm"] = "萨摩亚语" //sm
        map["gd"] = "苏格兰盖尔语" //gd
        map["sr"] = "塞尔维亚语" //sr
        map["st"] = "塞索托语" //st
        map["sn"] = "修纳语" //sn
        map["sd"] = "信德语" //sd
        map["si"] = "僧伽罗语" //si
        map["sk"] = "斯洛伐克语" //sk
        map["sl"] = "斯洛文尼亚语" //sl
        map["so"] = "索马里语" //so
        map["es"] = "西班牙语" //es
        map["su"] = "巽他语" //su
        map["sw"] = "斯瓦希里语" //sw
        map["sv"] = "瑞典语" //sv
        map["tl"] = "塔加路语" //tl
        map["tl"] = "菲律宾语" //tl
        map["tg"] = "塔吉克语" //tg
        map["ta"] = "泰米尔语" //ta
        map["te"] = "泰卢固语" //te
        map["th"] = "泰语" //th
        map["tr"] = "土耳其语" //tr
        map["uk"] = "乌克兰语" //uk
        map["ur"] = "乌尔都语" //ur
        map["uz"] = "乌兹别克语" //uz
        map["vi"] = "越南语" //vi
        map["cy"] = "威尔士语" //cy
        map["xh"] = "班图语" //xh
        map["yi"] = "意第绪语" //yi
        map["yo"] = "约鲁巴语" //yo
        map["zu"] = "祖鲁语" //zu
        return map
    }

    fun doTranslate(scene: BaseScene, finishTranslateCallback: (() -> Unit)? = null) {
        // scopeLife ties the coroutine to the scene's lifecycle, and withDefault moves the work
        // off the main thread.
        scene.scopeLife {
            withDefault {
                fixContent(scene)
                //开始翻译
                isTranslateFailed = false
                isFinishTranslate = false
                // The cast needs the list returned by getTranslateContent to be an ArrayList at
                // runtime.
                translate(tempContentList as ArrayList<String>, DoTranslateCallback(scene, finishTranslateCallback))
            }
        }
    }

    private fun fixContent(scene: BaseScene) {
        tempContentList = scene.getTranslateContent()
    }

    /**
     * Returns the mapped translation only when isTranslate is true and the entry is non-null and
     * non-empty. For example, with "Reset" mapped to "", the result is "Reset".
     */
    fun fixTranslateContent(translateMap: Map<String, String>, content: String, isTranslate: Boolean): String {
        val result: String
        if (isTranslate) {
            result = if (translateMap[content] == null || translateMap[content]?.length == 0) {
                content
            } else {
                translateMap[content] ?: ""
            }
        } else {
            result = content
        }
        return result
    }


}
