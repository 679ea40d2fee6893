/*
 * Carries a tag's id and title through an Android Parcel as two nullable strings, in one fixed
 * order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A tag shown on a masterclass series' card (for example its activity, "Live"), by title. */
@Keep
data class MasterclassSeriesActivityTag(
    val _id: String?,
    val title: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, _id first and then title. Changing one order
     * without the other swaps the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unmarshals through the parcel constructor. newArray returns an all-null array for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<MasterclassSeriesActivityTag> {
        override fun createFromParcel(parcel: Parcel): MasterclassSeriesActivityTag {
            return MasterclassSeriesActivityTag(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassSeriesActivityTag?> {
            return arrayOfNulls(size)
        }
    }
}
