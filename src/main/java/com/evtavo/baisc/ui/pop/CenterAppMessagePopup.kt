/*
 * Shows an in-app message as a centred popup built around one image loaded from bean.linkUrl.
 * onCreate calls setupView, which loads the image and wires two taps. Tapping the image records a
 * "push_open" event, jumps to bean.innerUrl and closes the popup. Tapping close records a
 * "push_open_dismiss" event and closes the popup. addInnerContent registers a ViewFitUtil callback
 * for the hosting activity, and onDestroy removes it again, so the field that holds it links the
 * two steps.
 */
package com.evtavo.baisc.ui.pop

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.entity.InAppMessageBean
import com.evtavo.baisc.img.glide.transformation.RoundedCornersTransformation
import com.evtavo.baisc.utils.SchemeJumpUtils
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils

class CenterAppMessagePopup(context: Context, val bean: InAppMessageBean) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.app_in_message_center
    }

    override fun onCreate() {
        super.onCreate()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the addCallback made in addInnerContent, passing the same fitCallback
        // instance.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    /**
     * The callback stays null until addInnerContent runs.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun addInnerContent() {
        super.addInnerContent()
        // The callback wraps the first child of centerPopupContainer, which is the content
        // inflated from the layout, and passes four false flags.
        fitCallback = object :
            ViewFitUtil.FitCallback(centerPopupContainer.getChildAt(0), false, false, false, false) {

        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    private fun setupView() {
        val iv = findViewById<ImageView>(R.id.iv)
        // GIF URLs load through asGif so the animation is kept. Other URLs load normally, with a
        // thumbnail at 0.2 of full size shown first. activity!! throws if the popup has no
        // activity.
        val builder: RequestBuilder<*> = if (isGif(bean.linkUrl)) {
            Glide.with(activity!!).asGif().load(bean.linkUrl)
        } else {
            Glide.with(activity!!).load(bean.linkUrl).thumbnail(0.2f)
        }
        // The image gets rounded corners of radius 16 with margin 0 on all corners. The
        // placeholder shows while loading, and DiskCacheStrategy.ALL caches both the source and
        // the transformed image.
        builder
            .transform(
                RoundedCornersTransformation(
                    BaseApplication.getInstance(), 16,
                    0, RoundedCornersTransformation.CornerType.ALL
                )
            )
            .placeholder(com.evtavo.baseres.R.drawable.ic_app_message_default)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iv)
        iv.setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().getDataJsonBaseParams()
            // Only URLs containing the scheme prefix add jump parameters. For example,
            // "...?type=2&innerId=7" adds jump_type "2", jump_innerId "7" and newsfeedType "",
            // because a missing parameter comes back null and becomes "". If type is missing or
            // empty, none of the four keys is added, contentDetails included.
            if (bean.innerUrl.contains("scheme://app.example")) {
                // 解析 URL
                val uri = Uri.parse(bean.innerUrl)

                // 获取参数
                val type = uri.getQueryParameter("type")
                if (!TextUtils.isEmpty(type)) {
                    val innerId = uri.getQueryParameter("innerId")
                    val newsfeedType = uri.getQueryParameter("newsfeedType")
                    jsonObject.put("jump_type", type?:"")
                    jsonObject.put("jump_innerId", innerId?:"")
                    jsonObject.put("newsfeedType", newsfeedType?:"")
                    jsonObject.put("contentDetails", bean.contentDetails)
                }
            }
            // The open event is tagged EXPOSURE_TYPE, while the dismiss event uses CLICK_TYPE. The
            // event is sent before the jump, and dismiss runs last.
            StatisticsUtils.getInstance()
                .clickAndUploadNow(
                    "push_open",
                    jsonObject,
                    StatisticsState.EXPOSURE_TYPE
                )
            SchemeJumpUtils().schemeJump(bean.innerUrl)
            dismiss()
        }
        // This repeats the same parameter extraction as the image tap, so any change to the keys
        // must be made in both places.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            val jsonObject = StatisticsUtils.getInstance().getDataJsonBaseParams()
            if (bean.innerUrl.contains("scheme://app.example")) {
                // 解析 URL
                val uri = Uri.parse(bean.innerUrl)

                // 获取参数
                val type = uri.getQueryParameter("type")
                if (!TextUtils.isEmpty(type)) {
                    val innerId = uri.getQueryParameter("innerId")
                    val newsfeedType = uri.getQueryParameter("newsfeedType")
                    jsonObject.put("jump_type", type?:"")
                    jsonObject.put("jump_innerId", innerId?:"")
                    jsonObject.put("newsfeedType", newsfeedType?:"")
                    jsonObject.put("contentDetails", bean.contentDetails)
                }
            }
            StatisticsUtils.getInstance()
                .clickAndUploadNow(
                    "push_open_dismiss",
                    jsonObject,
                    StatisticsState.CLICK_TYPE
                )
            dismiss()
        }
        //设置底部导航栏默认颜色
        BaseScene.setDefaultNavigatorBarColor(context, getHostWindow())
    }

    /**
     * This matches ".gif" anywhere in the string and is case-sensitive. "a.gif?x=1" and
     * "a.gif.png" give true, while "A.GIF" gives false.
     */
    private fun isGif(url: String): Boolean {
        return url.lastIndexOf(".gif") != -1
    }
}
