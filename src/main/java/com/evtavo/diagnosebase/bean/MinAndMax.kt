package com.evtavo.diagnosebase.bean

import java.io.Serializable

/** A range of a data stream's values in [unit]; a null side is open. */
data class MinAndMax(var min: Double?, var max: Double?, var unit: String? = null) : Serializable
