/*
 * Turns a link string into navigation inside the app. Links containing the special host are
 * dispatched by their numeric "type" query parameter. Any other string has "scheme" replaced by
 * "http" and is opened as a web page from the main scene. For types 1 and 2, the router resolves a
 * scene by route name. That scene's class is then pushed onto the main scene's navigation stack,
 * with the item id in a Bundle. Type 3 calls post() on an AppMessagesJumpToRankingBean instead of
 * navigating. Nothing happens when the main scene is null or the router returns no scene.
 */
package com.evtavo.baisc.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withMain
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.entity.AppMessagesJumpToRankingBean
import com.xiaojinzi.component.impl.Router

class SchemeJumpUtils {


    /**
     * The host check is a plain substring test, so the marker can appear anywhere in the string. A
     * missing or empty type skips dispatch, and a non-numeric type makes toInt() throw
     * NumberFormatException.
     */
    fun schemeJump(scheme: String) {
        if (scheme.contains("scheme://dollarappfix.com")) {
            val uri = Uri.parse(scheme)
            val type = uri.getQueryParameter("type")
            if(!TextUtils.isEmpty(type))
                startForType(type!!.toInt(),uri)
        } else {
            scheme.contains("scheme")
            // Any other scheme link is opened as a web page
            val url =  scheme.replace("scheme","http")
            val mainActivity = BaseApplication.getInstance().mainScene
            mainActivity?.run {
                startWebForUrl(url)
            }
        }
    }

    /**
     * Type values other than 1, 2 and 3 match no branch and are ignored.
     */
    fun startForType(type: Int, uri: Uri) {
        when (type) {
            1 -> {
                val innerId = uri.getQueryParameter("innerId")
                val newsfeedType = uri.getQueryParameter("newsfeedType")
                // Both newsfeedType and innerId must be non-empty. newsfeedType 1, 2 and 3 pick
                // the routes "dy_details", "dy_video_details" and "dy_rich_details"; any other
                // number does nothing.
                if (!newsfeedType.isNullOrEmpty()) {
                    if (!innerId.isNullOrEmpty()) {
                        when (newsfeedType!!.toInt()) {
                            1 -> { //文本
                                val mainActivity = BaseApplication.getInstance().mainScene
                                mainActivity?.apply {
                                    val scene =
                                        Router.with("dy_details").navigateScene()
                                    scene?.run {
                                        // The push runs in scopeNetLife on the main scene,
                                        // switched to the main thread by withMain. The navigation
                                        // scene pushes the resolved scene's class rather than the
                                        // instance the router returned, so the page is created
                                        // from the class with the Bundle as its arguments.
                                        this@apply.scopeNetLife {
                                            withMain {
                                                val bundle = Bundle()
                                                // The id is stored as a Long under "id", and
                                                // toLong() throws if innerId is not numeric.
                                                bundle.putLong("id", innerId.toLong())
                                                this@apply.requireNavigationScene().push(
                                                    this@run.javaClass,
                                                    bundle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            2 -> {//视频
                                val mainActivity = BaseApplication.getInstance().mainScene
                                mainActivity?.apply {
                                    val scene =
                                        Router.with("dy_video_details").navigateScene()
                                    scene?.run {
                                        this@apply.scopeNetLife {
                                            withMain {
                                                val bundle = Bundle()
                                                bundle.putLong("id", innerId.toLong())
                                                this@apply.requireNavigationScene().push(
                                                    this@run.javaClass,
                                                    bundle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            3 -> {//图文
                                val mainActivity = BaseApplication.getInstance().mainScene
                                mainActivity?.apply {
                                    val scene =
                                        Router.with("dy_rich_details").navigateScene()
                                    scene?.run {
                                        this@apply.scopeNetLife {
                                            withMain {
                                                val bundle = Bundle()
                                                bundle.putLong("id", innerId.toLong())
                                                this@apply.requireNavigationScene().push(
                                                    this@run.javaClass,
                                                    bundle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // The community route receives "id" as an Int, not a Long as in type 1. A value
            // outside the Int range, such as 3000000000, makes toInt() throw.
            2 -> {
                val innerId = uri.getQueryParameter("innerId")
                if (!innerId.isNullOrEmpty()) {
                    val mainActivity = BaseApplication.getInstance().mainScene
                    mainActivity?.apply {
                        val scene = Router.with("community_scene").navigateScene()
                        scene?.run {
                            this@apply.scopeNetLife {
                                withMain {
                                    val bundle = Bundle()
                                    bundle.putInt("id", innerId!!.toInt())
                                    this@apply.requireNavigationScene().push(this@run.javaClass, bundle)
                                }
                            }

                        }
                    }
                }
            }
            3 -> {
                val innerId = uri.getQueryParameter("innerId")
                if (!innerId.isNullOrEmpty()) {
                    // This branch does not open a scene; it wraps the numeric id in the bean and
                    // calls post() on it.
                    AppMessagesJumpToRankingBean(innerId!!.toInt()).post()
                }
            }
        }
    }

}
