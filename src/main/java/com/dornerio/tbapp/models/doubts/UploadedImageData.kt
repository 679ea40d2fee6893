package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import com.google.gson.annotations.SerializedName

/**
 * An uploaded doubt image: its addresses, what was read from it and its size.
 */
@Keep
data class UploadedImageData(
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("ocrInfo") val ocrInfo: OcrInfo? = null,
    @SerializedName("imageConfig") val imageConfig: ImageConfig? = null
)
