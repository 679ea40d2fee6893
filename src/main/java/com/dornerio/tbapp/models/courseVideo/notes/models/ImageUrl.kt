package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where an uploaded image now lives. */
@Keep
data class ImageUrl(
    @SerializedName("url")
    var url: String
)
