/*
 * Parcelable holder for a course id, also read from JSON under the id key; writeToParcel and
 * CourseCreator must keep the same field order.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id : String
) : Parcelable {

    class CourseCreator : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel) : Course {
            // Reads back the single string written by writeToParcel.
            return Course(parcel.readString()!!)
        }

        override fun newArray(i : Int) : Array<Course?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(out : Parcel, i : Int) {
        out.writeString(id)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = CourseCreator()
    }
}
