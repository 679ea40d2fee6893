package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of an answer or comment as sent to the server: its text and the addresses of its images.
 */
@Keep
data class Details(
    @SerializedName("text")
    var text: String = "",
    @SerializedName("images")
    var images: ArrayList<String>? = null
)
