/*
 * Turns translation progress reports into UI updates for a scene. When progress reaches 100, it
 * publishes the translated map to the scene and closes the loading dialog. On any failure report,
 * it shows a toast and closes the dialog instead. Both paths run on the main thread through
 * ThreadUtils and set TranslateUtils.isFinishTranslate back to true.
 */
package com.evtavo.diagnosebase.utils.translate

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.wiget.LoadDialog
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.tt.diagnosebases.R

/**
 * Implements the (Int, Int) -> Unit function type so it can be passed directly as the progress
 * callback of TranslateUtils.translate.
 */
internal class DoTranslateCallback(private val scene: BaseScene, private val finishTranslateCallback: (() -> Unit)?) : (Int, Int) -> Unit {
    override fun invoke(type: Int, currentProgress: Int) {
        // Every other type, including MSG_TRANSLATE_FAIL, takes the failure branch.
        if (type == TranslateUtils.MSG_UPDATE_PROGRESS) {
            // Progress reports below 100 are ignored, so the dialog stays open until the last item
            // has been reported.
            if (currentProgress == 100) {
                // 进度完成后的回调
                //更新数据
                //关闭进度圈
                try {
                    ThreadUtils.runOnUiThread(Runnable {
                        TranslateUtils.isFinishTranslate = true
                        scene.isTranslate = true
                        // The flags are set before translateFinish runs, so the scene already sees
                        // the translation as finished when it receives the shared map.
                        scene.translateFinish(TranslateUtils.getTranslateMap())
                        finishTranslateCallback?.invoke()
                        try {
                            // An IllegalStateException from getting the activity or dismissing the
                            // dialog is printed and swallowed, so the state updates above still
                            // stand.
                            LoadDialog.dismiss(scene.requireActivity())
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    })
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        } else { //翻译失败 提示翻译失败
            try {
                ThreadUtils.runOnUiThread(Runnable {
                    TranslateUtils.isFinishTranslate = true
                    ToastUtils.showShort(R.string.diag_translation_failure)
                    try {
                        LoadDialog.dismiss(scene.requireActivity())
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                })
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

}
