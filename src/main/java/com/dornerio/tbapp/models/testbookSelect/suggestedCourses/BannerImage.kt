package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The picture of a program feature or skill level, as the app shows it.
 */
@Keep
data class BannerImage(
    @SerializedName("bannerApp")
    val bannerApp: String? = null
)
