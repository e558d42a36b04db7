package com.evtavo.baisc.api.download.bean

/** The newest app version as the update server sends it (read with Gson). */
data class APKNewVersionBean(
    var code: Int = -1,
    var message: String? = null,
    var data: Data = Data(),
) {
    data class Data(
        var version_code: Int = 0,
        var version: String = "",
        var description: String = "",
        var is_forced: Int = 0,
        var url: String = "",
    )
}
