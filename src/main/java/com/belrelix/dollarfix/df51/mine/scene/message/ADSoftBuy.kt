package com.belrelix.dollarfix.df51.mine.scene.message

import com.evtavo.baisc.api.download.bean.GoodsBean

/** The combo goods row of the store. */
class ADSoftBuy(val list: List<GoodsBean>)
