/*
 * Wraps the tag-info server reply: a time string, an optional TagInfoResponseData payload, a
 * message and a nullable success flag. The Parcel form writes an int presence marker before the
 * nullable payload and before the Boolean, so the constructor reads back the same sequence to tell
 * null from a value.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TagInfoResponse(
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: TagInfoResponseData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else TagInfoResponseData.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(curTime)
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (success == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagInfoResponse> {
        override fun createFromParcel(parcel: Parcel): TagInfoResponse {
            return TagInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<TagInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
