/*
 * Extension functions that show XPopup popups with fixed builder settings and adjust them after
 * they are shown. showPopup and showPositionPopup each build a fresh XPopup.Builder around the
 * receiver and show it: the first centered, the second anchored to a view.
 * fixPopupHeightByEditText hooks every EditText inside the popup content to moveUpToKeyboard,
 * which slides the content by a fixed offset. setOnClickOutsideListener swaps the popup's callback
 * for one that reacts only to outside taps.
 */
package com.evtavo.baisc.base.mvvm.xpopup.ext

import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

//
//  显示中间填充布局
//  isDismissOnTouchOutside 是否可以点击外部关闭
//

fun BasePopupView.showPopup(isDismissOnTouchOutside: Boolean) {
    // The back key always dismisses this popup, and the library's own keyboard push-up is off. A
    // manual shift is available through fixPopupHeightByEditText.
    XPopup.Builder(context)
        .dismissOnTouchOutside(isDismissOnTouchOutside)
        .autoFocusEditText(false)
        .moveUpToKeyboard(false)
        .dismissOnBackPressed(true)
        .isRequestFocus(true)
        .isViewMode(false)
        .asCustom(this)
        .show()
}
/**
 * 显示一个自定义的AttachPopupView
 * @param view 弹出框需要依附的视图
 */
fun AttachPopupView.showPositionPopup(view: View) {
    // Outside taps never dismiss this popup. Its position is worked out against the given anchor
    // view, with the status bar and navigation bar both counted.
    XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .autoFocusEditText(false)
        .moveUpToKeyboard(false)
        .atView(view)
        .isRequestFocus(true)
        .hasNavigationBar(true)
        .hasStatusBar(true)
        .asCustom(this)
        .show()
}

//  输入框获取到焦点，弹窗往上移动某部分距离
fun BasePopupView.moveUpToKeyboard(translationY: Float) {
    hasMoveUp = true
    // translationY sets an absolute offset from the layout position, not a step. Calling this
    // again with the same value leaves the content where it is, and a negative value such as -200f
    // moves it up.
    this.popupContentView.animate()
        .translationY(translationY)
        .setDuration(150)
        .setInterpolator(LinearInterpolator())
        .start()
}

//  获取某弹窗中的所有输入框，任一输入框获取到焦点时弹窗往上移动
fun BasePopupView.fixPopupHeightByEditText(translationY: Float) {
    var editList = mutableListOf<EditText>()
    // The cast requires popupContentView to be a ViewGroup. A plain View here throws
    // ClassCastException before any listener is attached.
    XPopupUtils.findAllEditText(editList, this.popupContentView as ViewGroup)
    val screenHeight = XPopupUtils.getScreenHeight(this.context)
    val originHeight = this.popupContentView.height
    var h = IntArray(2)
    editList.forEach {
        it.getLocationOnScreen(h)
        val editH = it.layoutParams.height
        // This replaces any focus listener the field already had. Losing focus does not move the
        // popup back, so the content stays shifted until something else resets it.
        it.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                this.moveUpToKeyboard(translationY)
            }
        }
    }
}


fun BasePopupView.setOnClickOutsideListener(body: (BasePopupView) -> Unit) {
    // This replaces whatever callback popupInfo held, so callbacks set earlier stop firing. If
    // popupInfo is null, the assignment throws.
    popupInfo.xPopupCallback = object : XPopupCallback {
        override fun onCreated(popupView: BasePopupView?) {

        }

        override fun beforeShow(popupView: BasePopupView?) {

        }

        override fun onShow(popupView: BasePopupView?) {

        }

        override fun onDismiss(popupView: BasePopupView?) {

        }

        override fun beforeDismiss(popupView: BasePopupView?) {

        }

        // Only outside taps reach the caller. Every other callback below does nothing.
        override fun onClickOutside(popupView: BasePopupView) {
            body.invoke(popupView)
        }

        // Returning false leaves back-press handling to the popup itself.
        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            return false
        }

        override fun onDrag(
            popupView: BasePopupView?,
            value: Int,
            percent: Float,
            upOrLeft: Boolean
        ) {

        }

        override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

        }
    }
}
