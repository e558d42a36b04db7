package com.belrelix.dollarfix.df51.mine.scene.message

/** Row of the store's category icons; the type alone identifies it. */
class ShopIconTop
