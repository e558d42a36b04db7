package com.evtavo.diagnosebase

/** How a diagnosis is entered: a chosen vehicle, an ECU or OTA package, a TPMS tool, or one of
 *  the automatic vehicle searches. */
enum class DiagnoseMode {
    DEFAULT,
    Diagnose_CAR,
    Diagnose_ECU,
    Diagnose_OTA,
    TPMS_GUN,
    TPMS_SERIALPORT,
    AUTO_SEARCH_OPEN,
    AUTOSEARCH_DEFAULT,
    AUTOSEARCH_INPUT,
    AUTOSEARCH_AIT,
    AUTOSEARCH_ADAS,
    AUTOSEARCH_ENTER_CAR,
}
