/*
 * Carries two float amounts read through kotlinx.serialization and lets Android pass them between
 * components in a Parcel, where the secondary constructor restores what writeToParcel stored.
 */
package com.evtavo.baisc.api.mall.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PointTaxBean(
    @SerialName(value = "point_can") var pointCan: Float = 0F,
    @SerialName(value = "product_price") var productPrice: Float = 0F
) : Parcelable {
    /**
     * Reads must match writeToParcel's order, pointCan first and then productPrice, or the two
     * values come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(pointCan)
        parcel.writeFloat(productPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointTaxBean> {
        override fun createFromParcel(parcel: Parcel): PointTaxBean {
            return PointTaxBean(parcel)
        }

        /**
         * Returns an empty slot array for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<PointTaxBean?> {
            return arrayOfNulls(size)
        }
    }
}
