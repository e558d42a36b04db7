package com.belrelix.dollarfix.df51.mine.dialog

import android.view.View
import android.widget.TextView
import com.belrelix.dollarfix.df51.mine.R
import com.bytedance.scene.Scene
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baseres.R as baseR

/**
 * Asks the user to accept the user, service and privacy agreements and the community guidelines
 * before going on; agreeing calls the listener, [showCancel] offers a way out without agreeing.
 */
class AgreementDialog(scene: Scene, private val showCancel: Boolean) :
    CenterPopupView(scene.requireActivity()) {

    fun interface OnAgreeClickListener {
        fun onClick()
    }

    private var listener: OnAgreeClickListener? = null

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_agreement

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = context.getString(baseR.string.i_have_read_and_agreed_to_the) + " " +
                listOf(baseR.string.user_agreement, baseR.string.service_agreement, baseR.string.privacy_agreement,
                    baseR.string.community_self_regulation_pact).joinToString(" · ") { context.getString(it) }
        findViewById<View>(R.id.tv_no).apply {
            visibility = if (showCancel) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener?.onClick()
        }
    }
}
