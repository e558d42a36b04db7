package com.belrelix.dollarfix.df51.mine.scene.adapter

import com.belrelix.dollarfix.df51.mine.R
import com.drake.brv.BindingAdapter

/** The demo page's list: one scene_demo_adapter row per text. */
class DemoAdapter : BindingAdapter() {
    init {
        addType<String>(R.layout.scene_demo_adapter)
    }
}
