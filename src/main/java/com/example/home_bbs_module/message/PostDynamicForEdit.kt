/*
 * Pairs a SaveCreateDynamicBean with a String id, which is empty when the caller omits it.
 */
package com.example.home_bbs_module.message

import com.example.home_bbs_module.bean.SaveCreateDynamicBean

class PostDynamicForEdit(var saveCreateDynamicBean: SaveCreateDynamicBean, var id: String = "")
