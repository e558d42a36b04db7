package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.reflect.TypeToken

/**
 *
 * @ClassName:      MakeSaleOrderStringToken
 */
class MakeSaleOrderStringToken : TypeToken<String>()
