package com.belrelix.dollarfix.df51.mine.scene.message

import com.evtavo.baisc.api.download.bean.Advertising

/** The store's two top tiles (ads of type 4 and 5). */
class ADTopList(val list: MutableList<Advertising>)
