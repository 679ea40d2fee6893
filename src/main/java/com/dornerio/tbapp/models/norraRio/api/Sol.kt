/*
 * Wraps one nullable value from the "value" key and carries it through a Parcel as one string;
 * describeContents returns 0 because it holds no file descriptors.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Sol(
    @SerializedName("value")
    val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each instance read from a Parcel is built by the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Sol> {
        override fun createFromParcel(parcel: Parcel): Sol {
            return Sol(parcel)
        }

        override fun newArray(size: Int): Array<Sol?> {
            return arrayOfNulls(size)
        }
    }
}
