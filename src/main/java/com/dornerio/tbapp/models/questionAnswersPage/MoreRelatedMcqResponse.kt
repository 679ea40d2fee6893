package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * The related MCQs of a subject (its child tags).
 */
data class MoreRelatedMcqResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("tags")
        val tags: List<RelatedMcq>?
    )
}
