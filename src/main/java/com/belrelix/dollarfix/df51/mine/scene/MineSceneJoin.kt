package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.DeviceListDao
import com.evtavo.baisc.db.roomdao.ThinkReportDao
import com.evtavo.baisc.http.url.THINK_CAR_USER_HOST
import com.evtavo.baisc.utils.lang.LangManager

/** The saved reports' table, opened when a scene first needs it. */
internal fun createThinkReportDao(): ThinkReportDao = EvtaVoDBManager.getDb().getThinkReportDao()

/** The user's devices' table. */
internal fun createDeviceListDao(): DeviceListDao = EvtaVoDBManager.getDb().getCarDeviceListDao()

internal fun createCarDeviceListDao(): DeviceListDao = createDeviceListDao()

internal fun deviceListDaoInit(): DeviceListDao = createDeviceListDao()

/** The binding of the included layout whose root has [id] in this scene's view, or null. */
internal fun <T : ViewDataBinding> MvvmScene<*>.bindView(id: Int): T? =
    binding?.root?.findViewById<View>(id)?.let { DataBindingUtil.bind<T>(it) }

/** The agreement texts by id and language (AboutUsScene.getAgreement). */
internal val API_GET_AGREEMENT = THINK_CAR_USER_HOST + "api/get/agreement"

/** The language the agreement texts are asked in. */
internal fun getLocalPatch(): String = LangManager.getLanguage()
