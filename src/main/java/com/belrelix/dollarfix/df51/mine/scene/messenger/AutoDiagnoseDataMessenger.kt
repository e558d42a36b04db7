/*
 * Turns incoming intents into network requests for diagnostic purchase and order checks and for
 * VIN brand lookup, and publishes each outcome through sendResult. onHandle picks one private
 * method per intent type, and each method runs its request inside scopeNetLife. The purchase and
 * order methods parse the reply with Gson into a DriverBuyBean tagged with a type from 1 to 5, so
 * receivers can tell which request answered. When the body is empty or the request throws, they
 * send a default bean instead, so the caller still gets a result. VIN lookups store server results
 * in Room through dataVinDao and read that cache back when offline or when the request fails.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import android.text.TextUtils
import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.df51.mine.scene.message.CheckDriverReset
import com.belrelix.dollarfix.df51.mine.scene.message.DriverBuyFirst
import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrder
import com.belrelix.dollarfix.df51.mine.scene.message.DriverCheckOrderRenew
import com.belrelix.dollarfix.df51.mine.scene.message.DriverMakeSaleOrder
import com.belrelix.dollarfix.df51.mine.scene.message.GetDriverVinList
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.db.roomdao.DataVinDao
import com.evtavo.baisc.entity.DataVinBean
import com.evtavo.baisc.entity.DriverBuyBean
import com.evtavo.baisc.entity.DriverVinInfoBean
import com.evtavo.baisc.http.url.DRIVER_BUY_DEVICE
import com.evtavo.baisc.http.url.DRIVER_CHECK_ORDER
import com.evtavo.baisc.http.url.DRIVER_CHECK_RENEW
import com.evtavo.baisc.http.url.DRIVER_CHECK_RESET_BUY
import com.evtavo.baisc.http.url.DRIVER_MAKE_ORDER
import com.evtavo.baisc.http.url.DRIVER_VIN_LIST
import com.evtavo.diagnosebase.utils.CommonUtils

class AutoDiagnoseDataMessenger : MviDispatcher<Any>() {

    /**
     * Built by dataVinDaoInit on first access, so the DAO is only created once a VIN lookup
     * reaches it.
     */
    val dataVinDao: DataVinDao by lazy {
        dataVinDaoInit()
    }

    companion object {
        private const val TAG = "AutoDiagnoseMessenger"
    }

    override fun onHandle(intent: Any) {
        // The base handler runs first; intents of any type not matched below are ignored.
        super.onHandle(intent)
        when (intent) {
            is String -> {
                // a plain string is a VIN; fall back to the local cache when offline
                if (CommonUtils.isNetworkConnected(BaseApplication.getInstance())) {
                    getBrandByVin(intent)
                } else {
                    getBrandByVinDao(intent)
                }
            }
            is DriverBuyFirst -> {
                checkDriverIsBuy(intent)
            }
            is DriverMakeSaleOrder -> {
                makeSaleOrder(intent)
            }
            is DriverCheckOrder -> {
                checkOrder(intent)
            }
            is DriverCheckOrderRenew -> {
                checkOrderRenew(intent)
            }
            is GetDriverVinList -> {
                getDriverVinList(intent)
            }
            is CheckDriverReset -> {
                checkDriverResetBuy(intent)
            }
        }
    }

    private fun checkDriverResetBuy(bean: CheckDriverReset) {
        scopeNetLife {
            // Sends the message itself as the JSON body, unlike the Post methods, which serialize
            // it with Gson first.
            val json = Get<String>(DRIVER_CHECK_RESET_BUY) {
                json(bean)
            }.await()
            var resultData = DriverBuyBean()
            if (!TextUtils.isEmpty(json)) {
                resultData = Gson().fromJson(json, DriverBuyBean::class.java)
            }
            // Tag 5 marks a reset-purchase answer; this path leaves message at its default rather
            // than setting "-100".
            resultData.type = 5
            sendResult(resultData)
        }.catch {
            val resultData = DriverBuyBean()
            resultData.type = 5
            sendResult(resultData)
        }
    }

    private fun getDriverVinList(bean: GetDriverVinList) {
        scopeNetLife {
            val json = Get<String>(DRIVER_VIN_LIST) {
                json(bean)
            }.await()
            // Parsed without an empty check; on any failure the catch below sends a fresh
            // DriverVinInfoBean with free_num set to 10.
            sendResult(Gson().fromJson(json, DriverVinInfoBean::class.java))
        }.catch { throwable: Throwable ->
            sendResult(DriverVinInfoBean().apply { free_num = 10 })
        }
    }

    private fun checkOrderRenew(data: DriverCheckOrderRenew) {
        scopeNetLife {
            val json = Get<String>(DRIVER_CHECK_RENEW) {
                json(data)
            }.await()
            var resultData = DriverBuyBean()
            // "-100" marks "no usable answer"; a non-empty body replaces the whole bean, so the
            // server's own message wins.
            resultData.message = "-100"
            if (!TextUtils.isEmpty(json)) {
                resultData = Gson().fromJson(json, DriverBuyBean::class.java)
            }
            // Set after parsing because the parsed bean replaces the default and does not carry
            // the tag. Tag 4 means renewal check.
            resultData.type = 4
            sendResult(resultData)
        }.catch {
            val resultData = DriverBuyBean()
            resultData.message = "-100"
            resultData.type = 4
            sendResult(resultData)
        }
    }

    private fun checkOrder(data: DriverCheckOrder) {
        scopeNetLife {
            val json = Post<String>(DRIVER_CHECK_ORDER) {
                // The message is turned into a JSON string with Gson before it is passed as the
                // request body.
                json(Gson().toJson(data))
            }.await()
            var resultData = DriverBuyBean()
            resultData.message = "-100"
            if (!TextUtils.isEmpty(json)) {
                resultData = Gson().fromJson(json, DriverBuyBean::class.java)
            }
            // Tag 3 identifies an order-check result, on both the success and the failure path.
            resultData.type = 3
            sendResult(resultData)
        }.catch {
            val resultData = DriverBuyBean()
            resultData.message = "-100"
            resultData.type = 3
            sendResult(resultData)
        }
    }

    private fun makeSaleOrder(data: DriverMakeSaleOrder) {
        scopeNetLife {
            val json = Post<String>(DRIVER_MAKE_ORDER) {
                json(Gson().toJson(data))
            }.await()
            var resultData = DriverBuyBean()
            resultData.message = "-100"
            if (!TextUtils.isEmpty(json)) {
                resultData = Gson().fromJson(json, DriverBuyBean::class.java)
            }
            // Tag 2 identifies a sale-order result; a failure sends the "-100" default with the
            // same tag.
            resultData.type = 2
            sendResult(resultData)
        }.catch {
            val resultData = DriverBuyBean()
            resultData.message = "-100"
            resultData.type = 2
            sendResult(resultData)
        }
    }

    private fun checkDriverIsBuy(data: DriverBuyFirst) {
        scopeNetLife {
            val json = Post<String>(DRIVER_BUY_DEVICE) { json(Gson().toJson(data)) }.await()
            var resultData = DriverBuyBean()
            resultData.message = "-100"
            // Tag 1 is set on the default here and again after parsing, because fromJson returns a
            // new object without it.
            resultData.type = 1
            if (!TextUtils.isEmpty(json)) {
                resultData = Gson().fromJson(json, DriverBuyBean::class.java)
                resultData.type = 1
            }
            sendResult(resultData)
        }.catch {
            val resultData = DriverBuyBean()
            resultData.message = "-100"
            resultData.type = 1
            sendResult(resultData)
        }
    }

    private fun getBrandByVin(vin: String) {
        scopeNetLife {
            // The response is deserialized straight into DataVinBean by the Get converter, not by
            // Gson as above.
            val dataVinInfo = Get<DataVinBean>("http://app.api.example/api/getBrandByVin") {
                param("vin", vin)
            }.await()
            // A server hit is written to the cache before it is sent, so a later offline lookup of
            // the same VIN can find it.
            if (dataVinInfo != null) {
                dataVinDao.insertVinEntity(dataVinInfo)
                sendResult(dataVinInfo)
            } else {
                getBrandByVinDao(vin)
            }
        }.catch {
            // Any request or insert failure falls back to the cached lookup instead of reporting
            // an error.
            getBrandByVinDao(vin)
        }
    }

    private fun getBrandByVinDao(vin: String) {
        scopeNetLife {
            // Only the first matching row is used; no rows, or a query failure, send an empty
            // string as the "not found" result.
            val brandByVinDao = dataVinDao.getDataByVin(vin)
            if (brandByVinDao.isNullOrEmpty()) {
                sendResult("")
            } else {
                sendResult(brandByVinDao[0])
            }
        }.catch {
            sendResult("")
        }
    }
}
