/*
 * Holds three mutable, nullable strings, one each for car owner, social and technician.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class SetCertification(
    /**
     *  0 --- 显示 1 --- 隐藏
     */
    var carOwnerShow: String?,
    var socialShow: String?,
    var technicianShow: String?
)
