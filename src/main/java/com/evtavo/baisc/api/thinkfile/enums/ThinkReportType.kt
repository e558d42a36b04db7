/*
 * Holds one string constant for each of the ten saved report kinds, and each value is spelled
 * exactly like its constant's name.
 */
package com.evtavo.baisc.api.thinkfile.enums

/** The kinds of saved reports, as stored in a report's report_type. */
object ThinkReportType {
    const val FAULT_CODE = "FAULT_CODE"
    const val DATASTREAMS = "DATASTREAMS"
    const val ALL_SYSTEM_DIAGNOSE = "ALL_SYSTEM_DIAGNOSE"
    const val ELM_OBD_SCAN = "ELM_OBD_SCAN"
    /**
     * The values keep their mixed case, so "ELM_Smog_Test" is a different string from
     * "ELM_SMOG_TEST".
     */
    const val ELM_Smog_Test = "ELM_Smog_Test"
    const val ELM_Freeze_Frame = "ELM_Freeze_Frame"
    const val ELM_Data_Stream = "ELM_Data_Stream"
    const val ELM_OnBoard_Monitoring_Test = "ELM_OnBoard_Monitoring_Test"
    const val ELM_O2_Sensor_Monitor = "ELM_O2_Sensor_Monitor"
    const val ELM_Vehicle_Information = "ELM_Vehicle_Information"
}
