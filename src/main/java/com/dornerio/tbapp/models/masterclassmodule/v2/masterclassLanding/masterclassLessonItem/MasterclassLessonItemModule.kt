/*
 * Holds one masterclass lesson entry, with the JSON key url mapped onto videoUrl, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor visit the
 * six fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassLessonItemModule(
    val id: String?,
    val name: String?,
    val type: String?,
    val isLive: Boolean? = false,
    val hostingMedium: String? = null,
    @SerializedName("url") val videoUrl: String? = null
) : Parcelable {
    /**
     * Must read in writeToParcel's order; for isLive the first readInt is the presence flag and a
     * second is read only when it is nonzero, so true arrives as 1,1, false as 1,0 and null as a
     * lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        // Nullable boolean: presence flag, then the value
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        parcel.writeString(hostingMedium)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val HOSTING_MEDIUM_YOUTUBE: String = "Youtube"
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassLessonItemModule> {
            override fun createFromParcel(parcel: Parcel): MasterclassLessonItemModule {
                return MasterclassLessonItemModule(parcel)
            }

            override fun newArray(size: Int): Array<MasterclassLessonItemModule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
