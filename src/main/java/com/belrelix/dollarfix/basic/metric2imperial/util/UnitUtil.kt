package com.belrelix.dollarfix.basic.metric2imperial.util

import android.content.Context
import com.belrelix.dollarfix.basic.dialog.ImperialUnitChangeDialog
import com.belrelix.dollarfix.basic.metric2imperial.unit.Metric2ImperialUnits

object UnitUtil {
    /** A bottom sheet to pick one of the entity's imperial units; callback gets the pick. */
    fun buildImperialUnitChangeDialog(
        context: Context,
        entity: Metric2ImperialUnits.MeasuresEntity,
        imperialUnit: String?,
        callback: (String) -> Unit
    ) = ImperialUnitChangeDialog(context, entity.units.toMutableList(), imperialUnit ?: entity.units[0], callback)
}
