/*
 * Shows a system notification's HTML body in a WebView. newInstance stores the markup under "data"
 * in the arguments, and onViewCreated reads it back and loads it as a string with no base URL.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutSystemMsgDetailBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineSystemMsgDetailScene : MvvmScene<LayoutSystemMsgDetailBinding>() {

    private var data = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_system_msg_detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(resources.getString(com.evtavo.baseres.R.string.system_notification))
        // Missing arguments throw through !!, while a missing "data" key gives an empty page.
        data = arguments?.getString("data", "")!!
        getBinding()?.run {
            wvWebview.webViewClient = WebViewClient()
            // The loaded markup may run JavaScript and play media without a user gesture. The
            // plain WebViewClient keeps link navigation inside this WebView.
            wvWebview.settings.javaScriptEnabled = true
            wvWebview.settings.mediaPlaybackRequiresUserGesture = false
            wvWebview.webChromeClient = WebChromeClient()
            wvWebview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        }
    }

    /**
     * This scene uses no view model.
     */
    override fun initViewModel() {

    }

    companion object {
        fun newInstance(data: String): MineSystemMsgDetailScene {
            val scene = MineSystemMsgDetailScene()
            val bundle = Bundle()
            bundle.putString("data", data)
            scene.arguments = bundle
            return scene
        }
    }
}
