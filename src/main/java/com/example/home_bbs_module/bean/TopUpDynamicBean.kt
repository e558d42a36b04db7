/*
 * Holds one mutable integer type, which defaults to 1 when no value is passed.
 */
package com.example.home_bbs_module.bean

data class TopUpDynamicBean(
    var type:Int = 1
)
