/*
 * Holds one record's details as a data class that kotlinx.serialization can encode and that also
 * implements java.io.Serializable.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing field decodes to an empty string, false or zero.
 */
@Serializable
data class RecordDetail (
    val bgUrl:String = "",
    val brief:String = "",
    val createId:Int = 0,
    val createName:String = "",
    val iconUrl:String = "",
    val id:Int = 0,
    var join:Boolean = false,
    val name:String = "",
    val newsFeedId:Long = 0,
    var newsTotal:Int = 0,
    var userTotal:Int = 0,
    var state:Int = 0,
    var createTime: Long = 0,
    var position: Int = 0,
    var points:Int = 0,
    var joinState:Int = 0,
    var avatar:String = "",
    var tip:String = ""
):java.io.Serializable
