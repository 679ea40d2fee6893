/*
 * Holds a lesson's name and its creation, start and end time strings, with the JSON key name
 * mapped onto lessonName, and passes them between Android components as a Parcelable. All four
 * fields are nullable strings that writeString stores directly with no presence flags, so
 * writeToParcel and the Parcel constructor only need to keep the same field order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassLessonItemProperties(
    @SerializedName("name") val lessonName: String?,
    val createdOn: String?,
    val endTime: String?,
    val startTime: String?
) : Parcelable {
    /**
     * Swapping any two reads here without changing writeToParcel would silently exchange values
     * such as startTime and endTime.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lessonName)
        parcel.writeString(createdOn)
        parcel.writeString(endTime)
        parcel.writeString(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassLessonItemProperties> {
            override fun createFromParcel(parcel: Parcel): MasterclassLessonItemProperties {
                return MasterclassLessonItemProperties(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassLessonItemProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
