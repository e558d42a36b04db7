package com.example.home_bbs_module.messenger

import com.drake.net.request.UrlRequest
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1

/**
 * 转换方式配置
 *
 */
internal val ShowLuckBeanConfig: UrlRequest.() -> Unit = {
    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
}
