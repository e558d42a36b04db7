/*
 * Shows a full-screen alarm popup whose top indicator fades repeatedly and which closes itself
 * three seconds after it appears. The title and message setters store the string and also update
 * the view if it already exists, and onCreate applies any stored strings, so they work before or
 * after creation. Showing starts the fade and schedules the timed dismiss. Any dismiss, by the
 * timer or otherwise, stops both and then calls dismissCallback.
 */
package com.belrelix.dollarfix.basic.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.evtavo.baisc.R

class AlarmDialog(context: Context, private val dismissCallback: () -> Unit) :
    FullScreenPopupView(context) {

    private val mainHander = Handler(Looper.getMainLooper())
    /**
     * The isShow check keeps a popup that was already closed another way from being dismissed
     * again.
     */
    private val task = Runnable {
        if (isShow) {
            dismiss()
        }
    }

    private var titleText: String? = null
    private var msgText: String? = null

    fun setTitle(@StringRes res: Int): AlarmDialog {
        titleText = context.getString(res)
        titleView?.text = titleText
        return this
    }

    fun setMsg(@StringRes res: Int): AlarmDialog {
        msgText = context.getString(res)
        msgView?.text = msgText
        return this
    }

    private var titleView: TextView? = null
    private var msgView: TextView? = null
    private var topAlarm: View? = null
    private var objectAnimator: ObjectAnimator? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_alarm
    }

    override fun onCreate() {
        ViewFitUtil().init(hostWindow).fit(hostWindow.decorView)
        super.onCreate()
        titleView = findViewById(R.id.title)
        msgView = findViewById(R.id.msg)
        if (null != titleText) {
            titleView?.text = titleText
        }
        if (null != msgText) {
            msgView?.text = msgText
        }
        topAlarm = contentView.findViewById(R.id.top_alarm)
        // Fades alpha from 1 to 0 over 1000 ms, restarting from full opacity each cycle, until
        // onDismiss cancels it.
        objectAnimator = ObjectAnimator.ofFloat(topAlarm, "alpha", 1f, 0f)

        objectAnimator?.run {
            setAutoCancel(false)
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
        }
    }

    override fun onShow() {
        super.onShow()
        objectAnimator?.start()
        mainHander.postDelayed(task, 3 * 1000)
    }

    override fun onDismiss() {
        super.onDismiss()
        objectAnimator?.cancel()
        // Removing the pending task after a manual dismiss keeps the timer from acting on this
        // popup later.
        mainHander.removeCallbacks(task)
        dismissCallback()
    }
}
