package com.evtavo.baisc.entity

import com.belrelix.dollarfix.basic.event.Event

/** Asks the mine tab to open the share dialog for a report [link]. */
data class ShareReportLinkBean(var link: String = "") : Event()
