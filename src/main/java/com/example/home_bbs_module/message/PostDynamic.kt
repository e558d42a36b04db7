package com.example.home_bbs_module.message

import com.example.home_bbs_module.bean.SaveCreateDynamicBean

/** Publishes the post the user wrote. */
data class PostDynamic(val data: SaveCreateDynamicBean)
