/*
 * Handles a tap on the home scene's diagnosis entry, doing one of four things: post a token event,
 * start auto search, send a messenger input with a loading view, or click the scene's diag mode
 * interceptor. The first three apply only while the link is not connected and the default serial
 * is a non-empty diag device. Every other case falls through to the interceptor.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.showLoading

import org.greenrobot.eventbus.EventBus

class ConnectDiagAction : () -> Unit {
    private var scene: TabHomeScene
    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke() {
        if (!LinkManager.isStateConnected()) { //未连接
            val sn: String = CarIconUtils.getInstance().getDefaultSn()
            if (!TextUtils.isEmpty(sn) && DiagNameUtil.isDiagDevice(sn)) { //默认序列号是诊断设备
                if (CarIconUtils.getInstance()
                        .hasCarInfo(CarIconUtils.getInstance().getDefaultSn())
                ) {
                    // Without the "IS_LOGIN" flag, a TokenEvent is posted instead of searching.
                    if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                        EventBus.getDefault().post(TokenEvent())
                    } else {
                        LinkManager.exit327Mode()
                        scene.goDiagAutoSearch()
                    }
                } else { //无数据，连接后下载
                    scene.mMessenger!!.input(3)
                    (scene as LifecycleOwner).showLoading()
                }
                // This return stops the interceptor from also firing once one of the branches
                // above has run.
                return
            }
        }
        // The interceptor is clicked only when isIdle reports true, so taps while it is busy do
        // nothing.
        if(scene.diagModeInterceptor.isIdle()) {
            scene.diagModeInterceptor.onClick(null)
        }
    }

}
