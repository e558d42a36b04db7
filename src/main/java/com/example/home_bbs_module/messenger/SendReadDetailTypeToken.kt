/*
 * Captures String as a runtime Type for a response converter.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken

internal class SendReadDetailTypeToken : TypeToken<String>()
