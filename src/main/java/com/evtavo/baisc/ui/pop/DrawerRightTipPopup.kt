/*
 * Shows a tip in a right-hand drawer with a title, a message and up to two buttons, and reports
 * the pressed button through optional callbacks. Each setter stores its value in a field and then
 * pushes it to the views. Before onCreate the view references are null, so that push does nothing,
 * and onCreate later applies every stored value. A ViewFitUtil callback for the drawer content is
 * registered when the content is added and removed in onDestroy.
 */
package com.evtavo.baisc.ui.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.xpopup.DrawerRightPopupView
import com.evtavo.baseres.R

class DrawerRightTipPopup(context: Context) : DrawerRightPopupView(context), ITipPopup {

    /**
     * These view references stay null until onCreate looks them up, and every refresh method uses
     * safe calls, so refreshing earlier does nothing.
     */
    private var tvTitle: TextView? = null
    private var tvTip: TextView? = null
    private var negativeBtn: Button? = null
    private var positiveBtn: Button? = null
    private var cancelClickListener: (() -> Unit)? = null
    private var confirmClickListener: (() -> Unit)? = null
    private var fitCallback: ViewFitUtil.FitCallback? = null
    /**
     * These are pending values that onCreate applies to the views; the title starts from a string
     * resource, so calling setTitle is optional.
     */
    private var tip: String = ""
    private var title: String = context.getString(R.string.baisc_common_title_tips)
    private var negativeText: String? = ""
    private var positiveText: String? = ""
    /**
     * Both buttons are shown unless they are hidden through the visibility setters.
     */
    private var mIsShowNegativeButton = true
    private var mIsShowPositiveButton = true

    override fun getImplLayoutId(): Int {
        return com.evtavo.baisc.R.layout.base_tip
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in addInnerContent, so the fit callback does not
        // outlive this popup.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The inflated base_tip layout is taken as the container's first child, and it is the view
        // handed to the fit callback.
        val inputContent = drawerContentContainer.getChildAt(0)
        fitCallback = object : ViewFitUtil.FitCallback(
            inputContent,
            keyboard = false
        ) {

        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(com.evtavo.baisc.R.id.tv_title)
        tvTip = findViewById(com.evtavo.baisc.R.id.tv_tips)
        negativeBtn = findViewById(com.evtavo.baisc.R.id.tv_cancel)
        positiveBtn = findViewById(com.evtavo.baisc.R.id.tv_confirm)

        //默认焦点在确认按钮
        positiveBtn?.apply {
            // Confirm is the default focus target, and refreshTip requests it again whenever the
            // tip changes.
            requestFocus()
            isFocusable = true
        }

        // The callback runs before dismiss is requested; with a null callback the button only
        // closes the popup.
        negativeBtn?.setOnClickListener {
            cancelClickListener?.invoke()
            dismiss()
        }

        positiveBtn?.setOnClickListener {
            confirmClickListener?.invoke()
            dismiss()
        }

        // This applies any values that setters stored before the views existed.
        refreshTip()
        refreshTitle()
        refreshNegativeButtonText()
        refreshPositiveText()

        showNegativeBtn()
        showPositiveBtn()
    }


    override fun setConfirmClick(confirmAction: (() -> Unit)?) {
        confirmClickListener = confirmAction
    }

    override fun setCancelClick(cancelAction: (() -> Unit)?) {
        cancelClickListener = cancelAction
    }

    override fun setNegativeButtonVisible(isVisible: Boolean) {
        mIsShowNegativeButton = isVisible
        showNegativeBtn()
    }

    override fun setPositiveButtonVisible(isVisible: Boolean) {
        mIsShowPositiveButton = isVisible
        showPositiveBtn()
    }

    override fun setTip(tip: String) {
        this.tip = tip
        refreshTip()
    }

    override fun setTitle(title: String) {
        this.title = title
        refreshTitle()
    }

    override fun setNegativeButtonText(negativeText: String?) {
        this.negativeText = negativeText
        refreshNegativeButtonText()
    }

    override fun setPositiveButtonText(positiveText: String?) {
        this.positiveText = positiveText
        refreshPositiveText()
    }

    override fun getPopup(): BasePopupView {
        return this
    }

    private fun refreshNegativeButtonText() {
        // Null or empty text is ignored, so the button keeps its current label instead of going
        // blank; for example, setNegativeButtonText("") leaves the previous text in place.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn?.text = negativeText
        }
    }

    private fun refreshPositiveText() {
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn?.text = positiveText
        }
    }

    private fun showPositiveBtn() {
        // GONE is used rather than INVISIBLE, so a hidden button gives up its space in the layout.
        positiveBtn?.visibility = if (mIsShowPositiveButton) View.VISIBLE else View.GONE
    }

    private fun showNegativeBtn() {
        negativeBtn?.visibility = if (mIsShowNegativeButton) View.VISIBLE else View.GONE
    }

    private fun refreshTip() {
        // The tip is kept unfocusable and focus goes back to the confirm button on every tip
        // change.
        tvTip?.isFocusable = false
        tvTip?.text = tip
        positiveBtn?.requestFocus()
    }

    private fun refreshTitle() {
        tvTitle?.text = title
    }

    /**
     * The minimum width and the popup width are both half the screen, for example 540 px on a 1080
     * px wide screen, so the drawer width is fixed.
     */
    override fun getMinimumWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.5).toInt()
    }

    override fun getPopupWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.5).toInt()
    }

}
