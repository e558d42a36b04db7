/*
 * Shows a bottom sheet with a title and a LoopView wheel of strings, and on OK reports the
 * selected index to the result listener and dismisses. setList replaces the items and
 * setCurPosition moves the wheel, but both reach the wheel only after onCreate has found loopView.
 * Before that, setList only stores the list and setCurPosition does nothing.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.df51.mine.R
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.ui.wheel.LoopView
import com.evtavo.connect.physics.utils.MLog

class WheelDialog(context: Context,private var list:List<String>,private val title:String="") :
    BottomPopupView(context) {

    private var loopView: LoopView? = null
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_wheel

    fun setCurPosition(pos:Int){
        loopView?.setCurrentPosition(pos)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val childAt = bottomPopupContainer.getChildAt(0)
        fitCallback = AddInnerContentCallback(childAt)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle: TextView = findViewById(R.id.tv_title)
        loopView = findViewById(R.id.loopView)
        val tvOk: TextView = findViewById(R.id.tv_ok)

        tvTitle.text = title

        loopView?.apply {
            setItems(list)
            // selectedItem is the wheel's current index, which is used both for the logged string
            // and as the value sent to the listener. The listener gets the index, not the string,
            // and dismiss runs whether or not a listener is set.
            tvOk.setOnClickListener {
                val s = list[selectedItem]
                onResultListener?.let {
                    MLog.e("weq", "当前选择年份---$s")
                    it.onResult(selectedItem)
                }
                dismiss()
            }
        }

        loopView?.typeface= Typeface.defaultFromStyle(Typeface.NORMAL)

        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    fun setList(list:List<String>){
        this.list = list
        loopView?.setItems(list)
    }

    private var onResultListener:OnResultListener? = null

    fun setOnResultListener(onResultListener: OnResultListener) {
        this.onResultListener = onResultListener
    }

    interface OnResultListener{
        fun onResult(position:Int)
    }
}
