/*
 * Carries one question screen's position, report flag and four optional labels as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions

import android.os.Parcel
import android.os.Parcelable

data class CytaNoQuestionBundle(
    val position: Int,
    var showReport: Boolean = false,
    val parentType: String? = "",
    val screenType: String? = "",
    val target: String? = "",
    val category: String? = ""
): Parcelable {

    /**
     * Reads back in writeToParcel's order: position, showReport as an int, then parentType,
     * screenType, target and category.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        // Written as 1 or 0 because the constructor reads it back as readInt() != 0.
        parcel.writeInt(if(showReport) 1 else 0)
        parcel.writeString(parentType)
        parcel.writeString(screenType)
        parcel.writeString(target)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<CytaNoQuestionBundle> {
        override fun createFromParcel(parcel: Parcel): CytaNoQuestionBundle {
            return CytaNoQuestionBundle(parcel)
        }

        override fun newArray(size: Int): Array<CytaNoQuestionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
