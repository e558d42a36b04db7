/*
 * Answers an OnlineDataMessage with ADAS car logo rows for this device's serial number in the
 * current language. CN and EN are queried directly. Any other language gets its own rows plus the
 * English rows it lacks. The combined list is deduplicated by carId before sendResult returns it.
 */
package com.evtavo.baisc.eventmodel

import androidx.lifecycle.scopeLife
import com.kunminx.architecture.data.config.utils.KeyValueProvider
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.config.DeviceConfig
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.CarLogoEntity
import com.evtavo.baisc.utils.AndroidToLan
import com.evtavo.baisc.utils.ListUtils
import com.evtavo.baisc.utils.lang.LangManager

class ADASCarInfoMessenger : MviDispatcher<OnlineDataMessage>() {
    /**
     * Read once per messenger; its sn() supplies the serial number for every logo query.
     */
    var device: DeviceConfig = KeyValueProvider.get(DeviceConfig::class.java)
    /**
     * The reply is not sent here but later, from inside the block launched by getADASData.
     */
    override fun onHandle(intent: OnlineDataMessage) {
        super.onHandle(intent)
        getADASData(intent)
    }

    private fun getADASData(intent: OnlineDataMessage) {
        scopeLife {
            val list = mutableListOf<CarLogoEntity>()
            val country = LangManager.countryByLan()
            val stringLanguage = AndroidToLan.toLan(country)
            // Compared ignoring case, so "cn" or "En" take the direct path; any other code, such
            // as "FR", gets the merged list.
            if(stringLanguage.equals("CN",true)|| stringLanguage.equals("EN",true)){
                list.addAll(EvtaVoDBManager.db.getCarLogoDao()
                    .getADASData(device.sn().get(), true, stringLanguage))
            }else{
                list.addAll(getMinorLanguageCarLogo(stringLanguage))
            }
            // Entries with equal carId count as duplicates, so a car found in both the language
            // rows and the English rows appears once.
            intent.setData(
                ListUtils.duplicationElimination(
                    list,
                    compare = { t1, t2 -> t1?.carId.equals(t2?.carId) }
                ))
            sendResult(intent)
        }
    }


    // Logos for the given language, followed by the English ones it does not already contain
    private suspend fun getMinorLanguageCarLogo(language: String): MutableList<CarLogoEntity> {
        val tempList = mutableListOf<CarLogoEntity>()
        val list =
            EvtaVoDBManager.db.getCarLogoDao()
                .getADASData(device.sn().get(), true, language)
        val enList =
            EvtaVoDBManager.db.getCarLogoDao()
                .getADASData(device.sn().get(), true, "EN")
        tempList.addAll(list)
        // The English result is cast so that matches can be removed in place; contains relies on
        // CarLogoEntity's equals, not on carId.
        val iterator = (enList as MutableList<CarLogoEntity>).iterator()
        while (iterator.hasNext()) {
            if (list.contains(iterator.next())) {
                iterator.remove()//ArrayList中的remove()可以删完
            }
        }
        // The language rows come first, followed by the remaining English rows.
        tempList.addAll(enList)
        return tempList;
    }
}
