package com.evtavo.diagnosebase.utils.conversion

import androidx.annotation.IntDef
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.utils.MeasureConversionBean

/** Shows data stream values in the metric (0) or imperial (1) system. */
object MeasureConversion {
    @IntDef(0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MeasureType

    /**
     * Copies of [list] whose values are in [measureType]'s units: a value whose unit belongs to
     * the other system is converted to the first unit it can be shown in; the rest stay.
     */
    fun convertMeasure(@MeasureType measureType: Int, list: List<BasicDataStreamBean>): ArrayList<BasicDataStreamBean> {
        val from = if (measureType == 0) MeasureConversionBean.getImperialMapForChangeUnit() else MeasureConversionBean.getMetricMapForChangeUnit()
        return list.mapTo(ArrayList()) { bean ->
            val conversion = from[(bean.unit ?: "").lowercase()]
            val value = conversion?.toValueForChangeUnit(bean.value ?: "", 0)
            if (conversion == null || value == null) bean else BasicDataStreamBean().also {
                it.id = bean.id
                it.title = bean.title
                it.value = value.toString()
                it.unit = conversion.listUnitForChangeUnit[0]
                it.srcUnit = bean.unit
                it.standardvalue = bean.standardvalue
            }
        }
    }
}
