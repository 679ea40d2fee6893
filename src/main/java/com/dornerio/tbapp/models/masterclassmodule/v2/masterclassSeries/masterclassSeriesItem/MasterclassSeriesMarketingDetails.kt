/*
 * Parcels a series' images and pitched course ids as two strings and a string list, read back in
 * the order they are written.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** How a masterclass series is presented: its image, and the pitch (image and course ids) it leads to. */
@Keep
data class MasterclassSeriesMarketingDetails(
    val seriesImage: String?,
    val pitchImage: String?,
    val pitchCids: List<String>?
) : Parcelable {
    /**
     * createStringArrayList pairs with writeStringList. A null list comes back as null, and a
     * non-null list comes back as a new ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seriesImage)
        parcel.writeString(pitchImage)
        parcel.writeStringList(pitchCids)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point for unparcelling. newArray returns an all-null array of the given
     * size.
     */
    companion object CREATOR : Parcelable.Creator<MasterclassSeriesMarketingDetails> {
        override fun createFromParcel(parcel: Parcel): MasterclassSeriesMarketingDetails {
            return MasterclassSeriesMarketingDetails(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassSeriesMarketingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
