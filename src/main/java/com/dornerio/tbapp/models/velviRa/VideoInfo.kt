package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonName

/**
 * A teacher's intro video on a course page: its title and thumbnail, where it is hosted, and the
 * address it plays from (an embed link for YouTube, an m3u8 stream otherwise).
 */
@Keep
@Parcelize
data class VideoInfo(
    @JsonName("name")
    val name: String? = null,
    @JsonName("thumbnail")
    val thumbnail: String? = null,
    @JsonName("hostingMedium")
    val hostingMedium: String = "",
    @JsonName("url")
    val url: String = "",
    @JsonName("m3u8")
    val m3u8: String = ""
) : Parcelable
