package com.belrelix.dollarfix.dashboard

import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.bean.DashboardDataBean
import com.belrelix.dollarfix.elm327.bean.DashboardStyleBean
import com.belrelix.dollarfix.elm327.constant.Pid
import com.belrelix.dollarfix.elm327.util.pid.M01PidUtil

/** The data items and styles a gauge can have, and how a gauge is set up for its item. */
object DashboardBeanUtil {
    /** A data item and the range of its dial, in the item's own unit. */
    private class Item(val bean: DashboardDataBean, val min: Float, val max: Float)

    private val items = listOf(
        Item(DashboardDataBean(Pid.p0D, Pid.p0D, null, R.string.obd_p0D_a_desc), 0f, 240f),
        Item(DashboardDataBean(Pid.p0C, Pid.p0C, null, R.string.obd_p0C_ab_desc), 0f, 8000f),
        Item(DashboardDataBean(Pid.p05, Pid.p05, null, R.string.obd_p05_a_desc), -40f, 160f),
        Item(DashboardDataBean("04", "04", null, R.string.obd_p04_a_desc), 0f, 100f),
        Item(DashboardDataBean("11", "11", null, R.string.obd_p11_a_desc), 0f, 100f),
        Item(DashboardDataBean("0B", "0B", null, R.string.obd_p0B_a_desc), 0f, 255f),
        Item(DashboardDataBean("0F", "0F", null, R.string.obd_p0F_a_desc), -40f, 100f),
        Item(DashboardDataBean("10", "10", null, R.string.obd_p10_ab_desc), 0f, 300f),
        Item(DashboardDataBean("2F", "2F", null, R.string.obd_p2F_a_desc), 0f, 100f),
        Item(DashboardDataBean("14", "14", "14_V", R.string.obd_p14_a_desc), 0f, 1.275f),
        Item(DashboardDataBean("14", "14", "14_T", R.string.obd_p14_b_desc), -100f, 100f),
        Item(DashboardDataBean("15", "15", "15_V", R.string.obd_p15_a_desc), 0f, 1.275f),
        Item(DashboardDataBean("15", "15", "15_T", R.string.obd_p15_b_desc), -100f, 100f)
    )

    private val styles = listOf(
        DashboardStyleBean(com.belrelix.dollarfix.dashboard.R.string.dashboard_style_pointer, DashboardStyleBean.pointer),
        DashboardStyleBean(com.belrelix.dollarfix.dashboard.R.string.dashboard_style_number, DashboardStyleBean.number)
    )

    fun getDashboardDataBeans(): List<DashboardDataBean> = items.map { it.bean }

    fun getDashboardStyleBeans(): List<DashboardStyleBean> = styles

    /** Sets [view] up for the value eidSon of eidParent (eidParent itself when eidSon is empty) of PID pid. */
    fun config2view(pid: String?, eidParent: String?, eidSon: String?, view: DashboardView) {
        val parent = M01PidUtil.getPIDW(pid)?.pidvs()?.firstOrNull { it.eid == eidParent }
        val pidv = if (eidSon.isNullOrEmpty()) parent else parent?.pidvs()?.firstOrNull { it.eid == eidSon }
        val item = items.firstOrNull { it.bean.pid == pid && it.bean.eidParent == eidParent && (it.bean.eidSon ?: "") == (eidSon ?: "") }
        view.setConfig(pidv, pidv?.title ?: "", item?.min ?: 0f, item?.max ?: 100f)
    }
}
