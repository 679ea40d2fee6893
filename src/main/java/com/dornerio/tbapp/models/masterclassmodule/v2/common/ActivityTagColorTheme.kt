/*
 * Holds four nullable theme strings for an activity tag, read from JSON by Gson, where the two
 * background fields come from the keys darkBGTheme and lightBGTheme, and passed between Android
 * components as a Parcelable.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ActivityTagColorTheme(
    val darkTheme: String? = "",
    val lightTheme: String? = "",
    @SerializedName("darkBGTheme")
    val darkBgTheme: String? = "",
    @SerializedName("lightBGTheme")
    val lightBgTheme: String? = ""
) : Parcelable {
    /**
     * Reads the four strings in the exact order writeToParcel writes them; a null written there
     * comes back as null, not as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkTheme)
        parcel.writeString(lightTheme)
        parcel.writeString(darkBgTheme)
        parcel.writeString(lightBgTheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityTagColorTheme> {
        override fun createFromParcel(parcel: Parcel): ActivityTagColorTheme {
            return ActivityTagColorTheme(parcel)
        }

        override fun newArray(size: Int): Array<ActivityTagColorTheme?> {
            return arrayOfNulls(size)
        }
    }
}
