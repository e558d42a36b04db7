/*
 * Builds a scrolling text of the makes and models that the coverage data lists for the function id
 * passed as "modelName". The title is the installed package's name, or else the function's name
 * from the coverage data.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.CarIconUtils

/**
 * The vehicles covered by one maintenance function (argument "modelName": its software package
 * id, e.g. an AdBlue reset): each make with its models, from the coverage data.
 */
class AdBlueResetScene : BaseScene() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val id = arguments?.getString("modelName").orEmpty()
        val coverage = VehicleCoverage.get(requireSceneContext())
        val makes = coverage.makesWith(id)
        val text = TextView(requireSceneContext()).apply {
            setPadding(40, 30, 40, 30)
            textSize = 16f
            // Each make is a paragraph: the make on one line, then one bulleted model per line,
            // with a blank line between makes.
            text = if (makes.isEmpty()) getString(com.evtavo.baseres.R.string.not_support_vehicle)
            else makes.entries.joinToString("\n\n") { (make, models) -> make + "\n" + models.joinToString("\n") { "• $it" } }
        }
        // The text is wrapped in a ScrollView because the list of makes can be longer than the
        // screen.
        return ScrollView(requireSceneContext()).apply { addView(text) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same argument is read again here; the id is not kept between the two callbacks.
        val id = arguments?.getString("modelName").orEmpty()
        val soft = CarIconUtils.getInstance().getSoftBySoftPackageId(id)
        // An empty or missing package name falls back to the coverage name, and that in turn falls
        // back to the id itself.
        toolbar.setTitle(soft?.softName?.ifEmpty { null } ?: VehicleCoverage.get(requireSceneContext()).functionName(id))
    }
}
