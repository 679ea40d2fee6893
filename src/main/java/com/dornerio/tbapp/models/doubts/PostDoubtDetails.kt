package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import com.google.gson.annotations.SerializedName

/**
 * The text and images of a doubt being posted, with what was read from its first image.
 */
@Keep
data class PostDoubtDetails(
    @SerializedName("title") var title: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("images") var images: List<String>?,
    @SerializedName("ocrInfo") var ocrInfo: OcrInfo?,
    @SerializedName("imageConfig") var imageConfig: ImageConfig?
)
