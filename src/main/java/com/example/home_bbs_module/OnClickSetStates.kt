/*
 * Maps a chosen option to a post state, showing loading before each request. Index 0 sends
 * SetDynamicStates with 1, and any other index sends it with 2.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.message.SetDynamicStates
import com.evtavo.baisc.utils.showLoading

internal class OnClickSetStates(private val scene: DynamicRichEditorDetailsScene) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // When binding is null, no loading is shown and nothing is sent.
        if (scene.binding != null) {
            scene.showLoading()
            when (index) {
                0 -> {
                    scene.mMessenger.input(SetDynamicStates(scene.id, 1))
                }

                else -> {
                    scene.mMessenger.input(SetDynamicStates(scene.id, 2))
                }
            }
        }
    }
}
