package com.evtavo.diagnosebase.listenter

/** Told when the running diagnosis' data changes (set by a screen through DiagnoseCallback). */
interface OnDiagnoseDataUpdateListenter
