package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's personality skills from a test's personality section.
 */
@Keep
data class PersonalitySkillsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<PersonalitySkill>? = null
)

/** One skill: its title, its tag (the level reached) and what it means. */
@Keep
data class PersonalitySkill(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("description")
    val description: String? = null
)
