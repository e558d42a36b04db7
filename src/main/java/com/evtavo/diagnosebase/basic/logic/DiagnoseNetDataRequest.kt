/*
 * Runs two HTTP GETs in coroutines from scopeNetLife on an owner that wraps the given lifecycle.
 * Each method maps the server's bean to the model the diagnosis expects and hands it to its
 * callback. Any failure is logged and turned into a null or unsuccessful result instead of being
 * thrown to the caller.
 */
package com.evtavo.diagnosebase.basic.logic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.api.download.bean.CarIconData
import com.evtavo.baisc.entity.DataVinBean
import com.evtavo.baisc.http.url.APP_DIAG_SOFTWARE_LIST
import com.evtavo.baisc.http.url.GET_AUTO_CODE_BY_VIN
import com.evtavo.diagnosebase.bean.AutoCarBean
import com.evtavo.diagnosebase.bean.NewSoftListModel
import com.evtavo.connect.physics.utils.MLog

/** The web requests of a diagnosis, tied to [lifecycle]: each answer reaches its callback unless it ended first. */
class DiagnoseNetDataRequest(private val lifecycle: Lifecycle) {
    /**
     * A minimal LifecycleOwner that lets scopeNetLife be used with a plain Lifecycle; it always
     * reports the lifecycle given to the constructor.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = this@DiagnoseNetDataRequest.lifecycle
    }

    /**
     * The vehicle of [vin] (its make, model, year and package), or null when the server knows none;
     * [softIds] are the packages the vehicle's own search found.
     */
    fun getVinByAutoSearch(sn: String?, vin: String?, softIds: String?, refresh: Boolean, type: Int = 0, result: (AutoCarBean?) -> Unit) {
        owner.scopeNetLife {
            // Only vin is sent; sn, softIds, refresh and type play no part in the request.
            val found = Get<DataVinBean>(GET_AUTO_CODE_BY_VIN) { param("vin", vin) }.await()
            result(AutoCarBean().apply {
                ctAutoCodeResult = AutoCarBean.AiDiagnoseBean().apply {
                    // An empty VIN from the server falls back to the one asked for.
                    vinCode = found.vin.ifEmpty { vin }
                    carBrand = found.car_brand
                    carModel = found.car_model
                    year = found.year
                    autoCode = found.auto_code
                    // The single match is repeated as the only entry of modelInfos, so screens
                    // that choose from a list get exactly one choice.
                    modelInfos = mutableListOf(AutoCarBean.AiDiagnoseBean.CarModel().also {
                        it.carModel = found.car_model
                        it.year = found.year
                        it.carVender = found.car_brand
                        it.autoCode = found.auto_code
                    })
                }
            })
        }.catch {
            MLog.e(TAG, "no vehicle for VIN $vin: $it")
            // Any failure, whether a network error or an answer that cannot be read, reports null,
            // just as when the server knows no vehicle.
            result(null)
        }
    }

    /** The newest packages of the device [sn] as a NewSoftListModel (only [packageId]'s when given). */
    fun getLatestDownloadSoftList(sn: String?, languageId: String?, packageId: String?, result: (Any?) -> Unit) {
        owner.scopeNetLife {
            val data = Get<CarIconData>(APP_DIAG_SOFTWARE_LIST) { param("sn", sn) }.await()
            // A null or empty packageId keeps every entry; otherwise ids match ignoring case, so
            // "abc" keeps "ABC".
            val list = data.list.filter { packageId.isNullOrEmpty() || it.softPackId.equals(packageId, true) }
            result(NewSoftListModel().apply {
                success = true
                this.result = list.map {
                    // An empty downloadLink falls back to link and an empty size to "0";
                    // softPackId fills two of the fields.
                    NewSoftListModel.ResultDTO(it.downloadLink.ifEmpty { it.link }, it.softPackId, it.size.ifEmpty { "0" }, it.softPackId,
                        it.softName, "1", languageId, it.versionNo, it.versionDetailId, it.freeUseEndTime, "")
                }
            })
        }.catch {
            MLog.e(TAG, "no software list for $sn: $it")
            // A failure gives a model with success false and no list, so callers must check
            // success before reading result.
            result(NewSoftListModel().apply { success = false })
        }
    }

    companion object {
        private const val TAG = "DiagnoseNetDataRequest"
    }
}
