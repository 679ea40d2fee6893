/*
 * Describes a series' timing, title, selling points, schedule and activity tags, and makes it
 * Parcelable. The strings go through writeString and readString, which carry null on their own.
 * The string list goes through writeStringList and createStringArrayList, which also round-trip
 * null. The schedule and the tags each get a leading presence flag, and the tags are then written
 * as a count followed by each tag's data, read back by the matching loop in the Parcel
 * constructor.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import android.os.Parcel
import android.os.Parcelable
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesActivityTag
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule

data class MasterclassSeriesProperties(
    val createdOn: String?,
    val endTime: String?,
    val startTime: String?,
    val title: String?,
    val uspArray: List<String>?,
    val schedule: MasterclassSeriesSchedule?,
    val activityTags: List<MasterclassSeriesActivityTag>?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else MasterclassSeriesSchedule.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Tags are written as a count followed by each tag without per-item null flags
            val size = parcel.readInt()
            // The count read here sizes the list. For example, a count of 3 reads exactly three
            // tags in sequence and leaves the parcel positioned just after the last one.
            val tags = ArrayList<MasterclassSeriesActivityTag>(size)
            for (i in 0 until size) {
                tags.add(MasterclassSeriesActivityTag.CREATOR.createFromParcel(parcel))
            }
            tags
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdOn)
        parcel.writeString(endTime)
        parcel.writeString(startTime)
        parcel.writeString(title)
        parcel.writeStringList(uspArray)
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule.writeToParcel(parcel, flags)
        }
        if (activityTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the items because the reader has no other way to know
            // where the tag list ends.
            parcel.writeInt(activityTags.size)
            for (tag in activityTags) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassSeriesProperties> {
            override fun createFromParcel(parcel: Parcel): MasterclassSeriesProperties {
                return MasterclassSeriesProperties(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassSeriesProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
