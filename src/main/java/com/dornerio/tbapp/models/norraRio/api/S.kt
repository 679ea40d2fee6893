/*
 * Holds an id and title string pair filled by Gson from matching JSON keys, and carried through
 * Android parcels by writing and reading both strings in the same order.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class S(
    @SerializedName("id") 
    val id: String?,
    @SerializedName("title") 
    val title: String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Order must match the parcel constructor: id first, then title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<S> {
        override fun createFromParcel(parcel: Parcel): S {
            return S(parcel)
        }

        override fun newArray(size: Int): Array<S?> {
            return arrayOfNulls(size)
        }
    }

}
