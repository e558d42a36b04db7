package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.reflect.TypeToken

/**
 *
 * @ClassName:      CheckOrderRenewStringToken
 */
class CheckOrderRenewStringToken : TypeToken<String>()
