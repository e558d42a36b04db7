/*
 * Resolves the "m.diagnose" route to a scene and pushes it onto the home scene's navigation scene;
 * if the router returns null, nothing is pushed.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.bytedance.scene.ktx.requireNavigationScene
import com.xiaojinzi.component.impl.Router

class DiagnoseSceneAction : () -> Unit {
    private var scene: TabHomeScene
    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke() {
        val targetkScene = Router.with("m.diagnose").navigateScene()
        targetkScene?.run { scene.requireNavigationScene().push(targetkScene) }
    }

}
