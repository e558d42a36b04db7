package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken
import com.example.home_bbs_module.bean.DynamicListBean

/**
 * Keeps the generic type DynamicListBean at runtime for the converter.
 */
internal class DynamicListTypeToken : TypeToken<DynamicListBean>()
