/*
 * Wraps the optional series item found under the JSON key masterclassSeries and makes it
 * Parcelable so it can travel in a Bundle or Intent. Writing puts a 1 or 0 presence int before the
 * item's own data, and the Parcel constructor reads that int first, calling the item's CREATOR
 * only when it is nonzero.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem

data class MasterclassSeriesData(
    @SerializedName("masterclassSeries")
    val masterclassSeries: MasterclassSeriesItem? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MasterclassSeriesItem.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (masterclassSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            masterclassSeries.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassSeriesData> {
            override fun createFromParcel(parcel: Parcel): MasterclassSeriesData {
                return MasterclassSeriesData(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassSeriesData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
