/*
 * Captures ShowLuckBean as a runtime Type for getShowLuck's converter call.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken
import com.example.home_bbs_module.bean.ShowLuckBean

internal class ShowLuckTypeToken : TypeToken<ShowLuckBean>()
