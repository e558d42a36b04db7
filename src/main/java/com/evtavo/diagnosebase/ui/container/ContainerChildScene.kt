package com.evtavo.diagnosebase.ui.container

import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.toolbar.bar.ITitleBarInterface

/** A diagnosis screen shown inside a [ContainerScene], under the container's title bar. */
abstract class ContainerChildScene : BaseScene() {
    val containerToolbar: ITitleBarInterface?
        get() = (parentScene as? ContainerScene)?.containerToolbar

    override fun initView() {}
}
