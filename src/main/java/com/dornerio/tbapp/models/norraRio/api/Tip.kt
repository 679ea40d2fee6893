/*
 * Holds six nullable fields that Gson fills from matching JSON keys and that move through a
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order, with an int
 * flag in front of duration.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tip(

    @SerializedName("duration")
    val duration: Long?,

    @SerializedName("hostingMedium")
    val hostingMedium: String?,

    @SerializedName("m3u8")
    val m3u8: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("videoId")
    val videoId: String?,

    @SerializedName("ytid")
    val ytid: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Parcel's writeLong takes no null, so a flag goes first: a null duration writes only
            // 0, while 90 writes 1 then 90.
            if (duration == null) writeInt(0) else {
                writeInt(1)
                writeLong(duration)
            }
            writeString(hostingMedium)
            writeString(m3u8)
            writeString(url)
            writeString(videoId)
            writeString(ytid)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tip> = object : Parcelable.Creator<Tip> {
            override fun createFromParcel(source: Parcel): Tip = Tip(
                if (source.readInt() == 0)
                    null
                else
                    source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
        }
    }
}
