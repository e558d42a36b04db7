/*
 * Base activity for IM screens. onCreate sets the subclass layout, builds the empty view, calls
 * initView and then styles the status bar. Because createEmptyView runs before initView,
 * subclasses can already use emptyView there. Loading is shown through one non-cancelable dialog,
 * created on first use and reused by later showLoading calls and by hideLoading.
 */
package com.evtavo.thinkim.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.evtavo.thinkim.R
import com.evtavo.thinkim.ui.dialog.BaseDialog
import com.evtavo.thinkim.ui.dialog.LoadingDialog
import com.evtavo.thinkim.ui.widget.EmptyView

abstract class BaseIMActivity: AppCompatActivity() {
    protected val TAG: String = javaClass.simpleName
    private var activityViewModelProvider: ViewModelProvider? = null
    private var loadingDialog: BaseDialog? = null
    protected var emptyView: EmptyView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        createEmptyView()
        initView()
        // Status bar styling runs last, after the subclass has built its views.
        initStatusBar()
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()

    private fun initStatusBar(){
        ImmersionBar.with(this)
            .transparentBar()
            .fullScreen(false)
            .navigationBarDarkIcon(true)
            .init()

        // A second ImmersionBar call adds keyboard adjustment. Subclasses return false from
        // isAdjustKeyboard to skip it.
        if (isAdjustKeyboard()) {
            ImmersionBar.with(this).keyboardEnable(true).init()
        }
    }

    private fun getViewModelProvider(): ViewModelProvider {
        // When the field is null, a ViewModelProvider scoped to this activity is returned instead.
        return activityViewModelProvider ?: ViewModelProvider(this)
    }

    open fun isAdjustKeyboard():Boolean{
        return true;
    }

    private fun createEmptyView() {
        // The view is inflated without a parent. If the layout root is not an EmptyView, the safe
        // cast yields null and every setup call below is skipped.
        emptyView = LayoutInflater.from(this).inflate(R.layout.include_list_empty_view, null) as? EmptyView
        emptyView?.visibility = View.VISIBLE
        emptyView?.setNeedTextTip(false)
        emptyView?.setErrorImag(R.mipmap.img_default_nothing)
        emptyView?.setNeedClickLoadState(false)
        // Clicks go to onEmptyViewClick, which does nothing unless overridden.
        emptyView?.setOnClickListener { onEmptyViewClick() }
    }

    open fun onEmptyViewClick() {}

    fun showLoading(){
        showLoading("加载中...")
    }

    fun showLoading(message: String){
        // The dialog is built once, and setCancelable(false) keeps back presses from closing it.
        // The isShowing check stops repeated calls from showing it twice.
        if (loadingDialog==null){
            loadingDialog = LoadingDialog.Builder(this).setCancelable(false)?.create()
        }
        if (loadingDialog!=null && !loadingDialog!!.isShowing){
            loadingDialog?.show()
        }
    }

    fun hideLoading(){
        // This does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }
}
