package com.evtavo.baisc.db.entity

/** The filter of the report list: report kinds, vehicles ("other" too) and a date range (ms, 0 = open). */
class ThinkReportFilterInfoBean {
    var reportTypeList: MutableList<FilterReportTypeBean> = mutableListOf()
    var vehicleNameList: MutableList<FilterVehicleNameBean> = mutableListOf()
    var isTypeContainsOther = false
    var startDate: Long = 0
    var endDate: Long = 0
}

/** A report kind (ThinkReportType) of the filter. */
class FilterReportTypeBean {
    var reportType: String? = null
    var isCheck = false
}

/** A vehicle name of the filter. */
class FilterVehicleNameBean {
    var name: String? = null
    var isCheck = false
}
