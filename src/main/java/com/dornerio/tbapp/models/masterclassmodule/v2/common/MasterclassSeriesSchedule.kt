/*
 * Describes a series schedule, a list of day strings plus start and end strings mapped from the
 * JSON keys from and to, and copies it through a Parcel for passing between Android components.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassSeriesSchedule(
    val days: List<String>?,
    @SerializedName("from")
    val startsAt: String?,
    @SerializedName("to")
    val endsAt: String?
) : Parcelable {
    /**
     * Must read the list first and then the two strings, mirroring writeToParcel; a null days list
     * written by writeStringList is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(days)
        parcel.writeString(startsAt)
        parcel.writeString(endsAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MasterclassSeriesSchedule> {
        override fun createFromParcel(parcel: Parcel): MasterclassSeriesSchedule {
            return MasterclassSeriesSchedule(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassSeriesSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
