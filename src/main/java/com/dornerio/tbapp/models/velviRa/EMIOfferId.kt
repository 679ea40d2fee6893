/*
 * Gson-mapped id wrapper that is made Parcelable by hand: writeToParcel writes the single string,
 * and CREATOR reads it back in the same order to rebuild the object.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EMIOfferId(
    @SerializedName("_id") val id: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<EMIOfferId> {
        /**
         * The !! throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = EMIOfferId(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<EMIOfferId>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EMIOfferId> = Creator()
    }
}
