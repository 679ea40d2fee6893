/*
 * Holds an end and start string pair that Gson fills from the matching JSON keys, and that Android
 * can pass between components as a Parcelable.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Range(
    @SerializedName("end") 
    val end: String?,
    @SerializedName("start") 
    val start: String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes end before start; the parcel constructor reads them back in that same order, so the
     * two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Range> {
        override fun createFromParcel(parcel: Parcel): Range {
            return Range(parcel)
        }

        override fun newArray(size: Int): Array<Range?> {
            return arrayOfNulls(size)
        }
    }


}
