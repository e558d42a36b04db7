/*
 * Tip dialog behind ITipPopup, with a title, a message and optional cancel and confirm buttons.
 * Each setter stores its value in a field and pushes it to the view at once. The views stay null
 * until onCreate, so pushes made earlier do nothing through the safe calls, and onCreate replays
 * every stored value after finding the views. Each button runs its stored callback and then
 * dismisses. The width is 45% of the screen width, and the height is capped at 45% of the screen
 * height.
 */
package com.evtavo.baisc.ui.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.xpopup.CenterPopupWindow
import com.evtavo.baseres.R

class CenterTipPopup(context: Context) : CenterPopupWindow(context), ITipPopup {
    private var tvTitle: TextView? = null
    private var tvTip: TextView? = null
    private var negativeBtn: Button? = null
    private var positiveBtn: Button? = null

    /**
     * The title starts as the localized tips title set in init, until setTitle replaces it.
     */
    private var title: String

    private var tip: String = ""
    /**
     * Button texts that are null or empty leave the layout's own button text in place.
     */
    private var negativeText: String? = ""
    private var positiveText: String? = ""

    private var confirmClickListener: (() -> Unit)? = null

    private var cancelClickListener: (() -> Unit)? = null
    private var mIsShowNegativeButton = true
    private var mIsShowPositiveButton = true

    init {
        title = context.getString(R.string.baisc_common_title_tips)
    }

    override fun setConfirmClick(confirmAction: (() -> Unit)?) {
        this.confirmClickListener = confirmAction
    }

    override fun setCancelClick(cancelAction: (() -> Unit)?) {
        this.cancelClickListener = cancelAction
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

    override fun getImplLayoutId(): Int {
        return com.evtavo.baisc.R.layout.base_center_tip
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(com.evtavo.baisc.R.id.tv_title)
        tvTip = findViewById(com.evtavo.baisc.R.id.tv_message_tips)
        negativeBtn = findViewById(com.evtavo.baisc.R.id.btn_cancel)
        positiveBtn = findViewById(com.evtavo.baisc.R.id.btn_confirm)
        // The confirm button takes focus when the popup is created, and refreshTip hands focus
        // back to it.
        positiveBtn?.requestFocus()
        positiveBtn?.setFocusable(true)
        negativeBtn?.setOnClickListener {
            cancelClickListener?.invoke()
            dismiss()
        }
        positiveBtn?.setOnClickListener {
            confirmClickListener?.invoke()
            dismiss()
        }
        // The refresh calls run after all four views are found, and showNegativeBtn edits the
        // confirm button's layout params.
        refreshTip()
        refreshTitle()
        refreshNegativeButtonText()
        refreshPositiveText()
        showNegativeBtn()
        showPositiveBtn()
    }

    private fun refreshNegativeButtonText() {
        // TextUtils.isEmpty is true for both null and "", so a button label cannot be set to blank
        // through this path.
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
        positiveBtn?.visibility = if (mIsShowPositiveButton) View.VISIBLE else View.GONE
    }

    private fun showNegativeBtn() {
        // Hiding the cancel button also sets the confirm button's marginStart to 0. This reads its
        // params as LinearLayout.LayoutParams, and showing the button again does not change that
        // margin.
        negativeBtn?.visibility = if (mIsShowNegativeButton) {
            View.VISIBLE
        } else {
            // 隐藏取消按钮时去掉确认按钮的起始边距
            val params = (positiveBtn?.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = 0
            }
            positiveBtn?.layoutParams = params
            View.GONE
        }
    }

    private fun refreshTip() {
        // The message is made non-focusable and focus returns to the confirm button after each
        // text change.
        tvTip?.setFocusable(false)
        tvTip?.text = tip
        positiveBtn?.requestFocus()
    }

    private fun refreshTitle() {
        tvTitle?.text = title
    }

    override fun getPopupWidth(): Int {
        // For example, a screen 1080 wide gives a width of 486, and toInt drops any fraction.
        return (ScreenUtils.getScreenWidth() * 0.45).toInt()
    }

    override fun getMaxHeight(): Int {
        // For example, a screen 2400 high gives a maximum height of 1080.
        return (ScreenUtils.getScreenHeight() * 0.45).toInt()
    }
}
