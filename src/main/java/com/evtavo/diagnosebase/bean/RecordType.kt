package com.evtavo.diagnosebase.bean

/** What a data stream recording holds: the live data streams, or a sample data stream (standard values). */
enum class RecordType {
    DATA_STREAM,
    SAMPLE_DATA_STREAM
}
