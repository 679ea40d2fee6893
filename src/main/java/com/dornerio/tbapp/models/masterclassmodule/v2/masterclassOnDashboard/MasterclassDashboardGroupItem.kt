/*
 * Describes one masterclass group on the dashboard, with an optional list of goal items, and
 * flattens it into a Parcel. The nullable hasOngoing, seriesCount and goals are each preceded by
 * an int presence flag, 0 for null and 1 for present, which the Parcel constructor must consume in
 * the order writeToParcel wrote them. Goal items are nested in the same parcel through their own
 * writeToParcel and CREATOR.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MasterclassDashboardGroupItem(
    val _id: String?,
    val hasOngoing: Boolean?,
    val logo: String?,
    val seriesCount: Int?,
    val title: String?,
    val goals: List<MasterclassGroupingGoalItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Size follows the presence flag: two goals give 1, 2, then both items; an empty list
            // gives 1, 0 and reads back empty, not null.
            val size = parcel.readInt()
            val list = ArrayList<MasterclassGroupingGoalItem>(size)
            for (i in 0 until size) {
                list.add(MasterclassGroupingGoalItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        // Nullable values: presence flag, then the value
        if (hasOngoing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasOngoing) 1 else 0)
        }
        parcel.writeString(logo)
        if (seriesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesCount)
        }
        parcel.writeString(title)
        if (goals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goals.size)
            for (item in goals) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field Android requires for
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<MasterclassDashboardGroupItem> {
        override fun createFromParcel(parcel: Parcel): MasterclassDashboardGroupItem {
            return MasterclassDashboardGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassDashboardGroupItem?> {
            return arrayOfNulls(size)
        }
    }


}
