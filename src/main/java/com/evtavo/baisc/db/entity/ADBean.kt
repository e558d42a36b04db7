package com.evtavo.baisc.db.entity

/** The advertising reply: code 0 on success. timing is in seconds. */
data class ADBean(
    var code: Int = 0,
    var message: String? = null,
    var data: Data = Data(),
) {
    data class Data(var advertising: List<Advertising> = emptyList())

    data class Advertising(
        var type: String = "",
        var timing: Long = 0,
        var img: List<String>? = null,
        var url: String = "",
    )
}
