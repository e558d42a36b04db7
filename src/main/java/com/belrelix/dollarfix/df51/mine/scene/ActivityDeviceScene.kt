package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SnRegisterFragmentBinding
import com.belrelix.dollarfix.df51.mine.dialog.SnRegisterSuccessDialog
import com.belrelix.dollarfix.df51.mine.dialog.SnRegisterTipDialog
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.http.url.ACTIVE_DEVISE
import com.evtavo.baisc.utils.CarIconUtils
import com.xiaojinzi.component.impl.Router

/**
 * Activates a device for the account (route m.activity_device): the serial number, prefilled from
 * the "sn" argument, goes to ACTIVE_DEVISE. On success the device the server answers is stored in
 * the device table, the success sheet shows and the scene pops with the serial number as its
 * result; a refusal shows the server's message in the tip sheet and stores nothing.
 */
class ActivityDeviceScene : MvvmScene<SnRegisterFragmentBinding>() {

    private var sn = ""

    private val deviceListDao: DeviceListDao by lazy { deviceListDaoInit() }

    override fun initViewModel() {
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        sn = bundle.getString("sn").orEmpty()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.sn_register_fragment)
    }

    override fun initEvent() {
        super.initEvent()
        toolbar.setTitle(com.evtavo.baseres.R.string.activate_device)
        binding?.apply {
            etSn.setText(sn)
            btnConfirm.setOnClickListener { activate(etSn.text.toString().trim()) }
        }
    }

    private fun activate(sn: String) {
        if (sn.isEmpty()) {
            showXpopup(SnRegisterTipDialog(requireActivity(), getString(com.evtavo.baseres.R.string.enter_device_sn)))
            return
        }
        scopeNetLife {
            val device = Post<DeviceListEntity>(ACTIVE_DEVISE) { param("deviceSn", sn) }.await()
            // a device already stored keeps its software list and Bluetooth address
            deviceListDao.getEntityByDeviceSn(device.deviceSn)?.let {
                device.softList = it.softList
                device.address = it.address
            }
            deviceListDao.insertSerialEntity(device)
            CarIconUtils.getInstance().notifyAllDevice()
            showXpopup(SnRegisterSuccessDialog(requireActivity()) { finish(device.deviceSn, it == 2) }, false)
        }.catch {
            showXpopup(SnRegisterTipDialog(requireActivity(), it.message.orEmpty()))
        }
    }

    /** Pops with the serial number as the result; [download] then opens the software downloads. */
    private fun finish(sn: String, download: Boolean) {
        val navigation = requireNavigationScene()
        navigation.setResult(this, sn)
        navigation.pop()
        if (download) Router.with("m.CAR_DOWNLOAD").navigateScene()?.let { navigation.push(it) }
    }
}
