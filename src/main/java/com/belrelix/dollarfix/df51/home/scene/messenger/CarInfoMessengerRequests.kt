package com.belrelix.dollarfix.df51.home.scene.messenger

import com.blankj.utilcode.util.SPUtils
import com.drake.net.Get
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.request.BaseRequest
import com.evtavo.baisc.constants.DEVICE_ICON_DATA
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.GET_APP_STATISTICS
import com.evtavo.baisc.http.url.GET_DEVICE_ICON
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog
import kotlinx.coroutines.CoroutineScope

// The requests of CarInfoMessenger: each retries up to 3 times; the community server's answers
// are unwrapped by its converter.

private const val TAG = "CarInfoMessenger"

private fun BaseRequest.retry() = setClient { addInterceptor(RetryInterceptor(3)) }

private fun BaseRequest.bbs() {
    retry()
    setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
}

/** The user's app statistics (posts, likes, followers), kept as JSON under "user_app_info". */
internal suspend fun CoroutineScope.fetchUserStatisticsInfo() {
    val info = Get<String>(GET_APP_STATISTICS) {
        bbs()
        param("userId", SPUtils.getInstance().getString("user_id"))
    }.await()
    SPUtils.getInstance().put("user_app_info", info)
}

internal fun onUserStatisticsInfoError(e: Throwable) = MLog.e(TAG, "user statistics: " + e.message)

/** The pictures of the user's devices by serial number, kept as JSON under DEVICE_ICON_DATA. */
internal suspend fun CoroutineScope.fetchDeviceIcon() {
    val icons = Get<String>(GET_DEVICE_ICON) {
        bbs()
        param("snList", CarIconUtils.getInstance().allSnList.joinToString(","))
    }.await()
    SPUtils.getInstance().put(DEVICE_ICON_DATA, icons)
}

internal fun onDeviceIconError(e: Throwable) = MLog.e(TAG, "device icons: " + e.message)

/** A request to the community server's configuration (shop state, device icons). */
internal fun deviceIconList(request: BaseRequest) = request.bbs()

internal fun onShopStateError(e: Throwable) = MLog.e(TAG, "shop state: " + e.message)

/** The user's devices of the community server. */
internal fun deviceListRequest(request: BaseRequest) = request.bbs()

/** The diagnostic software that the serial number may use. */
internal fun diagSoftPackageRequest(sn: String, request: BaseRequest) {
    request.retry()
    request.param("sn", sn)
}

/** The software of a DND device (serial number). */
internal fun dndSoftPackageRequest(sn: String, request: BaseRequest) {
    request.retry()
    request.param("sn", sn)
}
