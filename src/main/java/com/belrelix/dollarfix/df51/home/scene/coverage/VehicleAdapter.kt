/*
 * Vehicle list for the coverage pickers: each row shows a bean's name, coloured where its
 * inputIndex matched.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.MatchAdapter
import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.VehicleCoverageBean

class VehicleAdapter : MatchAdapter<VehicleCoverageBean>({ it.name }, { it.inputIndex })
