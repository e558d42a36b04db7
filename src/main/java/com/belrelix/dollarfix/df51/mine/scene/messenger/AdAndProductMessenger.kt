package com.belrelix.dollarfix.df51.mine.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.df51.mine.scene.message.ErrorBean
import com.belrelix.dollarfix.df51.mine.scene.message.GetAllSoftAndAd
import com.belrelix.dollarfix.df51.mine.scene.message.GetSoft
import com.belrelix.dollarfix.df51.mine.scene.message.ResultSoftList
import com.drake.net.Get
import com.evtavo.baisc.api.download.bean.AdBean
import com.evtavo.baisc.api.download.bean.CarIconData
import com.evtavo.baisc.api.download.bean.GoodsData
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.http.url.APP_DIAG_AD_LIST
import com.evtavo.baisc.http.url.APP_DIAG_SOFTWARE_LIST
import com.evtavo.baisc.http.url.THINK_SHOP_GOOD_LIST
import com.evtavo.baisc.utils.CarIconUtils

/**
 * The store's requests for a device: its ads (AdBean), goods (GoodsData) and software list
 * (ResultSoftList, or ErrorBean(1) when it fails). A failed ad or goods request answers empty, so
 * the store still shows the software.
 */
class AdAndProductMessenger : MviDispatcher<Any>() {

    override fun onHandle(intent: Any) {
        when (intent) {
            is GetAllSoftAndAd -> {
                scopeNetLife {
                    sendResult(Get<AdBean>(APP_DIAG_AD_LIST) { param("sn", intent.sn) }.await())
                }.catch { sendResult(AdBean(emptyList())) }
                scopeNetLife {
                    sendResult(Get<GoodsData>(THINK_SHOP_GOOD_LIST) { param("sn", intent.sn) }.await())
                }.catch { sendResult(GoodsData()) }
                getSoft(intent.sn)
            }
            is GetSoft -> getSoft(intent.sn)
        }
    }

    /** The packages of [sn] as the server lists them, with its purchase and expiry state. */
    private fun getSoft(sn: String) {
        scopeNetLife {
            val result = Get<CarIconData>(APP_DIAG_SOFTWARE_LIST) { param("sn", sn) }.await()
            val list = result.list.mapTo(ArrayList()) { soft ->
                SoftPackageEntity().also {
                    it.sn = sn
                    it.sku = soft.sku.ifEmpty { result.softProductList?.sku.orEmpty() }
                    CarIconUtils.getInstance().setCarSoftInfo(soft, it)
                }
            }
            sendResult(ResultSoftList(list))
        }.catch { sendResult(ErrorBean(1, it.message.orEmpty())) }
    }
}
