package com.belrelix.dollarfix.df51.home.scene.coverage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.constants.getSupportMake

/** Vehicle coverage: the makes whose vehicles the app diagnoses, one a row. */
class VehicleCoverageScene : BaseScene() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireActivity()).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * requireActivity().resources.displayMetrics.density).toInt()
        for (make in getSupportMake()) {
            list.addView(TextView(requireActivity()).apply {
                text = make
                textSize = 16f
                setPadding(pad, pad / 2, pad, pad / 2)
            })
        }
        return ScrollView(requireActivity()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle("Vehicle coverage")
    }

    companion object {
        fun newInstance(): VehicleCoverageScene {
            val scene = VehicleCoverageScene()
            scene.arguments = Bundle()
            return scene
        }
    }
}
