package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.dao.AddonDeleteEvent

/**
 * The add-on list's delete confirmation: each selected package is marked as not downloaded, as the
 * add-on detail screen does, and leaves the list through AddonDeleteEvent; then edit mode ends.
 */
class DeleteActionListener(private val scene: OemAddOnScene) : OnActionListener {
    override fun onOk(msg: String?, dialog: CenterCustomDialog?) {
        val adapter = scene.softAdapter ?: return
        for (soft in adapter.selectItems.toList()) {
            soft.isDownload = false
            soft.cur_version = ""
            scene.softPackageDao.updateSoft(soft)
            AddonDeleteEvent(soft.softPackId).post()
        }
        adapter.exitEditor()
    }
}
