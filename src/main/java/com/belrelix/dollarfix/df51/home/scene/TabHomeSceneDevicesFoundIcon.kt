package com.belrelix.dollarfix.df51.home.scene

import android.widget.ImageView
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent

/** The found-device dialog keeps its device picture, described by the adapter's name. */
internal class TabHomeSceneDevicesFoundIcon(
    private val event: DNDDevicesFoundEvent,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        it.contentDescription = event.name
    }
}
