/*
 * Parcelable pair of a supergroup id and a custom group id, passed between Android components.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import android.os.Parcel
import android.os.Parcelable

data class CustomGroupParams(
        val supergroupId: String = "",
        val customGroupId: String = ""
):Parcelable {
    /**
     * The write order here must match the read order in the private Parcel constructor, or the two
     * ids swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(supergroupId)
        out.writeString(customGroupId)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CustomGroupParams> {
        override fun createFromParcel(parcel: Parcel): CustomGroupParams {
            return CustomGroupParams(parcel)
        }

        override fun newArray(size: Int): Array<CustomGroupParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads supergroupId and then customGroupId; the !! throws if either string read back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )
}
