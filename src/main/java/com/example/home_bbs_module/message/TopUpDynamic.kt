package com.example.home_bbs_module.message

/**
 * 首页 置顶 取消置顶动态
 * */
class TopUpDynamic(
    var communityId: String,
    var newId: String,
    var type:String
)
