package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** The answer to posting (or removing) the student's selected goal. */
data class PostSelectedGoalResponse(
    @SerializedName("success") val success: Boolean = false
)
