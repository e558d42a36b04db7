package com.belrelix.dollarfix.df51.mine.scene.message

/** Requests the store's ads, goods and the software list of the device [sn]. */
class GetAllSoftAndAd(val sn: String)
