/*
 * Holds one masterclass series with its nested properties, computed properties and marketing
 * details, plus two enrollment flags, and makes it Parcelable. Each nullable nested object is
 * written as a 1/0 presence int followed by its own parcel data. Each nullable Boolean is written
 * as a presence int followed by a 0/1 value. The Parcel constructor reads these back in exactly
 * the order writeToParcel writes them, and isSeriesEnrolledByUser combines the two flags.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import android.os.Parcel
import android.os.Parcelable

data class MasterclassSeriesItem(
    val _id: String?,
    val properties: MasterclassSeriesProperties?,
    val calcProperties: MasterclassSeriesCalcProperties?,
    val marketingDetails: MasterclassSeriesMarketingDetails?,
    val isEnrolled: Boolean?,
    val isAutoEnrolled: Boolean? = false
): Parcelable {
    /**
     * Reading these fields out of order, or skipping a presence flag, would shift every later
     * field and misread the rest of the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MasterclassSeriesProperties.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MasterclassSeriesCalcProperties.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MasterclassSeriesMarketingDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    /**
     * Counts as enrolled by the user only when isEnrolled is true and isAutoEnrolled is exactly
     * false. For example, isEnrolled true with isAutoEnrolled null or true returns false, and so
     * does a null isEnrolled.
     */
    fun isSeriesEnrolledByUser(): Boolean {
        return isEnrolled == true && isAutoEnrolled == false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, flags)
        }
        if (calcProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            calcProperties.writeToParcel(parcel, flags)
        }
        if (marketingDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketingDetails.writeToParcel(parcel, flags)
        }
        if (isEnrolled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnrolled) 1 else 0)
        }
        if (isAutoEnrolled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAutoEnrolled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassSeriesItem> {
            override fun createFromParcel(parcel: Parcel): MasterclassSeriesItem {
                return MasterclassSeriesItem(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassSeriesItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
