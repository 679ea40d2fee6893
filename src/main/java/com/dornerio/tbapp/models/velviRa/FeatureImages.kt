package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The feature images of a course's selling page: the course's own, or the common ones the server
 * gives when the course has none.
 */
@Keep
data class FeatureImages(
    @SerializedName("images")
    val images: List<Image> = emptyList()
) {
    /** One feature image, by its URL. */
    @Keep
    @Parcelize
    data class Image(
        @SerializedName("image")
        val image: String = ""
    ) : Parcelable
}
