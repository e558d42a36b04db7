/*
 * Keeps two process-wide WebViews, a general one and one cached for im. Each is built lazily on
 * the application context and configured once by the same settings routine. prepareLoad can warm
 * both up ahead of use. Creation checks for null, locks on the class, then checks again, so repeat
 * calls return the instance already built.
 */
package com.evtavo.baisc.x5web

import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import com.evtavo.baisc.BaseApplication

class WebViewManager private constructor() {
    companion object {
        private const val TAG = "WebViewManager"
        private var mInstance: WebView? = null

        /*  im 缓存 WebView */
        private var mImWebView: WebView? = null
        fun getInstance(): WebView? {
            if (mInstance == null) {
                // The second check stops a thread that waited on the lock from building another
                // WebView.
                synchronized(WebViewManager::class) {
                    if (mInstance == null) {
                        mInstance = WebView(BaseApplication.getInstance().applicationContext)
                        initWebViewSetting(mInstance!!)
                    }
                }
            }
            return mInstance
        }

        fun getImWebView(): WebView {
            if (mImWebView == null) {
                synchronized(WebViewManager::class) {
                    if (mImWebView == null) {
                        mImWebView = WebView(BaseApplication.getInstance().applicationContext)
                        initWebViewSetting(mImWebView!!)
                    }
                }
            }
            // Assigned above whenever it was null.
            return mImWebView!!
        }

        /**
         * 提前准备
         */
        fun prepareLoad() {
            // Needs a Looper on the calling thread; both views are built when its queue next goes
            // idle.
            Looper.myQueue().addIdleHandler {
                getInstance()
                getImWebView()
                // Returning false removes the handler, so each call warms up once.
                return@addIdleHandler false
            }
        }

        private fun initWebViewSetting(mWebView: WebView) {
            val webSetting = mWebView.settings
            webSetting.setJavaScriptEnabled(true)
            webSetting.setSupportZoom(false)
            webSetting.setUseWideViewPort(true)
            webSetting.setLoadWithOverviewMode(true)
            webSetting.setBuiltInZoomControls(true)
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
            webSetting.setDomStorageEnabled(true)
            webSetting.setDatabaseEnabled(true)
            webSetting.setAllowFileAccess(true)

            //设置自适应屏幕，两者合用
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS) //和setUseWideViewPort(true)一起解决网页自适应问题
            webSetting.setGeolocationEnabled(true)
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT)
            webSetting.setSupportMultipleWindows(true)
            // Lets an https page load some http content, while file URLs may not reach other files
            // or origins.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webSetting.setAllowUniversalAccessFromFileURLs(false)
            webSetting.setAllowFileAccessFromFileURLs(false)
            webSetting.setTextZoom(100)
        }
    }
}
