/*
 * Passes a grouping's goal through a Parcel as two nullable strings and a nullable flag.
 * writeToParcel and the parcel constructor keep the same field order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A goal that a masterclass grouping belongs to; isPrimary marks the grouping's main goal.
 */
@Keep
data class MasterclassGroupingGoalItem(
    val _id: String?,
    val title: String?,
    val isPrimary: Boolean?
) : Parcelable {
    /**
     * isPrimary takes one or two ints. A 0 marker means null, and otherwise the next int is the
     * flag, with any non-zero value meaning true. For example, 1 then 0 reads as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(title)
        // A leading marker keeps null apart from false, because a single int cannot hold all three
        // states.
        if (isPrimary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimary) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MasterclassGroupingGoalItem> {
        override fun createFromParcel(parcel: Parcel): MasterclassGroupingGoalItem {
            return MasterclassGroupingGoalItem(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassGroupingGoalItem?> {
            return arrayOfNulls(size)
        }
    }
}
