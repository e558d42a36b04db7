package com.evtavo.diagnosebase.ui.datastream

/**
 * The data streams with sub items; a value is coloured by its state when [haveValueStatus].
 */
class DataStreamChildShowFragment : DataStreamShowFragment() {
    var haveValueStatus = false
}
