/*
 * Holds a title, a thumbnail URL string and an "m3u8" string, each null when its key is absent.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectionInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("videoThumbnailUrl")
    val videoThumbnailUrl: String?,
    @SerializedName("m3u8")
    val m3u8: String?
)
