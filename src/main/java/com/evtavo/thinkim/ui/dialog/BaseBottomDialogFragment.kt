/*
 * Base for bottom-sheet dialogs that build their content view once, keep it across dialog
 * recreations and open fully expanded. onAttach stores the host activity, and onCreateDialog
 * inflates the subclass layout, calls initView only on first use and wires the sheet behavior.
 * onStart then expands the sheet, and onDestroy detaches the kept view so a later dialog can add
 * it again.
 */
package com.evtavo.thinkim.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtavo.thinkim.R
import com.evtavo.thinkim.ui.activity.BaseIMActivity

/**
 *
 * 底部滑动弹窗基类
 */
abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    protected lateinit var dialog: BottomSheetDialog
    protected lateinit var behavior: BottomSheetBehavior<*>
    protected lateinit var context: BaseIMActivity
    protected var rootView: View? = null

    protected abstract fun getLayoutResId(): Int
    protected abstract fun getHeight(): Int
    protected abstract fun initView()
    protected fun setNoDrag(): Boolean = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseIMActivity; any other host makes this cast throw.
        this.context = context as BaseIMActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.CustomDialog
        )
    }

    override fun onStart() {
        super.onStart()
        // behavior is assigned in onCreateDialog, which the fragment runs before onStart.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroy() {
        super.onDestroy()
        (rootView?.parent as ViewGroup).removeView(rootView) // 指定容器点移除当前View，避免重复引用rootView 报错
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // rootView lives as long as the fragment instance, so a later dialog reuses it and the
        // subclass's initView runs just once.
        if (rootView == null) {
            rootView = View.inflate(context, getLayoutResId(), null)
            initView()
        }
        resetView()
        dialog.setContentView(rootView!!)
        // setContentView wraps rootView in the sheet container, so its parent is the view the
        // behavior is attached to.
        behavior = BottomSheetBehavior.from(rootView?.parent as View)
        // Skipping the collapsed state and allowing hiding lets a downward swipe or close(true) go
        // straight to hidden.
        behavior.skipCollapsed = true
        behavior.isHideable = true
        if (setNoDrag()) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        (rootView?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        dialog?.let {
            dialog.window!!.setWindowAnimations(R.style.BottomInOut)
        }

        // 根据view的大小来设置peekHeight
        rootView?.post {
            behavior.peekHeight = rootView!!.height
        }

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    fun isShowing(): Boolean {
        if (dialog != null && dialog.isShowing()) {
            return true
        }
        return false
    }

    fun resetView() {

    }

    protected fun close(isAnimation: Boolean) {
        // With animation the sheet is moved to hidden and slides out, which the hideable flag set
        // in onCreateDialog permits; without it the fragment is dismissed at once.
        if (isAnimation) {
            if (behavior != null) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else {
            dismiss()
        }
    }

    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

}
