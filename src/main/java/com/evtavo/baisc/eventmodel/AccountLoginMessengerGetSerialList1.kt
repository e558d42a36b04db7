/*
 * Fetches a device serial list and replies through the messenger at once. Only on a non-null
 * response does it mark login, save or clear this user's serials and broadcast.
 */
package com.evtavo.baisc.eventmodel

import com.blankj.utilcode.util.LogUtils
import com.drake.net.Get
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.SerialInfoEntity
import com.evtavo.baisc.utils.AccountUtil
import com.evtavo.baisc.utils.ConstantUtil
import com.evtavo.baisc.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getSerialList1(
    intent: GetSerialNoListMessage,
    messenger: AccountLoginMessenger
) {
    val response =
        Get<List<SerialInfoEntity>?>("https://api.device-service.example/v2/user/newGetDeviceList") {
            param("", "")
        }
            .await()
    // A null body counts as failure; an empty list still counts as success.
    intent.isSuccess = response != null
    intent.serialNoList = response
    messenger.sendResult(intent)

    if (intent.isSuccess) {
        DeviceUtils.setLoginState(true)
        val tcUserId = AccountUtil.getTcUserId()
        if (!response.isNullOrEmpty()) {
            messenger.saveSerialNo(tcUserId, response)
        } else
            EvtaVoDBManager.db.getSerialNoDao()?.deleteAllSerialEntityByUserId(tcUserId)
        AccountUtil.sendLoginBroadcast()
        // In this branch response is non-null, so the flag is true exactly when the list is empty.
        ConstantUtil.setSerialListIsEmpty(response?.isEmpty()!!)
    }
    // Runs on success and failure, after the reply was sent.
    LogUtils.e("AccountLoginMessenger", "response: ${response}")
}
