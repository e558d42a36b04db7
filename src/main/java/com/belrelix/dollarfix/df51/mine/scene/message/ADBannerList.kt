package com.belrelix.dollarfix.df51.mine.scene.message

import com.evtavo.baisc.api.download.bean.Advertising

/** The store's banner ads (type 1), shown in the banner at the top. */
class ADBannerList(val list: MutableList<Advertising>)
