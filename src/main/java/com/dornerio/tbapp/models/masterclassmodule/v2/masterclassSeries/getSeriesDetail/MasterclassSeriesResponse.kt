/*
 * Models the top-level series-detail response that Gson maps from the keys curTime, data, message
 * and success, and makes it Parcelable. writeToParcel and the Parcel constructor must walk the
 * four fields in the same order: the curTime string, a presence flag and the nested data, the
 * message string, then a presence flag and a 0/1 int for success.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassSeriesResponse(
    @SerializedName("curTime")
    val curTime: String?=null,
    @SerializedName("data")
    val data: MasterclassSeriesData?=null,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("success")
    val success: Boolean?=null
):Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MasterclassSeriesData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(curTime)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassSeriesResponse> {
            override fun createFromParcel(parcel: Parcel): MasterclassSeriesResponse {
                return MasterclassSeriesResponse(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassSeriesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
