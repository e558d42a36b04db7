package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event

/** Upload progress (0-100) of the post whose currentTime is id. */
data class UploadProgressBean(val id: Long, val uploadProgress: Int) : Event()
