package com.belrelix.dollarfix.basic.manager

/**
 * A request for the licence of vehicle software [parentSoftPackId] version [versionNo] (at [path])
 * on the device [sn]; [isFirst] lets a licence kept on the phone be tried first, [random] is the
 * device's challenge when it asks for a new licence.
 */
data class LicenseMessageBean(
    val sn: String,
    val parentSoftPackId: String,
    val path: String,
    val versionNo: String,
    val zyVersion: String,
    val isFirst: Boolean,
    val random: String = "",
)
