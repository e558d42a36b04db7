/*
 * Wipes the signed-in account from local storage and tells the rest of the app. It empties the
 * vehicle, report, user and device tables, drops the cached device list, posts a Bluetooth
 * disconnect, clears preferences and logs out of the chat client. It then posts refresh events for
 * the vehicle, device, mine and home views.
 */
package com.belrelix.dollarfix.df51

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.thinkim.core.im.ThinkClient

suspend fun clearAccountData(scene: MainScene) {
    scene.userVehicleDao.deleteUserVehicleEntity()
    scene.thinkReportDao.deleteAll()
    scene.userInfoDao.deleteUserInfoEntity()
    scene.deviceListDao.deleteAllSerialEntity()
    CarIconUtils.getInstance().allDeviceList = null
    BTDisconnectAction(false).post()
    SPUtils.getInstance().remove("sn_default_device")
    SPUtils.getInstance().remove("cc")
    SPUtils.getInstance().remove("access_token")
    SPUtils.getInstance().remove("golo_token")
    SPUtils.getInstance().remove("token")
    SPUtils.getInstance().remove("user_id")
    SPUtils.getInstance().remove("account_avatar")
    SPUtils.getInstance().remove("account_user_name")
    SPUtils.getInstance().remove("account_email")
    SPUtils.getInstance().clear()
    ThinkClient.getInstance().logout()
    scene.postEvent(CommonEvent.USER_VEHICLE_REFRESH)
    scene.postEvent(CommonEvent.DEVICE_REFRESH)
    scene.postEvent(CommonEvent.MINE_REFRESH)
    scene.postEvent(CommonEvent.HOME_REFRESH)

    // Written after clear(), which erased this key along with everything else, so the key ends up
    // false rather than absent.
    SPUtils.getInstance().put("first_enter_app", false)
}
