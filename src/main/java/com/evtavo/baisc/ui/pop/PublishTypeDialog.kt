/*
 * Shows a bottom sheet for choosing what to publish. Tapping the post card, the article card or
 * the draft row passes 1, 2 or 3 to the optional type callback and then dismisses the sheet.
 * onCreate also applies the default navigation bar color to the host window. A ViewFitUtil
 * callback for the sheet content is registered when the content is added and removed in onDestroy.
 */
package com.evtavo.baisc.ui.pop

import android.content.Context
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class PublishTypeDialog(
    context: Context,
    private val type: ((Int) -> Unit)? = null,
) : BottomPopupView(context) {

    /**
     * These are the codes passed to the type callback, one per option in the layout.
     */
    companion object {
        val PUBLISH_TYPE_POST = 1
        val PUBLISH_TYPE_ARTICLE = 2
        val PUBLISH_TYPE_DRAFT = 3
    }

    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_publish_type
    }

    override fun onCreate() {
        super.onCreate()
        // There are no null checks here, so the layout must contain cv_post, cv_article and
        // ll_draft, or setting the listeners fails.
        findViewById<CardView>(R.id.cv_post).setOnClickListener {
            type?.invoke(PUBLISH_TYPE_POST)
            dismiss()
        }
        findViewById<CardView>(R.id.cv_article).setOnClickListener {
            type?.invoke(PUBLISH_TYPE_ARTICLE)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.ll_draft).setOnClickListener {
            type?.invoke(PUBLISH_TYPE_DRAFT)
            dismiss()
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The first child of the bottom container is the inflated dialog_publish_type layout, and
        // it is the view the fit callback is built on.
        val inputContent = bottomPopupContainer.getChildAt(0)
        fitCallback = object : ViewFitUtil.FitCallback(
            inputContent,
            keyboard = false
        ) {

        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }


}
