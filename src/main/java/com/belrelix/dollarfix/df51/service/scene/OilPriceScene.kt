package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/** The fuel price last stored for the user's region (the one the diagnosis tab shows). */
class OilPriceScene : BaseScene() {
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        TextView(requireActivity()).apply {
            gravity = Gravity.CENTER
            textSize = 24f
            text = SPUtils.getInstance().getString("OIL_PRICE", "--")
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setTitle(getString(R.string.real_time_oil_price))
    }
}
