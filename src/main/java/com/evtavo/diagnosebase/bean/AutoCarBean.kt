package com.evtavo.diagnosebase.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The vehicle the server found for a VIN ([ctAutoCodeResult]), as the automatic search screens pass it on. */
class AutoCarBean() : Parcelable {
    var ctAutoCodeResult: AiDiagnoseBean? = null

    /** The VIN's vehicle: make, model, year, the package (autoCode) and the candidate models. */
    class AiDiagnoseBean : Serializable {
        var vinCode: String? = null
        var carBrand: String? = null
        var carVender: String? = null
        var carModel: String? = null
        var year: String? = null
        var autoCode: String? = null
        var carPlate: String? = null
        var modelInfos: MutableList<CarModel>? = null

        /** One model the VIN may be. */
        class CarModel : Serializable {
            var carModel: String? = null
            var year: String? = null
            var carVender: String? = null
            var autoCode: String? = null
        }

        override fun toString() = "make $carBrand, model $carModel, year $year, VIN $vinCode"
    }

    private constructor(parcel: Parcel) : this() {
        ctAutoCodeResult = parcel.readSerializable() as AiDiagnoseBean?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(ctAutoCodeResult)
    }

    override fun describeContents() = 0

    override fun toString() = ctAutoCodeResult?.toString().orEmpty()

    companion object CREATOR : Parcelable.Creator<AutoCarBean> {
        override fun createFromParcel(parcel: Parcel) = AutoCarBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AutoCarBean>(size)
    }
}
