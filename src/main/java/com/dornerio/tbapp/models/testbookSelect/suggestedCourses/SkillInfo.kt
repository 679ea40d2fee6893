package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The level a skill program is for (e.g. "Beginner"), with its icon.
 */
@Keep
data class SkillInfo(
    @SerializedName("skillLevel")
    val skillLevel: SkillLevel? = null
)

@Keep
data class SkillLevel(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("image")
    val image: BannerImage? = null
)
