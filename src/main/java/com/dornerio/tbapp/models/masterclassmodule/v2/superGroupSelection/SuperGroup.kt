/*
 * Carries one selectable super group between Android components by hand-written Parcelable code.
 * writeToParcel writes the title, the id, the selection flag as 1 or 0, and then the optional
 * goal. createFromParcel reads these values back in the same order, so the two methods must change
 * together.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingGoalItem

@Keep
data class SuperGroup(
    var title: String,
    var id: String,
    var isSelected: Boolean,
    val primaryGoal: MasterclassGroupingGoalItem? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuperGroup> {
        override fun createFromParcel(parcel: Parcel): SuperGroup {
            return SuperGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                // A leading 0/1 marks whether the goal item follows
                if (parcel.readInt() == 0) null
                else MasterclassGroupingGoalItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SuperGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
        if (primaryGoal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The goal item's fields are written inline with no length or type tag, which is why
            // the reader hands the same parcel to the goal item's CREATOR right after reading the
            // 1.
            primaryGoal.writeToParcel(parcel, flags)
        }
    }
}
