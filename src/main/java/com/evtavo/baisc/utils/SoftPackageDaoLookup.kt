/*
 * Supplies the soft package DAO as a Function0, fetching it from EvtaVoDBManager.db anew on every
 * invoke.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.SoftPackageDao

import kotlin.jvm.functions.Function0

/**
 * 获取 软件包 dao 层接口
 */
object SoftPackageDaoLookup : Function0<SoftPackageDao> {
    override fun invoke(): SoftPackageDao {
        return EvtaVoDBManager.db.getSoftPackageDao()
    }

}
