package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One student on the pass page: name, story (HTML) and video thumbnail. */
@Keep
data class IxdaZa(
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("videoThumbnailUrl")
    val videoThumbnailUrl: String?
)
