/*
 * Handles a pick from a comment's popup menu by matching the chosen label's text. Delete opens a
 * confirmation dialog wired to InitRvDeleteConfirm, Report opens a web report page, and Copy does
 * nothing here.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.utils.startWebForUrl
import kotlin.jvm.internal.Ref

internal class InitRvPopupMenu(
    private val stringArray: List<String>,
    private val scene: DynamicRichEditorDetailsScene,
    private val id: Ref.LongRef,
    private val userID: Ref.ObjectRef<String>,
    private val position: Int
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Labels are compared as exact strings, so a label with any other text or case matches no
        // branch and the pick is ignored.
        if (stringArray[index] == "Copy") {
            //1.复制
        } else if (stringArray[index] == "Delete") {
            //删除
            scene.showXpopupIsDestroyOnDismiss(
                CenterCustomDialog(scene.requireActivity())
                    .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                    .setMsg(com.evtavo.baseres.R.string.are_you_sure_to_delete_the_post)
                    .setOk(com.evtavo.baseres.R.string.comfirm)
                    .setOnActionListener(
                        InitRvDeleteConfirm(
                            scene,
                            id,
                            position
                        )
                    ),
                false
            )
        } else if (stringArray[index] == "Report") {
            //2.举报 这里用h5
            if (!scene.checkIsLogin()) {
                // Without a login, the scene pushes the login scene and returns before any report
                // URL is built.
                scene.pushScene("m.Login")
                return
            }
            // The query is appended to H5_REPORT with reportType fixed at 4, and the values are
            // read from the refs at click time.
            val url =
                "${H5_REPORT}reportCode=${id.element}&reportType=4&reportUserId"+
                        "=${userID.element}&reportUserName=${userID.element}"
            scene.startWebForUrl(url, "", "Report")
        }

    }
}
