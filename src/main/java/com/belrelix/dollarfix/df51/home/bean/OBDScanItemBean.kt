package com.belrelix.dollarfix.df51.home.bean

/** One read code: its name (P0133), stored description and kind (1 confirmed, 2 pending, 3 permanent). */
data class OBDScanItemBean(val dtcName: String, val dtcDesc: String?, val dtcType: Int)
