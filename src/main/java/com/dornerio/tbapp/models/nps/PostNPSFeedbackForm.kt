package com.dornerio.tbapp.models.nps

import com.google.gson.annotations.SerializedName

/**
 * The body of an NPS feedback submission (api/v2/feedback/entity): the kind of survey, the goal it
 * was asked on, the score, the comment and the suggestions picked.
 */
data class PostNPSFeedbackForm(
    @SerializedName("collection") val collection: String,
    @SerializedName("docId") val docId: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("comment") val comment: String,
    @SerializedName("mo") val mo: List<String>
)
