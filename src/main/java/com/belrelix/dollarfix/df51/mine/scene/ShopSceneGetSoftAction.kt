/*
 * Each invocation calls showLoading on the scene, then sends a GetSoft message built from the
 * scene's currentSn through its mMessenger.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.df51.mine.scene.message.GetSoft
import com.evtavo.baisc.utils.showLoading

class ShopSceneGetSoftAction(private val scene: ShopScene) :
    Function0<Unit> {
    override fun invoke() {
        scene.showLoading()
        scene.mMessenger.input(GetSoft(scene.currentSn))
    }
}
