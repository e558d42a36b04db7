package com.belrelix.dollarfix.elm327.bean

/**
 * A data item a gauge can show: the value eidSon of eidParent (eidParent itself when eidSon is
 * null) of mode 01 PID pid, named by the string resource resId.
 */
class DashboardDataBean(val pid: String, val eidParent: String, val eidSon: String?, val resId: Int)
