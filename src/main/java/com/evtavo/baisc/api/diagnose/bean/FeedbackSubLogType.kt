package com.evtavo.baisc.api.diagnose.bean

/** Kinds of feedback; [type] is the subLogType the feedback form sends. */
object InConsultError {
    const val type = "1"
}

object InSystemFailed {
    const val type = "2"
}

object InOthers {
    const val type = "3"
}
