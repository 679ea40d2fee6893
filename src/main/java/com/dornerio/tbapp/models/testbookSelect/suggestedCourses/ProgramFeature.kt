package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A benefit a skill program lists on its card: its text and icon.
 */
@Keep
data class ProgramFeature(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("image")
    val image: BannerImage? = null
)
