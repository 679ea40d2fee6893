package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One educator's details for a goal (api/v1/faculties/{facultyId}). */
@Keep
data class IndividualEducatorResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: GoalFaculty? = null
)
