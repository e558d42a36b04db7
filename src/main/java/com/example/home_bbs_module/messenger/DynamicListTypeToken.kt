/*
 * Captures DynamicListBean as a reflective type, the same way ClickFollowForOtherTypeToken
 * captures String.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken
import com.example.home_bbs_module.bean.DynamicListBean

class DynamicListTypeToken: TypeToken<DynamicListBean>() {

}
