package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import com.google.gson.annotations.SerializedName

/** The answer of the professional skills request. */
data class ProfessionalSkillsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val dataSkills: ProfessionalSkillsClassesData? = null
)
