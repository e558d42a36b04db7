package com.belrelix.dollarfix.df51.mine.scene.message

import com.evtavo.baisc.api.download.bean.GoodsBean

/** The hot list rows and the recommended ("Rev Up") goods banner of the store. */
class ADHotAndRevBuy(val hot: List<GoodsBean>, val rev: List<GoodsBean>)
