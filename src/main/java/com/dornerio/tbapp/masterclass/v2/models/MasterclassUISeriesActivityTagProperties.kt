package com.dornerio.tbapp.masterclass.v2.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The activity tag a masterclass series or lesson shows: its title and the text and background
 * colours (server colour strings) for the dark and light themes.
 */
@Keep
data class MasterclassUISeriesActivityTagProperties(
    val title: String?,
    val darkTextColor: String?,
    val darkBgColor: String?,
    val lightTextColor: String?,
    val lightBgColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(darkTextColor)
        parcel.writeString(darkBgColor)
        parcel.writeString(lightTextColor)
        parcel.writeString(lightBgColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassUISeriesActivityTagProperties> {
            override fun createFromParcel(parcel: Parcel) = MasterclassUISeriesActivityTagProperties(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MasterclassUISeriesActivityTagProperties?> = arrayOfNulls(size)
        }
    }
}
