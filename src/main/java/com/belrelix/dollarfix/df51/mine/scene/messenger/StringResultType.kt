package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.reflect.TypeToken

/**
 * 保存 String 返回类型信息的 TypeToken
 * */
class StringResultType : TypeToken<String>()
