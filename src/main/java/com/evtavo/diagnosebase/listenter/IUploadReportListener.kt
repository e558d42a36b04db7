package com.evtavo.diagnosebase.listenter

/** Told when a diagnosis report was uploaded. */
interface IUploadReportListener
