/*
 * Captures String as a reflected Type for the converter in fetchString.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
