/*
 * Handles the result of an IM login for the user in userInfoEntity. On success it registers the
 * user's id, name and avatar with the user manager. It then sends a profile update that carries
 * the default sn. On failure only error code 401 is acted on: the message and code are handed to
 * the scene to write as a conflict, then the IM client logs out on the main thread.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.thinkim.ThinkIM
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.listener.LoginCallback
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import com.evtavo.thinkim.core.im.thread.ThinkThreadManager

class IMLoginCallback(private val userInfoEntity: UserInfoEntity,
    private val scene: LoginScene
) : LoginCallback {

    override fun onSuccess() {
        ThinkUserManager.setUser(
            userInfoEntity.id.toString() + "",
            userInfoEntity.name,
            userInfoEntity.avatar
        )
        val defaultSn = CarIconUtils.getInstance().defaultSn
        val updateUserBean =
            UpdateUserBean(userInfoEntity.name, "", userInfoEntity.email, null, defaultSn)
        ThinkIM.updateUserInfo(updateUserBean)
        MLog.e("JChan", "login IM Success")
    }

    override fun onFail(message: String, errorCode: Int) {
        // Other error codes are ignored, with nothing written and no logout.
        if (errorCode == 401) {
            // For example, message "expired" with code 401 gives "expired - 401".
            val errorMessage: String = message + " - " + errorCode
            scene.writeConflict2File(errorMessage, userInfoEntity)
            ThinkThreadManager.getInstance().runOnMainThread {
                ThinkClient.getInstance().logout()
                MLog.e("JChan", "login IM Fail")
            }
        }
    }
}
