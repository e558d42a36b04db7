/*
 * Hosts a WebView inside a navigation scene, loads a URL, and hands payment results back to the
 * previous scene. The URL comes from the arguments or from setUrl. It decides whether a dedicated
 * IM WebView or the shared WebViewManager instance is borrowed. That view is detached from any
 * earlier FrameLayout parent, given fresh chrome and page clients, and added to the container.
 * StateLayout's loading callback starts the load, and onPageFinished later shows the error or
 * content state from loadUrlFiled, which onReceivedError sets. Finished URLs carrying a tcode
 * message or pay_success set a result Bundle and pop the scene, and onDestroyView detaches the
 * WebView, first blanking the shared one.
 */
package com.evtavo.baisc.x5web

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bytedance.scene.ktx.getNavigationScene
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.utils.scopeLife
import com.drake.statelayout.StateLayout
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.utils.showLoading

/**
 * Open so subclasses can override onChooseFile and give the page a real file picker.
 */
open class GptWebScene : BaseScene() {
    companion object {
        /**
         * Argument keys: the first is read by getUrlByBundle, the second supplies an optional
         * toolbar title.
         */
        const val BUNDLE_KEY_URL = "bundle_key_url"
        const val WEB_TITLE = "web_title"
        /**
         * Result keys written in onPageFinished: TCODE carries the extracted code, and the two
         * boolean keys say which payment flow finished.
         */
        const val TCODE = "tcode"
        const val isTCodePaySuccess = "tCodePaySuccess"
        const val isCreditCarPaySuccess = "creditCarPaySuccess"
        private const val TAG = "X5WebScene"
    }

    protected lateinit var rootView: ViewGroup
    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mFlWebViewContainer: FrameLayout
    private lateinit var stateLayout: StateLayout
    /**
     * Set by reloadUrl and onDestroyView, consumed once by doUpdateVisitedHistory, so the page
     * just loaded becomes the bottom of the back stack.
     */
    private var needClearHistory = false
    /**
     * True only when a main-frame load failed with a timeout or an unresolved host; reloadUrl
     * resets it and onPageFinished reads it to pick the error layout.
     */
    private var loadUrlFiled = false

    /**
     * 打开图片调用js关闭
     */
    private var isOpenImage = false

    /**
     * Cached target URL; once non-empty, getUrlByBundle returns it instead of the argument, so
     * setUrl overrides the argument.
     */
    private var mLoadUrl = ""
    /**
     * Last URL reported by onPageStarted or onPageFinished, compared by isFirstLoadUrl.
     */
    private var mCurrentLoadUrl: String? = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.x5webview_layout, null, false) as ViewGroup
        return rootView
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            // Runs on every visibility gain, so the background and status bar styling come back
            // after another scene has covered this one.
            noun(ColorDrawable(Color.parseColor("#F2F2F2")))
            setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Code taken from a tcode URL in onPageFinished, copied to the clipboard and returned under
     * TCODE.
     */
    private var mTcode = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.fixAndroidBug5497(requireActivity())
        mProgressBar = rootView.findViewById(R.id.progress_bar)
        mFlWebViewContainer = rootView.findViewById(R.id.fl_web_container)
        stateLayout = rootView.findViewById(R.id.state_layout)

        // A null or empty title leaves the toolbar title unchanged.
        val title = arguments?.getString(WEB_TITLE, "")
        if (!TextUtils.isEmpty(title)) {
            toolbar.title = title
        }

        // The WebView must be attached before showLoading below fires the loading callback,
        // because reloadUrl uses mWebView.
        mWebView = initWebView(mFlWebViewContainer)

        stateLayout.onLoading {
            // When offline the error state shows at once, unless the URL is a local file: URL;
            // with != true a null URL counts as not local.
            if (!NetworkUtils.isConnected() && getUrlByBundle()?.startsWith("file:") != true) {
                stateLayout.showError()
            } else {
                reloadUrl()
            }
        }
        // Showing the loading state runs the onLoading callback above, which starts the first
        // load.
        stateLayout.showLoading()
    }

    /**
     * Called from onShowFileChooser, which reports the chooser as handled; the base leaves the
     * callback unanswered, and subclasses deliver picked files through it.
     */
    open fun onChooseFile(filePathCallback: ValueCallback<Array<Uri>>?) {

    }

    private fun reloadUrl() {
        // Cleared before loading so an earlier failure cannot force the error layout onto a later
        // successful page.
        loadUrlFiled = false
        mWebView.loadUrl(getUrlByBundle() ?: "")
        mWebView.clearHistory()
        mWebView.clearCache(true)
        // The clearHistory above cannot remove an entry the pending load has not added yet; the
        // flag lets doUpdateVisitedHistory clear again once that entry is recorded.
        needClearHistory = true
    }

    private fun getUrlByBundle(): String? {
        // After setUrl("a") this returns "a". Otherwise it reads the argument and caches it; a
        // missing argument caches "" and returns null, so the lookup repeats on the next call.
        return if (mLoadUrl.isNotEmpty()) {
            mLoadUrl
        } else {
            val url = arguments?.getString(BUNDLE_KEY_URL, "")
            mLoadUrl = url ?: ""
            url
        }
    }

    /**
     * Only stores the URL for later reloads and IM checks; it does not start a load.
     */
    fun setUrl(url: String) {
        mLoadUrl = url
    }

    private fun initWebView(frameLayout: FrameLayout): WebView {
        // URLs with the IM prefix get their own instance, and all others share the manager's
        // singleton; !! throws if the manager returns null.
        mWebView = if (isImUrl(getUrlByBundle() ?: "")) {
            WebViewManager.getImWebView()
        } else {
            WebViewManager.getInstance()!!
        }
        //将WebView从之前的parent中移除
        if (mWebView.parent != null) {
            // A view can have only one parent, so a reused instance still sitting in an earlier
            // scene's FrameLayout is detached first.
            if (mWebView.parent is FrameLayout) {
                val webContainer = mWebView.parent as FrameLayout
                webContainer.removeView(mWebView)
            }
        }
        // The clients are reinstalled on each creation so that callbacks reach this scene's views
        // and flags, not those of a scene that used the instance before.
        initWebChromeClient(mWebView)
        initWebClient(mWebView)
        frameLayout.addView(mWebView)
        LogUtils.e(TAG, "buildWebView: 创建webview")
        return mWebView
    }

    fun goBack() {
        if (::mWebView.isInitialized) {
            // Page history is used only when it exists and the current URL is not one of the two
            // entry pages; otherwise an open image is closed through JavaScript, or the scene
            // pops.
            if (mWebView.canGoBack() && !isFirstLoadUrl()) {
                mWebView.goBack()
            } else {
                if (isOpenImage) {
                    mWebView.post {
                        // Posted so the script runs from the WebView's message queue.
                        mWebView.loadUrl("javascript:closeImg()")
                    }
                } else {
                    requireNavigationScene().pop()
                }
            }
        } else {
            LogUtils.e(TAG, "goBack: Web view is not init")
        }
    }

    private fun isFirstLoadUrl(): Boolean {
        // Exact string matches: the second URL includes the current language from LangManager, so
        // a different language or any extra query parameter makes it fail to match.
        return mCurrentLoadUrl == "http://studymachine.vendor-portal.example/#/diagnosticstudy?lang=en-us"
                || mCurrentLoadUrl == "https://h5.vendor.example/equipment/all?sn=98897&lang=${LangManager.getLanguage()}"
    }

    private fun initWebChromeClient(webView: WebView) {
        LogUtils.e(TAG, "initWebChromeClient")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden at 100; any other value shows it with that progress.
                if (newProgress == 100) {
                    mProgressBar.visibility = View.GONE
                } else {
                    mProgressBar.visibility = View.VISIBLE
                    mProgressBar.progress = newProgress
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // For Android  >= 5.0
                LogUtils.e(TAG, "openFileChooser: 5.0+")
                onChooseFile(filePathCallback)
                // Returning true tells WebView the app handles the chooser through onChooseFile.
                return true
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                // Paired with onHideCustomView: a loading indicator stays up while the page's
                // custom view is shown and is hidden when that view is dismissed.
                showLoading()
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                hideLoading()
            }
        }
    }

    /**
     * 自定义WebViewClient监听H5加载
     */
    private fun initWebClient(webView: WebView) {
        LogUtils.e(TAG, "initWebClient: ${webView.settings.userAgentString}")
        // JavaScript must be on for both bridges and for the javascript:closeImg() calls in goBack
        // and onToolbarBack.
        webView.settings.javaScriptEnabled = true
        // The same bridge class is registered under two names, so pages using either name can call
        // closePage.
        webView.addJavascriptInterface(JavascriptContactUs(), "appContactUsObject")
        webView.addJavascriptInterface(JavascriptContactUs(), "appJavaScriptObject")
        // Appends ";en-us" to the WebView's current user agent string.
        webView.settings.userAgentString = webView.settings.userAgentString + ";en-us"
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Log.e("xlc", "doUpdateVisitedHistory")
                // Clears history only on the first history update after the flag is set, then
                // resets it.
                if (needClearHistory) {
                    view?.clearHistory()
                    needClearHistory = false
                }
            }

            override fun shouldOverrideUrlLoading(
                webview: WebView?,
                url: String?
            ): Boolean {
                LogUtils.e(TAG, "shouldOverrideUrlLoading: $url")
                // Below API 26 every navigation is loaded by hand in this WebView and reported as
                // handled; from API 26 it returns false so WebView loads the URL itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // 覆盖原有方法进行处理
                    if (url != null && webview != null) {
                        webview.loadUrl(url)
                    }
                    return true
                }
                return false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures with these two descriptions count; subresource errors
                // and other codes still end in the content state.
                if (request?.isForMainFrame == true && (error?.description == "net::ERR_TIMED_OUT" || error?.description == "net::ERR_NAME_NOT_RESOLVED")) {
                    loadUrlFiled = true
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Only an invalid certificate is logged, but every SSL error is cancelled, so that
                // load stops whatever the error type.
                if (null != error && error.primaryError == SslError.SSL_INVALID) {
                    LogUtils.e(TAG, "ssl 证书无效")
                }
                handler?.cancel()
            }

            override fun onReceivedLoginRequest(
                view: WebView?,
                realm: String?,
                account: String?,
                args: String?
            ) {
                super.onReceivedLoginRequest(view, realm, account, args)
                LogUtils.e(TAG, "onReceivedLoginRequest:")
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // Tracked here as well as in onPageFinished, so isFirstLoadUrl sees the page while
                // it is still loading.
                mCurrentLoadUrl = url
                LogUtils.e(TAG, "url: ${url == "about:blank"} p1 :${url}")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.run {
                    LogUtils.e(TAG, "onPageFinished: $this")
                }
                mCurrentLoadUrl = url

                // Looked up through the scene's view; a null result skips the state change.
                val stateLayout: StateLayout? = findViewById(R.id.state_layout)
                stateLayout?.run {
                    if (loadUrlFiled) {
                        setErrorLayout(com.evtavo.baseres.R.layout.layout_error)
                        // Tapping the error view calls reloadUrl, which clears the failure flag
                        // and loads again.
                        onError {
                            // 点击错误页重新加载
                            setOnClickListener { reloadUrl() }
                        }
                        showError()
                    } else {
                        showContent()
                    }
                }

                // Example: "...tcode&msg=ABC&channel=x" splits on "msg=" into part [1]
                // "ABC&channel=x", and splitting that on "&channel" leaves "ABC".
                if (url?.contains("tcode&msg") == true) {
                    val split = url.split("msg=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]
                    mTcode = split.split("&channel".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
                    ClipboardUtils.copyText(mTcode)
                    val bundle = Bundle()
                    bundle.putBoolean(isTCodePaySuccess, true)
                    bundle.putString(TCODE, mTcode)
                    try {
                        // Sets the result, then pops; an exception from either step is printed and
                        // the scene stays.
                        requireNavigationScene().setResult(this@GptWebScene, bundle)
                        requireNavigationScene().pop()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else if (url?.contains("pay_success") == true) {
                    val bundle = Bundle()
                    bundle.putBoolean(isCreditCarPaySuccess, true)
                    try {
                        requireNavigationScene().setResult(this@GptWebScene, bundle)
                        requireNavigationScene().pop()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The IM instance is only detached; the shared one is also reset so the next scene starts
        // from a blank page.
        if (isImUrl(getUrlByBundle() ?: "")) {
            //摘除webView
            mFlWebViewContainer.removeView(mWebView)
        } else {
            // 单例WebView会被复用，不调用destroy()，关闭时清空内容、历史和缓存
            if (::mWebView.isInitialized) {
                // Set before the about:blank load so its history update clears the remaining
                // entries.
                needClearHistory = true
                mWebView.loadUrl("about:blank")
                mWebView.clearHistory()
                mWebView.clearCache(true)
                // The size is read once from a copied list, then goBack is called that many times;
                // !! throws if the copy is null.
                val backList: WebBackForwardList = mWebView.copyBackForwardList()!!
                val size: Int = backList.size
                for (i in 0 until size) {
                    mWebView.goBack()
                }
                //摘除webView
                mFlWebViewContainer.removeView(mWebView)
            }
        }
    }

    /**
     * Prefix test only; an empty URL is never treated as IM.
     */
    private fun isImUrl(url: String): Boolean {
        return url.startsWith("https://h5.vendor-portal.example/serviceIm/")
    }

    /**
     * Unlike goBack, this never steps through page history; it closes an open image, or clears
     * history and pops.
     */
    override fun onToolbarBack() {
        if (isOpenImage) {
            mWebView.post {
                mWebView?.loadUrl("javascript:closeImg()")
            }
        } else {
            mWebView?.clearHistory()
            getNavigationScene()?.pop()
        }
    }

    /**
     * The toolbar is hidden unless a subclass overrides this.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    /**
     * Page-facing bridge; closePage is its only member marked for JavaScript access.
     */
    inner class JavascriptContactUs {
        @JavascriptInterface
        fun closePage() {
            // JavascriptInterface methods run off the UI thread, so the pop runs inside scopeLife
            // instead of directly on the bridge's calling thread.
            scopeLife {
                requireNavigationScene().pop()
            }
        }
    }

}
