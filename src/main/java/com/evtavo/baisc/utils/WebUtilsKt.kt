/*
 * Opens web pages in X5WebScene from any Scene. getUrl first appends session and device query
 * parameters read from SPUtils, then the navigation scene pushes X5WebScene with the final URL and
 * display flags in a Bundle. startWebForUrl and startWebForUrlResult build the same Bundle, and
 * the second also passes a push-result callback. An empty URL makes both return without
 * navigating.
 */
@file:JvmName("WebUtilsKt")

package com.evtavo.baisc.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.X5WebScene

fun Scene.startWebForUrl(url: String, sn: String = "", title: String? = null, isFitSystem: Boolean? = false) {
    if (TextUtils.isEmpty(url)) {
        return
    }

    val finalUrl: String = getUrl(sn, url)
    requireNavigationScene().push(X5WebScene::class.java, Bundle().also {
        // web_title is put only for a non-empty title, so otherwise the web scene gets no such key
        // at all.
        if (!TextUtils.isEmpty(title))
            it.putString("web_title", title)
        it.putBoolean("need_fix_android_bug_5497", true)
        it.putString("bundle_key_url", finalUrl)
        // isFitSystem is forced non-null here, so passing null explicitly throws.
        it.putBoolean("isFitSystem", isFitSystem!!)    // 是否去掉状态栏高度
    })

}

/**
 * Values missing from SPUtils come through as "" and are appended as empty parameters. Only the
 * email and user name are URL-encoded, with "@" kept as it is.
 */
fun getUrl(
    sn: String,
    url: String
): String {
    // Every call reads these values fresh from the default SPUtils store, so a change of login
    // shows up in the next page opened.
    val accessToken: String = SPUtils.getInstance().getString("access_token")
    val cc: String = SPUtils.getInstance().getString("cc")
    val accountEmail: String = SPUtils.getInstance().getString("account_email")
    val user_id: String = SPUtils.getInstance().getString("user_id")
    val accountUserName: String = SPUtils.getInstance().getString("account_user_name")

    var clientType = "2"
    // client_type is 3 when PhoneInfoUtils reports a 64-bit app and 2 otherwise.
    if (PhoneInfoUtils.getAppBit() == "64") {
        clientType = "3"
    }

    var finalSn = sn
    // An empty sn falls back to the default serial from CarIconUtils.
    if (TextUtils.isEmpty(sn)) {
        val carBean = CarIconUtils.getInstance().defaultSn
        finalSn = carBean
    }
    // For chat pages the parameters are appended straight after url with no separator added, so
    // url must already end with ? or &; none of the values in this branch are URL-encoded.
    val finalUrl = if (url.contains("serviceIm/app/view")) {
        //当前是聊天界面,要拼接参数。
        "${url}where=isPhone&uid=tc_${SPUtils.getInstance().getString("user_id")}&logintype=androidapp&lang=${LangManager.getLocaleLanguage()}&app_id=9205&sn=$finalSn&app_version=1.2.4&messagecolor=FAE7A2&welcomename=dollarfix&userId=$user_id"
    } else {
        // Picks & or ? depending on whether url already has a query; only the & branch also adds
        // the lan parameter.
        if (url.contains("?")) {
            "$url&serialNo=${finalSn}&sn=${finalSn}&lang=${LangManager.getLocaleLanguage()}&lan=${LangManager.getLocaleLanguage()}&token=${accessToken}&cc=${cc}&channel=DollarFix&appid=9205&email=${Uri.encode(accountEmail, "@")}&user_name=${Uri.encode(accountUserName, "@")}&user_id=${user_id}&lanId=${LangManager.getLanId()}&client_type=$clientType&userId=$user_id"
        } else {
            "$url?serialNo=${finalSn}&sn=${finalSn}&lang=${LangManager.getLocaleLanguage()}&token=${accessToken}&cc=${cc}&channel=DollarFix&appid=9205&email=${Uri.encode(accountEmail, "@")}&user_name=${Uri.encode(accountUserName, "@")}&user_id=${user_id}&lanId=${LangManager.getLanId()}&client_type=$clientType&userId=$user_id"
        }
    }
    return finalUrl
}


fun Scene.startWebForUrlResult(
    url: String,
    sn: String = "",
    title: String? = null,
    isFitSystem: Boolean? = false,
    callback: () -> Unit
) {
    if (TextUtils.isEmpty(url)) {
        return
    }
    val finalUrl: String = getUrl(sn, url)
    // Pushes the same Bundle as startWebForUrl, plus push options whose result callback ignores
    // the returned data and just invokes callback.
    requireNavigationScene().push(
        X5WebScene::class.java,
        Bundle().also {
            if (!TextUtils.isEmpty(title))
                it.putString("web_title", title)
            it.putBoolean("need_fix_android_bug_5497", true)
            it.putString("bundle_key_url", finalUrl)
            it.putBoolean(
                "isFitSystem",
                isFitSystem!!
            )    // 是否去掉状态栏高度
        },
        PushOptions.Builder()
            .setPushResultCallback { data ->
                callback.invoke()
            }
            .build()
    )
}
