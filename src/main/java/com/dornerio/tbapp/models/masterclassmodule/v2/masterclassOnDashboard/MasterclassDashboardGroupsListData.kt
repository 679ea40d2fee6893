/*
 * Wraps the list of dashboard masterclass groups, read from the masterclassGroups JSON key, and
 * passes it between Android components as a Parcelable. The list is written as a presence flag, a
 * size and then each group's own parcel data, and the Parcel constructor reads them back in that
 * order through the group's CREATOR.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassDashboardGroupsListData(
    @SerializedName("masterclassGroups") val masterclassGroups: List<MasterclassDashboardGroupItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<MasterclassDashboardGroupItem>(size)
            for (i in 0 until size) {
                // Each createFromParcel call consumes exactly one group's fields, so the loop must
                // run size times to leave the parcel positioned after the list.
                list.add(MasterclassDashboardGroupItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items
        if (masterclassGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(masterclassGroups.size)
            for (item in masterclassGroups) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MasterclassDashboardGroupsListData> {
        override fun createFromParcel(parcel: Parcel): MasterclassDashboardGroupsListData {
            return MasterclassDashboardGroupsListData(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassDashboardGroupsListData?> {
            return arrayOfNulls(size)
        }
    }

}
