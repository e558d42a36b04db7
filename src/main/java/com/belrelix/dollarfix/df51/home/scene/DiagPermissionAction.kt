/*
 * Inside the block handed to the scene's preparePermissions, this either opens the
 * "m.CAR_DOWNLOAD" scene in maintenance-only mode or, when LinkManager does not report sn diag
 * mode support, opens "diag.service" through performClick. In sn mode, a missing "IS_LOGIN" flag
 * posts a TokenEvent. Otherwise, the push follows exit327Mode when the link is connected, or when
 * it is down and the default serial is a diag device with car info.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baseres.R

import org.greenrobot.eventbus.EventBus

/**
 * 获取权限后进入保养功能或诊断服务
 */
class DiagPermissionAction: () -> Unit  {
    private var scene: TabHomeScene
    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke() {
        scene.preparePermissions {
            if (LinkManager.isSupportDiagSnMode()) {
                if (!SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                    EventBus.getDefault().post(TokenEvent())
                } else {
                    if (!LinkManager.isStateConnected()) {
                        val sn: String = CarIconUtils.getInstance().getDefaultSn()
                        // If the link is down and the default serial is empty or not a diag
                        // device, nothing happens at all.
                        if (!TextUtils.isEmpty(sn) && DiagNameUtil.isDiagDevice(sn)) { //默认序列号是诊断设备
                            if (CarIconUtils.getInstance()
                                    .hasCarInfo(CarIconUtils.getInstance().getDefaultSn())
                            ) {
                                LinkManager.exit327Mode()
                                val bundle = Bundle()
                                bundle.putBoolean("isOnlyShowMaintenance", true)
                                bundle.putString("title", scene.getString(R.string.app_maintenance))
                                scene.pushScene("m.CAR_DOWNLOAD", bundle)
                            } else { //无数据，连接后下载
                                // Without stored car info, the messenger gets input 5 and a
                                // loading view is shown, a different input from the 3 sent by
                                // ConnectDiagAction.
                                scene.mMessenger!!.input(5)
                                (scene as LifecycleOwner).showLoading()
                            }
                        }
                    } else {
                        LinkManager.exit327Mode()
                        val bundle = Bundle()
                        bundle.putBoolean("isOnlyShowMaintenance", true)
                        bundle.putString("title", scene.getString(R.string.app_maintenance))
                        scene.pushScene("m.CAR_DOWNLOAD", bundle)
                    }
                }
            } else {
                scene.performClick {
                    // The center load dialog is dismissed before the service scene is pushed.
                    scene.dismissCenterLoadDialog()
                    scene.pushScene("diag.service")
                }
            }
        }
    }
}
