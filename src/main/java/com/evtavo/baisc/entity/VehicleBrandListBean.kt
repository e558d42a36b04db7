package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

// 定义实体类
@Serializable
data class VehicleBrandListBean(
    var records: List<VehicleBrandBean>
)
