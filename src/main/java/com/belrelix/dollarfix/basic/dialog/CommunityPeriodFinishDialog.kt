/*
 * Shows a centered XPopup notice whose only action, the tvOk button, closes it. The view binding
 * is built in onCreate from popupImplView, the inflated dialog_period_finish_popup layout, so vb
 * must not be read before that runs.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.databinding.DialogPeriodFinishPopupBinding

class CommunityPeriodFinishDialog : CenterPopupView {
    private lateinit var vb: DialogPeriodFinishPopupBinding

    constructor(context: Context) : super(context) {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_period_finish_popup
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogPeriodFinishPopupBinding.bind(popupImplView)
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)

        vb.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
