package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * One block of a question's worked solution (value, may hold HTML).
 */
data class DetailedSolution(
    @SerializedName("value")
    val value: String?
)
