/*
 * On OK, closes the popup first and then posts a BTDisconnectAction event.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.lxj.xpopup.core.BasePopupView

class TabHomeSceneDisconnectListener(
) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        v.dismiss()
        BTDisconnectAction().post()
    }
}
