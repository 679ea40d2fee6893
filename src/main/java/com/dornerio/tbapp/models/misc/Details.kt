package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a doubt, answer or comment: its text, its images and the size of the first image.
 */
@Keep
data class Details(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("imageConfig")
    val imageConfig: ImageConfig? = null
)
