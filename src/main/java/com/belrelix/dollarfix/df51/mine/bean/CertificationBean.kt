package com.belrelix.dollarfix.df51.mine.bean

/**
 * The user's badges: the reputation badge's name and the three certifications, each with whether
 * it was granted (derive) and whether it is shown ("0" shown, "1" hidden, null not granted).
 */
data class CertificationBean(
    val reputation: String = "",
    val carOwner: CarOwner = CarOwner(),
    val social: CarOwner = CarOwner(),
    val technician: CarOwner = CarOwner()
) {
    data class CarOwner(val derive: String? = "", var show: String? = null, val imgRes: Int = 0)
}
