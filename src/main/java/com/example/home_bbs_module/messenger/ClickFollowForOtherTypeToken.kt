/*
 * Captures String as the reflective type that ClickFollowForOtherJob passes to the converter.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken

class ClickFollowForOtherTypeToken: TypeToken<String>() {

}
