/*
 * Captures the UserInfoEntity type so the converter can decode responses.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.reflect.TypeToken
import com.evtavo.baisc.db.entity.UserInfoEntity

internal class LoginSceneLoginReqForThirdTypeToken : TypeToken<UserInfoEntity>() {

}
