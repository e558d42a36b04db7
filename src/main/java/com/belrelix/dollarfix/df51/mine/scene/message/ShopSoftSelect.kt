package com.belrelix.dollarfix.df51.mine.scene.message

/** Row of the region filter above the software list; the type alone identifies it. */
class ShopSoftSelect
