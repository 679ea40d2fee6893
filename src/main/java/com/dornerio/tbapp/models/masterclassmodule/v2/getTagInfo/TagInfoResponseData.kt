/*
 * Holds a tag's id, title and type as parsed from the data object of the tag-info reply, and
 * writes them to a Parcel as three strings in a fixed order that the parcel constructor reads
 * back.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagInfoResponseData(
    @SerializedName(value = "id", alternate = ["_id"])
    val tagID: String? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "type")
    val tagType: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagID)
        parcel.writeString(title)
        parcel.writeString(tagType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagInfoResponseData> {
        override fun createFromParcel(parcel: Parcel): TagInfoResponseData {
            return TagInfoResponseData(parcel)
        }

        override fun newArray(size: Int): Array<TagInfoResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
