/*
 * Collects a whole-number alarm value in a centered popup and accepts it only when it lies within
 * the inclusive range min..max. The builder-style setters store texts, visibility flags and the
 * listener, which onCreate reads once, so they take effect only when called before the popup is
 * created. On OK, a valid value goes straight to onOk when imperial is false. When imperial is
 * true, it goes through Metric2ImperialUtil.reverse with an AlarmInputDialogCallback. Any rejected
 * input shows msg as a toast.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.belrelix.dollarfix.basic.metric2imperial.util.Metric2ImperialUtil
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

class AlarmInputDialog(
    context: Context,
    private val min: Float,
    private val max: Float,
    private val unit: String,
    private val metricUnit: String,
    private val imperial: Boolean
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_alarm_input
    }

    private var title: String? = null
    private var msg: String? = null
    private var cancel: String? = null
    private var ok: String? = null
    private var onActionListener: OnAlarmInputActionListener? = null

    private var titleVisible: Boolean = true
    private var msgVisible: Boolean = true
    private var unitVisible: Boolean = true
    private var cancelVisible: Boolean = true
    private var okVisible: Boolean = true

    fun setTitle(@StringRes res: Int): AlarmInputDialog {
        this.title = context.getString(res)
        return this
    }

    fun setMsg(@StringRes res: Int): AlarmInputDialog {
        this.msg = context.getString(res)
        return this
    }

    fun setMsg(str: String): AlarmInputDialog {
        this.msg = str
        return this
    }

    fun setCancel(@StringRes res: Int): AlarmInputDialog {
        this.cancel = context.getString(res)
        return this
    }

    fun setOk(@StringRes res: Int): AlarmInputDialog {
        this.ok = context.getString(res)
        return this
    }

    fun setOnActionListener(onActionListener: OnAlarmInputActionListener): AlarmInputDialog {
        this.onActionListener = onActionListener
        return this
    }

    fun setTitleVisible(visible: Boolean): AlarmInputDialog {
        this.titleVisible = visible
        return this
    }

    fun setMsgVisible(visible: Boolean): AlarmInputDialog {
        this.msgVisible = visible
        return this
    }

    fun setUnitVisible(visible: Boolean): AlarmInputDialog {
        this.unitVisible = visible
        return this
    }

    fun setCancelVisible(visible: Boolean): AlarmInputDialog {
        this.cancelVisible = visible
        return this
    }

    fun setOkVisible(visible: Boolean): AlarmInputDialog {
        this.okVisible = visible
        return this
    }

    /**
     * A visible view with null text keeps the text the layout gives it, and a hidden view is set
     * to GONE.
     */
    private fun setView(tv: TextView, visible: Boolean, txt: String?) {
        if (visible) {
            if (null != txt) {
                tv.text = txt
            }
        } else if (!visible) {
            tv.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.title)
        val etInput = findViewById<TextView>(R.id.et_input)
        val tvUnit = findViewById<TextView>(R.id.unit)
        val tvMsg = findViewById<TextView>(R.id.tv_tips)
        val tvCancel = findViewById<TextView>(R.id.cancel)
        val tvOk = findViewById<TextView>(R.id.ok)

        setView(tvTitle, titleVisible, title)
        // The unit constructor argument fills the unit label unless setUnitVisible(false) hides
        // it.
        setView(tvUnit, unitVisible, unit)
        setView(tvMsg, msgVisible, msg)
        setView(tvCancel, cancelVisible, cancel)
        setView(tvOk, okVisible, ok)


        tvCancel.setOnClickListener {
            dismiss()
            onActionListener?.onCancel()
        }
        tvOk.setOnClickListener {
            val input = etInput.text.toString().trim()
            // Only optionally signed integers without leading zeros pass, so "12" and "-5" are
            // accepted. "012", "1.5" and "" are rejected and fall through to the toast.
            if (input.isNotEmpty() && input.matches(Regex("^[-+]?(0|[1-9]\\d*)\$"))) {
                val parseFloat = input.toFloat()
                // The range check is inclusive, so with min 0 and max 100, "100" is accepted and
                // "101" shows the toast.
                if (parseFloat in min..max) {
                    // With no listener set, a valid value neither dismisses the popup nor shows
                    // the toast, because the return below still runs.
                    onActionListener?.let {
                        if (imperial) {
                            val imperialUtil = object : Metric2ImperialUtil() {}
                            // The trimmed input is passed with unit, metricUnit and "0". The
                            // callback receives the listener, this popup and the original input
                            // string.
                            imperialUtil.reverse(
                                input.toFloat(),
                                unit,
                                metricUnit,
                                "0",
                                AlarmInputDialogCallback(it, this, input)
                            )
                        } else {
                            // In metric mode the raw input string is passed both as the value and
                            // as the last argument, with false as the first argument.
                            it.onOk(false, input, unit, input)
                        }
                        dismiss()
                    }
                    return@setOnClickListener
                }
            }
            // The toast text is msg, the same string set for the tips view, and it is null if no
            // message was set.
            ToastUtil.show(context, msg)
        }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }
}
