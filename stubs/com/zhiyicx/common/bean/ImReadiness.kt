// Stand-in for the com.zhiyicx.common.bean beans (not served by any registry): the I/M readiness
// result that the diagnosis hands over as JSON, one group of monitors per ECU mode.
package com.zhiyicx.common.bean

import com.evtavo.baisc.api.diagnose.bean.ImReadinessItemData

data class ImReadinessBean(
    val menudata: List<ImReadinessData> = emptyList()
)

data class ImReadinessData(
    val ecumode: String = "",
    val imdata: List<ImReadinessItemData> = emptyList()
)
