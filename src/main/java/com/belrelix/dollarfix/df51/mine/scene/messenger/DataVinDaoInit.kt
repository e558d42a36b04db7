package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.DataVinDao

/** The VIN to make cache, opened when the messenger first needs it. */
internal fun dataVinDaoInit(): DataVinDao = EvtaVoDBManager.getDb().getDataVinDao()
