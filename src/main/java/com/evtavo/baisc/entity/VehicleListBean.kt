package com.evtavo.baisc.entity

import com.evtavo.baisc.db.entity.UserVehicleEntity
import kotlinx.serialization.Serializable

// 定义实体类
@Serializable
data class VehicleListBean(
    var records: List<UserVehicleEntity>
)
