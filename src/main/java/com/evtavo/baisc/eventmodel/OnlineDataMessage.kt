package com.evtavo.baisc.eventmodel

import com.evtavo.baisc.db.entity.CarLogoEntity

/** The request for the device's ADAS vehicle logos, and the logos found. */
class OnlineDataMessage {
    private var logos: List<CarLogoEntity> = emptyList()

    fun setData(data: List<CarLogoEntity>) {
        logos = data
    }

    fun getData(): List<CarLogoEntity> = logos
}
