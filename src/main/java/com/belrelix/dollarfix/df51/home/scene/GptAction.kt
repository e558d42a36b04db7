/*
 * Forwards the tap to the scene's goToGpt and adds no logic of its own.
 */
package com.belrelix.dollarfix.df51.home.scene

class GptAction: () -> Unit  {
    private var scene: TabHomeScene
    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke() {
        scene.goToGpt()
    }

}
