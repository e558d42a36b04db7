/*
 * Shows a web page inside a scene, as a full-size WebView with a thin progress bar over its top.
 * It loads the url passed in the arguments and takes the toolbar title from the arguments or,
 * failing that, from the page. Pages reach the app through Bridge objects registered under two
 * JavaScript names, and their calls hop to the main thread before touching views or navigation.
 * File inputs are served by one activity-level picker held in the companion, which must be
 * registered from the activity before any page asks for files; only one page callback waits at a
 * time. Back steps through the page history before leaving the scene.
 */
package com.evtavo.baisc.x5web

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.KeyboardUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.utils.runMain
import com.drake.net.utils.scopeLife
import com.evtavo.baisc.ui.pop.PublishTypeDialog
import com.evtavo.baisc.widget.ShareAppDialog
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.evtavo.baisc.base.core.scene.BaseScene

/**
 * The app's web page: a WebView that loads the url of its arguments ("bundle_key_url") under the
 * title "web_title". Back goes back in the page history first. Pages talk to the app through
 * the "appJavaScriptObject" (or "appContactUsObject") bridge: back, close, back to the first screen, publish, share.
 */
open class X5WebScene : BaseScene() {
    companion object {
        const val BUNDLE_KEY_URL = "bundle_key_url"
        const val WEB_TITLE = "web_title"
        const val FIX_BUG_5497 = "need_fix_android_bug_5497"

        /**
         * Shared by all instances: the launcher belongs to the activity, and pendingFiles is the
         * page callback waiting for the picker's result.
         */
        private var fileLauncher: ActivityResultLauncher<String>? = null
        private var pendingFiles: ValueCallback<Array<Uri>>? = null

        /** Registers the file picker that pages open; called from the activity's onCreate. */
        @JvmStatic
        fun registerActivityForResult(activity: ComponentActivity) {
            // A cancelled pick gives an empty list, which still answers the waiting page.
            fileLauncher = activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                pendingFiles?.onReceiveValue(uris.toTypedArray())
                // Cleared so each page callback is answered only once.
                pendingFiles = null
            }
        }

        @JvmStatic
        fun unRegisterActivityForResult() {
            fileLauncher?.unregister()
            fileLauncher = null
            // A page still waiting is answered with null, so it is not left pending after the
            // launcher is gone.
            pendingFiles?.onReceiveValue(null)
            pendingFiles = null
        }
    }

    protected lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val context = requireSceneContext()
        val root = FrameLayout(context)
        webView = WebView(context)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        // The bar is 6 px high and covers the top of the WebView, because a FrameLayout draws
        // later children above earlier ones.
        root.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(FIX_BUG_5497, false) == true) KeyboardUtils.fixAndroidBug5497(requireActivity())
        val title = arguments?.getString(WEB_TITLE, "")
        // The title argument wins; onReceivedTitle fills the title in only when this argument is
        // empty.
        if (!TextUtils.isEmpty(title)) toolbar.setTitle(title)
        initWebView()
        val url = arguments?.getString(BUNDLE_KEY_URL, "") ?: ""
        // A missing or empty url leaves the WebView blank.
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The same methods are exposed under both names, each through its own Bridge, so pages
        // calling either name behave alike.
        webView.addJavascriptInterface(Bridge(), "appJavaScriptObject")
        webView.addJavascriptInterface(Bridge(), "appContactUsObject")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar hides at 100 and shows again once a new load reports lower progress.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (TextUtils.isEmpty(arguments?.getString(WEB_TITLE)) && !title.isNullOrEmpty()) {
                    toolbar.setTitle(title)
                }
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // With no registered launcher, returning false tells the WebView no chooser was
                // shown, and its callback is not kept.
                val launcher = fileLauncher ?: return false
                // A callback still waiting from an earlier chooser is answered with null first,
                // since only one can be pending.
                pendingFiles?.onReceiveValue(null)
                pendingFiles = filePathCallback
                launcher.launch(fileChooserParams?.acceptTypes?.firstOrNull { it.isNotEmpty() } ?: "*/*")
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure hides the bar; a failed image or script does not end
                // the page's progress.
                if (request?.isForMainFrame == true) progressBar.visibility = View.GONE
            }
        }
    }

    /** Back goes back in the page first, then leaves the scene. */
    override fun isNeedListenSystemKeyBack(): Boolean = true

    override fun onKeyBack(): Boolean {
        // The isInitialized check covers a back key that arrives before the view exists.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyBack()
    }

    override fun onDestroyView() {
        // Stops the WebView and detaches it from its parent before destroying it.
        if (::webView.isInitialized) {
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        // super runs last, after the WebView is torn down.
        super.onDestroyView()
    }

    /** What the pages may ask of the app. Calls arrive on a WebView thread. */
    private inner class Bridge {
        @JavascriptInterface
        fun goBack() = runMain {
            // Uses the same order as the back key: page history first, then the scene is popped.
            if (webView.canGoBack()) webView.goBack() else requireNavigationScene().pop()
        }

        /** Back to the app's first screen: asked by a page, or by the store's pages once done (home, payment, back to the app). */
        @JavascriptInterface
        fun popToRoot() = popToRootOnMain(this@X5WebScene)

        /**
         * goHome, paySuccess and backToApp each do the same pop to the root as popToRoot.
         */
        @JavascriptInterface
        fun goHome() = popToRootOnMain(this@X5WebScene)

        @JavascriptInterface
        fun paySuccess() = popToRootOnMain(this@X5WebScene)

        @JavascriptInterface
        fun backToApp() = popToRootOnMain(this@X5WebScene)

        @JavascriptInterface
        fun closePage() {
            // Removal runs in a coroutine scope bound to this scene's lifecycle.
            scopeLife { contactUsRemoveScene(this@X5WebScene) }
        }

        /** The page asks to publish: the kinds of post, then their publish screen. */
        @JavascriptInterface
        fun publishDynamic() = runMain {
            showXpopup(PublishTypeDialog(requireSceneContext(), PublishDynamicCallback(this@X5WebScene)))
        }

        /** The page shares its text or link ({"content": ..., "url": ...}) through the share sheet. */
        @JavascriptInterface
        fun shareInfo(json: String) = runMain {
            // Bad JSON drops the request without showing anything. Gson returns null for an empty
            // string, and that null becomes an empty map.
            val data: Map<String, String> = try {
                Gson().fromJson(json, ContactUsDataTypeToken().type) ?: emptyMap()
            } catch (e: JsonParseException) {
                return@runMain
            }
            // content wins over url, and with neither the dialog gets an empty string. Example:
            // {"content":"hi","url":"x"} shares "hi".
            showXpopup(ShareAppDialog(requireSceneContext(), data["content"] ?: data["url"].orEmpty(), ContactUsInfoLongCallback))
        }
    }
}
