// Stand-in for the diagnostic module of the device maker (not served by any registry): the state
// of a running diagnosis (predefined and battery data streams, emission check results) and the
// request frames built from it: a 2-byte count, then each requested item as a 2-byte number.
package com.cnlaunch.diagnosemodule.utils

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean
import com.cnlaunch.diagnosemodule.bean.BatData.BatDataBaseInfo
import com.cnlaunch.diagnosemodule.bean.BatData.BatDataValueData
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.AbbreviationBean
import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.EP_CommonData
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicDefDataStreamInfoBean
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicDefDataStreamValueBean

class DiagnoseProcessInfoUtil private constructor() {
    val arEP_ReadyData = ArrayList<AbbreviationBean>()
    var ep_VehicleInfo = EP_CommonData()
    /** Fault codes collected per system. */
    val sysFaultCodes = LinkedHashMap<String, ArrayList<BasicFaultCodeBean>>()
    private var defInfo: BasicDefDataStreamInfoBean? = null
    private val rows = LinkedHashMap<Int, BasicDataStreamBean>()
    private var requested: List<Int> = emptyList()
    private var batteryInfo: BatDataBaseInfo? = null
    private val batteryValues = LinkedHashMap<Int, String>()

    private fun frame(numbers: List<Int>): ByteArray {
        val out = ByteArray(2 + numbers.size * 2)
        out[0] = (numbers.size shr 8).toByte(); out[1] = numbers.size.toByte()
        numbers.forEachIndexed { i, n -> out[2 + i * 2] = (n shr 8).toByte(); out[3 + i * 2] = n.toByte() }
        return out
    }

    fun clearEPData() {
        arEP_ReadyData.clear()
        ep_VehicleInfo = EP_CommonData()
    }

    fun clearCollectedDataStreamNo() {
        requested = emptyList()
    }

    fun setListAllReqDataStreamSN(numbers: List<Int>) {
        requested = ArrayList(numbers)
    }

    fun addSysFaultCodeBeanInfo(codes: List<BasicFaultCodeBean>, system: String?) {
        sysFaultCodes.getOrPut(system ?: "") { ArrayList() }.addAll(codes)
    }

    fun setDefDataStreamInfoBean(info: BasicDefDataStreamInfoBean) {
        defInfo = info
        rows.clear()
        info.arrDs.forEach { rows[it.sn] = it.toDataStreamBean() }
    }

    /** The request of [count] predefined items from [start]. */
    fun getReturnForDSAllInfor(start: Int, count: Int): ByteArray {
        requested = (defInfo?.arrDs ?: emptyList()).drop(start).take(count).map { it.sn }
        return frame(requested)
    }

    /** Puts received values into the rows and gives the requested rows. */
    fun setValueInfoForNewDataStream(values: List<BasicDefDataStreamValueBean>): ArrayList<BasicDataStreamBean> {
        values.forEach { rows[it.sn]?.value = it.value }
        return ArrayList(requested.mapNotNull { rows[it] })
    }

    /** The request of the same items again (the record flags do not change the frame). */
    fun getRefDsRet(record: Boolean, graph: Boolean): ByteArray = frame(requested)

    fun setDefBatDataStreamInfoBean(info: BatDataBaseInfo) {
        batteryInfo = info
        batteryValues.clear()
    }

    fun getReturnForBatDSAllInfor(start: Int, count: Int): ByteArray = frame((start until start + count).toList())

    fun setValueInfoForBatDataStream(values: List<BatDataValueData>) {
        values.forEach { batteryValues[it.sn] = it.value }
    }

    fun getRefBatDsRet(): ByteArray = frame(batteryValues.keys.toList())

    companion object {
        private val instance = DiagnoseProcessInfoUtil()

        @JvmStatic
        fun getInstance(): DiagnoseProcessInfoUtil = instance
    }
}
