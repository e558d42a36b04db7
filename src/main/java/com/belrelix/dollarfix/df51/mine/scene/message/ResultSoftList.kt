package com.belrelix.dollarfix.df51.mine.scene.message

import com.evtavo.baisc.db.entity.SoftPackageEntity

/** The software packages of a device as the store lists them. */
class ResultSoftList(val list: MutableList<SoftPackageEntity>?)
