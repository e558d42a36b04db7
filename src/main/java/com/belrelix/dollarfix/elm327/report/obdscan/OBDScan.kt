package com.belrelix.dollarfix.elm327.report.obdscan

/** An OBD scan report: the confirmed, pending and permanent codes. */
class OBDScan {
    var comfirmed: OBDScanType? = null
    var pending: OBDScanType? = null
    var permanent: OBDScanType? = null
}

/** The codes of one kind. */
class OBDScanType {
    var dtcs: ArrayList<OBDScanItem>? = null
}

/** One code of the report with its explanation. */
data class OBDScanItem(
    var id: String?,
    var desc: String?,
    var define: String?,
    var reason: String?,
    var suggest: String?,
    var brand: String?
)
