/*
 * Fills a shared InfoGlobalUtil panel with one of three preset states: no data, communication
 * failure, or detection failed. Each setter begins the builder chain with reset(), fills icon and
 * text slots, calls build(), and then makes the root background transparent. A null panel makes
 * the call do nothing. The two failure states add clickable links in tv4, and their keys route
 * either to the connection guide or to feedback through a BaseScene.
 */
package com.belrelix.dollarfix.basic.util

import android.graphics.Color
import com.belrelix.dollarfix.basic.event.GoAnySceneEvent
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

object InfoGeneralUtil {
    /**
     * If no data could be obtained
     */
    fun setNoDataObtainInfo(infoGlobalUtil: InfoGlobalUtil?) {
        infoGlobalUtil?.let {
            it.reset().setIconImageRes(
                R.drawable.icon_no_data
            ).setText(
                InfoGlobalUtil.Ids.tv2Id,
                R.string.no_data_obtained
            ).build().setBackgroundColor(InfoGlobalUtil.Ids.root, Color.TRANSPARENT)
        }

    }

    /**
     * If Communication Failure :
     */
    fun setCommunicationFailureInfo(infoGlobalUtil: InfoGlobalUtil?, baseScene: BaseScene) {
        infoGlobalUtil?.let {
            // tv4 is given an empty string before its spannable text is set. The click lambda only
            // reacts to the key "0", so any other key does nothing here.
            it.reset().setText(
                InfoGlobalUtil.Ids.tv1Id,
                R.string.communication_failure_title
            ).setText(
                InfoGlobalUtil.Ids.tv3Id,
                R.string.communication_failure_msg
            ).setText(InfoGlobalUtil.Ids.tv4Id, "").setTV4Style(InfoGlobalUtil.TV4Style.Shapebg).setSpannableText(
                InfoGlobalUtil.Ids.tv4Id, { s ->
                    when (s) {
                        "0" -> {
                            submitFeedback(baseScene)
                        }
                    }
                }, R.string.submit_feedback, arrayOf(R.string.submit_feedback)
            ).build().setBackgroundColor(InfoGlobalUtil.Ids.root, Color.TRANSPARENT)
        }

    }

    /**
     * If detect failed scene:
     */
    fun setDetectFailedInfo(infoGlobalUtil: InfoGlobalUtil?, baseScene: BaseScene) {
        infoGlobalUtil?.let {
            it.reset().setIconImageRes(
                R.drawable.icon_detected_failed
            ).setText(
                InfoGlobalUtil.Ids.tv2Id,
                R.string.detection_failed
            ).setText(
                InfoGlobalUtil.Ids.tv3Id,
                R.string.please_check_detection_tip
            ).setTV4Style(InfoGlobalUtil.TV4Style.Shapebg).setSpannableText(
                InfoGlobalUtil.Ids.tv4Id,
                {
                    // The key "0" opens the connection guide, and any other key falls through to
                    // feedback.
                    when (it) {
                        "0" -> {
                            howToConnectDevice(baseScene)
                        }
                        else -> {
                            submitFeedback(baseScene)
                        }
                    }
                },
                R.string.detection_failed_tip_operation,
                arrayOf(
                    R.string.how_to_connect_device,
                    R.string.submit_feedback
                )
            ).build().setBackgroundColor(
                InfoGlobalUtil.Ids.root,
                Color.TRANSPARENT
            )
        }

    }


    /**
     * For How To Connect Device scene
     */
    private fun howToConnectDevice(baseScene: BaseScene) {
        // Pushes the connection-guide route over the current scene.
        baseScene.pushScene("h.HOW_TO_CONNECT")
    }

    /**
     * Navigate to the feedback page.
     */
    fun submitFeedback(baseScene: BaseScene) {
        // Pops the current scene first, then posts a GoAnySceneEvent with the feedback route,
        // leaving the navigation to whatever handles that event.
        baseScene.pop()
        GoAnySceneEvent(
            "m.FEEDBACK"
        ).post()
    }

}
