/*
 * Turns vehicle intents into network requests and reports each outcome back through the
 * dispatcher's sendResult. onHandle routes each intent type to one handler, and each handler
 * starts a coroutine with scopeNetLife and awaits a request that has a retry interceptor added.
 * Add and update parse the reply as VehicleVinBean and send SuccessVin or ErrorVin. Listing first
 * merges the server records into the local vehicle table and then sends the list.
 */
package com.belrelix.dollarfix.df51.home.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.entity.VehicleListBean
import com.evtavo.baisc.entity.VehicleVinBean
import com.evtavo.baisc.http.url.VEHICLE_ADD
import com.evtavo.baisc.http.url.VEHICLE_DELETE
import com.evtavo.baisc.http.url.VEHICLE_LIST
import com.evtavo.baisc.http.url.VEHICLE_UPDATE
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.messenger.AddVehicle
import com.evtavo.diagnosebase.messenger.DeleteVehicle
import com.evtavo.diagnosebase.messenger.ErrorVin
import com.evtavo.diagnosebase.messenger.SuccessVin
import com.evtavo.diagnosebase.messenger.UpdateVehicle
import com.evtavo.diagnosebase.messenger.VehicleList

class VehicleChangeMessenger : MviDispatcher<Any>() {
    companion object {
        private const val TAG = "VehicleChangeMessenger"
    }

    /**
     * Lazy, so getDb is not called until a list sync first needs the DAO.
     */
    private val userVehicleDao by lazy {
        EvtaVoDBManager.getDb().userVehicleDao
    }

    /**
     * Intents of any other type match no branch and get only the super call.
     */
    override fun onHandle(intent: Any) {
        super.onHandle(intent)
        when (intent) {
            is AddVehicle -> vehicleAdd(intent)
            is UpdateVehicle -> vehicleUpDate(intent)
            is DeleteVehicle -> vehicleDelete(intent)
            is VehicleList -> vehicleList()
        }
    }

    private fun vehicleAdd(intent: AddVehicle){
        scopeNetLife {
            Post<String>(VEHICLE_ADD) {
                setClient { addInterceptor(RetryInterceptor(3)) }
                json(
                    hashMapOf(
                        "userId" to SPUtils.getInstance().getString("user_id"),
                        "vehicleName" to intent.bean.vehicleName,
                        "vehicleType" to intent.bean.vehicleType,
                        "vin" to intent.bean.vin,
                        "year" to intent.bean.year,
                        "manufacturer" to intent.bean.manufacturer,
                        "softPackageId" to intent.bean.softPackageId
                    )
                )
            }.await().also {
                MLog.e("qdd",it)
                val bean = Gson().fromJson(it, VehicleVinBean::class.java)
                // A code of 0 counts as success. Any other code, for example 1, sends ErrorVin
                // carrying the server's msg.
                if (bean.code == 0){
                    sendResult(SuccessVin())
                }else{
                    sendResult(ErrorVin(bean.msg))
                }

            }
        }.catch {
            // Request and parse failures also become ErrorVin. A null message turns into the text
            // "null" through toString.
            sendResult(ErrorVin(it.message.toString()))
        }

    }

    private fun vehicleUpDate(intent: UpdateVehicle){
        scopeNetLife {
            // The body and reply handling are the same as in vehicleAdd. Only the endpoint
            // differs.
            Post<String>(VEHICLE_UPDATE) {
                setClient { addInterceptor(RetryInterceptor(3)) }
                json(
                    hashMapOf(
                        "userId" to SPUtils.getInstance().getString("user_id"),
                        "vehicleName" to intent.bean.vehicleName,
                        "vehicleType" to intent.bean.vehicleType,
                        "vin" to intent.bean.vin,
                        "year" to intent.bean.year,
                        "manufacturer" to intent.bean.manufacturer,
                        "softPackageId" to intent.bean.softPackageId
                    )
                )
            }.await().also {
                MLog.e("qdd",it)
                val bean = Gson().fromJson(it, VehicleVinBean::class.java)
                if (bean.code == 0){
                    sendResult(SuccessVin())
                }else{
                    sendResult(ErrorVin(bean.msg))
                }

            }
        }.catch {
            sendResult(ErrorVin(it.message.toString()))
        }
    }

    private fun vehicleDelete(intent: DeleteVehicle){
        scopeNetLife {
            Post<String>(VEHICLE_DELETE) {
                setClient { addInterceptor(RetryInterceptor(3)) }
                // The body is the bare id converted to a string, not an object with named fields.
                json(intent.bean.id.toString())
            }.await().also {
                MLog.e("qdd",it)
            }
            // The DeleteVehicle intent itself is sent back as the result once the request
            // completes. The reply text is only logged.
            sendResult(intent)
        }
    }

    private fun vehicleList(){
        scopeNetLife {
            val bean = Get<VehicleListBean>(VEHICLE_LIST) {
                setClient { addInterceptor(RetryInterceptor(3)) }
                param("userId", SPUtils.getInstance().getString("user_id"))
            }.await()

            // The merge runs before sendResult, so the table already holds the merged records when
            // observers get the list.
            initVehicleList(bean)
            sendResult(bean)
        }
    }

    // Stores the server records as online, keeps the local selection and selects the first vehicle when none existed locally
    private fun initVehicleList(intent: VehicleListBean) {
        // This snapshot is read before any insert, so it holds only vehicles stored by earlier
        // syncs. The emptiness check below depends on that.
        var bean = userVehicleDao.getAllVehicle()
        intent.records.forEach {
            it.isOnline = true
            // Records are matched by vin. A record inherits selection only from a stored vehicle
            // that was selected; otherwise its isSelect stays as parsed.
            bean.forEach { it2 ->
                if (it.vin == it2.vin){
                    if (it2.isSelect){
                        it.isSelect = true
                    }
                }
            }
            userVehicleDao.insertUserVehicleEntity(it)
        }
        // Example: nothing was stored and the server returns 2 records. The table is then read
        // again and its first row is marked selected and written back. If vehicles were already
        // stored, no default selection is made.
        if (bean.isNullOrEmpty() && intent.records.isNotEmpty()){
            bean = userVehicleDao.getAllVehicle()
            bean[0].isSelect = true
            userVehicleDao.insertUserVehicleEntity(bean[0])
        }
    }

}
