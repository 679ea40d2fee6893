package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A teacher's intro video on a course page: its title and thumbnail, where it is hosted, and the
 * address it plays from (an embed link for YouTube, an m3u8 stream otherwise).
 */
@Keep
@Parcelize
data class VideoInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("hostingMedium")
    val hostingMedium: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("m3u8")
    val m3u8: String = ""
) : Parcelable
