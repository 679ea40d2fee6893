package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a skill course's card advertises: its rating, how many enrolled, and the skills it teaches.
 */
@Keep
data class MarketingTags(
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("enrollment")
    val enrollment: String? = null,
    @SerializedName("learnSkill")
    val learnSkill: List<String>? = null
)
