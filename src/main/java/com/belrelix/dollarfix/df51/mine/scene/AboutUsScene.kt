/*
 * Builds the About Us screen, which shows the app's name, version and rounded icon and wires each
 * row to a destination. Four rows open web pages through startWebForUrl, and each page's address
 * is H5_AGREEMENT plus its own path suffix. The like row opens the store listing and the dislike
 * row pushes the feedback scene. initData does all the setup through the binding, so nothing is
 * wired when the binding is null.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAboutSceneBinding
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.entity.Data
import com.evtavo.baisc.http.url.H5_AGREEMENT
import com.evtavo.baisc.utils.CommonUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl

class AboutUsScene : MvvmScene<LayoutAboutSceneBinding>() {

    var user_agreement = ""
    var service_agreement = ""
    var privacy_agreement = ""
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_about_scene)
    }

    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.about_us)
        binding?.apply {
            tvAppName.text = AppUtils.getAppName()
            // The version name gets a "V " prefix, so a version name of 2.3.1 is shown as "V
            // 2.3.1".
            tvAppVersionName.text = "V ${AppUtils.getAppVersionName()}"
            ivAppIcon.setImageDrawable(AppUtils.getAppIcon())
            // The icon is first set directly and then handed to roundedCornersImgLoader with an 8
            // dp radius converted to pixels, which comes to 24 px on a density-3 screen.
            AppUtils.getAppIcon().roundedCornersImgLoader(
                ivAppIcon,
                ConvertUtils.dp2px(8f)
            )

            // Each agreement row follows the same pattern: it joins a path suffix to H5_AGREEMENT
            // for the address and takes the page title from a shared string resource.
            llUserAgreement.setOnClickListener {
                this@AboutUsScene.startWebForUrl(
                    "${H5_AGREEMENT}user-protocol",
                    title = getString(com.evtavo.baseres.R.string.user_agreement)
                )
            }
            llServiceAgreement.setOnClickListener {
                this@AboutUsScene.startWebForUrl(
                    "${H5_AGREEMENT}agreement",
                    title = getString(com.evtavo.baseres.R.string.service_agreement)
                )
            }
            llPrivacyAgreement.setOnClickListener {
                this@AboutUsScene.startWebForUrl(
                    "${H5_AGREEMENT}privacy",
                    title = getString(com.evtavo.baseres.R.string.privacy_agreement)
                )
            }
            llCommunity.setOnClickListener {
                this@AboutUsScene.startWebForUrl(
                    "${H5_AGREEMENT}community",
                    title = getString(com.evtavo.baseres.R.string.community_self_regulation_pact)
                )
            }
            llLike.setOnClickListener {
                // The host activity is passed because opening the store listing needs a context
                // from outside this scene.
                CommonUtils.openGooglePlay(requireActivity())
            }
            llDislike.setOnClickListener {
                // The feedback screen is pushed by its string route key rather than by class.
                pushScene("m.FEEDBACK")
            }
        }
    }

    /**
     * Posts the id and the current language as a JSON body, parses the reply into Data and returns
     * its content, or an empty string when data is null.
     */
    private fun getAgreement(id: String): String {
        var result: String? = null
        var data: Data? = null
        showLoading()
        scopeNetLife {
            result = Post<String>(API_GET_AGREEMENT) {
                json(
                    "id" to id,
                    "lang" to getLocalPatch()
                )
            }.await()
            data = GsonUtils.fromJson(result, Data::class.java)
        }.catch {
        }.finally {
            hideLoading()
        }
        return data?.content ?: ""

    }

    /**
     * Packs the title and content under the keys "title" and "content" for AgreementScene to read.
     */
    private fun goToAgreementScent(title: String, content: String) {
        val bundle = Bundle().apply {
            putString("title", title)
            putString("content", content)
        }
        pushScene(AgreementScene::class.java, bundle)
    }

    override fun initEvent() {
        super.initEvent()
    }


}
