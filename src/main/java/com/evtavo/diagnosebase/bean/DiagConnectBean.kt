package com.evtavo.diagnosebase.bean

import com.evtavo.diagnosebase.DiagnoseMode

/** A diagnosis waiting for its device: the package path, language and mode to start it with once linked. */
class DiagConnectBean(val path: String?, val language: String?, val type: DiagnoseMode)
