/*
 * Captures the SystemMsgEx type as a runtime Type for the response converter.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.bean.SystemMsgEx
import com.drake.net.reflect.TypeToken

class MineMessengerSystemMsgExToken : TypeToken<SystemMsgEx>()
