package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * A related multiple-choice question listed under a question: its id and title.
 */
data class RelatedMcq(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("title")
    val title: String
)
