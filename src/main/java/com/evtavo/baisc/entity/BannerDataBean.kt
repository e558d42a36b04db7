package com.evtavo.baisc.entity

/** A banner page: its picture, its title and its kind of view. */
data class BannerDataBean(
    var imageUrl: String = "",
    var title: String = "",
    var viewType: Int = 0,
)
