/*
 * Keeps, for each id, the range of numeric readings seen so far and whether the latest reading
 * changed that range. Readings arrive as strings through set(id, valueStr, unit): the first
 * numeric one creates an entry, and later ones with the same unit (compared case-insensitively)
 * can raise the max or lower the min. stateMap records false when a reading created or widened the
 * entry, and true otherwise. The other set overload and get write and read entries directly, and
 * they leave stateMap untouched.
 */
package com.evtavo.diagnosebase.utils

import com.evtavo.diagnosebase.bean.MinAndMax
import com.evtavo.diagnosebase.utils.extend.isNumber

class StandardValueHelper {
    var isChooseStandardValue = false

    private var measureType = 0

    private val minAndMaxMap: MutableMap<String, MinAndMax> = hashMapOf()

    /**
     * Per-id flag; false after a value created or widened the stored range
     */
    private val stateMap: MutableMap<String, Boolean> = hashMapOf()

    val standardValueMap: MutableMap<String, MinAndMax> = hashMapOf()

    fun getMeasureType(): Int = measureType

    fun setMeasureType(value: Int) {
        measureType = value
    }

    operator fun set(id: String, minAndMax: MinAndMax) {
        minAndMaxMap[id] = minAndMax
    }

    /**
     * If valueStr is null, nothing changes, not even stateMap.
     */
    operator fun set(id: String, valueStr: String?, unit: String?) {
        val value = minAndMaxMap[id]
        valueStr?.let {
            // Spaces are removed before the numeric check, so "12 .5" is read as 12.5.
            if (it.replace(" ", "").isNumber()) {
                val valueNumber = it.replace(" ", "").toDouble()
                // The first numeric reading for an id creates the entry from this value and unit,
                // and its state becomes false.
                if (value == null) {
                    val newValue = MinAndMax(null, valueNumber, unit)
                    minAndMaxMap[id] = newValue
                    stateMap[id] = false
                } else {
                    // This is preset to "unchanged" and set back to false only if a branch below
                    // widens the range.
                    stateMap[id] = true
                    // A value above max (or any value when max is null) takes the max, and the old
                    // max moves into min if min was empty. For example, max 10 with no min and a
                    // reading of 12 gives min 10 and max 12. A unit that differs in more than
                    // letter case skips both branches.
                    if ((value.max == null || valueNumber > value.max!!)
                        && unit?.lowercase() == value.unit?.lowercase()
                    ) {
                        if (value.min == null) value.min = value.max
                        value.max = valueNumber
                        stateMap[id] = false
                    } else if (((value.min != null && valueNumber < value.min!!)
                                || (value.min == null && valueNumber < (value.max
                            ?: 0).toDouble()))
                        && unit?.lowercase() == value.unit?.lowercase()
                    ) {
                        // This branch is reached when the reading is below min, or below max while
                        // min is still null. For example, max 10 with no min and a reading of 7
                        // gives min 7, with max still 10.
                        value.min = valueNumber
                        stateMap[id] = false
                    }
                    minAndMaxMap[id] = value
                }
            } else {
                // A string that is not numeric after removing spaces counts as "unchanged".
                stateMap[id] = true
            }
        }
    }

    operator fun get(id: String): MinAndMax? {
        return minAndMaxMap[id]
    }


}
