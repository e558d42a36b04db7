package com.evtavo.thinkim

import com.blankj.utilcode.util.SPUtils
import com.evtavo.thinkim.core.im.listener.ThinkSettingsProvider

/** Message notifications follow the app's "do not disturb" switch. */
class ThinkSettingProviderImpl : ThinkSettingsProvider {
    override fun isMsgNotifyAllowed(): Boolean = !SPUtils.getInstance().getBoolean("DND_IM_WARM", false)
}
