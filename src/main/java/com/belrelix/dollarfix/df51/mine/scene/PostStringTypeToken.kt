/*
 * Captures String as a runtime Type for postStringRequest's converter.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.reflect.TypeToken

internal class PostStringTypeToken : TypeToken<String>()
