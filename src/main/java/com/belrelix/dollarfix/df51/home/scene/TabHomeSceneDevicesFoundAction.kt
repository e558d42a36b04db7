/*
 * Fills an InfoGlobalUtil notice for a newly found device with a title, the device name centred, a
 * connect button and an icon built from the event. Closing only dismisses the scene's new-device
 * dialog. The action button also dismisses it, then passes the scene and event to
 * preparePermissions through TabHomeSceneDevicesFoundPermissionAction.
 */
package com.belrelix.dollarfix.df51.home.scene

import android.view.Gravity
import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baseres.R

internal class TabHomeSceneDevicesFoundAction(
    private val event: DNDDevicesFoundEvent,
    private val scene: TabHomeScene,
) : (InfoGlobalUtil) -> Unit {
    override fun invoke(it: InfoGlobalUtil) {
        it.setText(InfoGlobalUtil.Ids.tv2Id, R.string.find_new_device)
            .setText(InfoGlobalUtil.Ids.tv3Id, event.name)
            .setTextGravity(InfoGlobalUtil.Ids.tv3Id, Gravity.CENTER)
            .setText(InfoGlobalUtil.Ids.actionId, R.string.connect_now_ext)
            .setIconImage(TabHomeSceneDevicesFoundIcon(event))
            .setOnClickListener(InfoGlobalUtil.Ids.closeId) {
                // Both handlers use ?. on newDeviceDlg, so a dialog the scene has already cleared
                // is skipped without error.
                scene.newDeviceDlg?.dismiss()
            }.setOnClickListener(InfoGlobalUtil.Ids.actionId) {
                scene.newDeviceDlg?.dismiss()
                scene.preparePermissions(TabHomeSceneDevicesFoundPermissionAction(scene, event))
            }
    }
}
