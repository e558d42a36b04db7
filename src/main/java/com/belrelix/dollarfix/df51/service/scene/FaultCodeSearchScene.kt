/*
 * Web scene that opens a search-engine results page for a fault code. The base X5WebScene receives
 * the URL under bundle_key_url. The URL is either set directly by newInstance or, when a caller
 * passed only bundle_search_key, built in onCreateContentView before super is called. getSearchUrl
 * fills the Google template with the current LangManager language and the search key.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtavo.baisc.utils.lang.LangManager
import com.evtavo.baisc.x5web.X5WebScene

class FaultCodeSearchScene : X5WebScene() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments nothing is built. When bundle_key_url is missing or empty, the
        // arguments are replaced by a new bundle holding only the built URL, so any other keys the
        // caller set are dropped. If bundle_search_key is also absent, the search runs for an
        // empty key.
        if (arguments != null) {
            val url: String = requireArguments().getString("bundle_key_url", "")
            if (url.isEmpty()) {
                val key: String = requireArguments().getString("bundle_search_key", "")
                val searchUrl: String = getSearchUrl(key)
                val bundle: Bundle = Bundle()
                bundle.putString("bundle_key_url", searchUrl)
                setArguments(bundle)
            }
        }
        return super.onCreateContentView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getToolbar().setTitle(com.evtavo.baseres.R.string.expand_search_dtc)
    }

    companion object {
        private const val GOOGLE_SEARCH_HK_URL: String =
            "https://www.google.com.hk/search?hl=zh-HK&ie=UTF-8&source=android-browser&q=%s#hl=zh-HK&newwindow=1&q=%s&safe=strict"
        private const val GOOGLE_SEARCH_URL: String =
            "https://www.google.com/search?hl=%s&ie=UTF-8&source=android-browser&q=%s#hl=%s&newwindow=1&q=%s&safe=strict"
        private const val BAIDU_SEARCH_URL: String = "https://www.baidu.com/s?wd=%s"

        /**
         * The language fills both hl slots and the key fills both q slots. For example, language
         * en and key P0301 give hl=en … q=P0301#hl=en … q=P0301.
         */
        private fun getSearchUrl(dtcSearchKey: String): String {
            val language = LangManager.getLanguage()
            return String.format(GOOGLE_SEARCH_URL, language, dtcSearchKey, language, dtcSearchKey)
        }

        fun newInstance(dtcSearchKey: String): FaultCodeSearchScene {
            val args: Bundle = Bundle()
            args.putString(
                "bundle_key_url", getSearchUrl(dtcSearchKey),
            )
            val fragment: FaultCodeSearchScene = FaultCodeSearchScene()
            fragment.setArguments(args)
            return fragment
        }
    }
}
