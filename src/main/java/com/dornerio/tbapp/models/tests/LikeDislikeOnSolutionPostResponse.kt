package com.dornerio.tbapp.models.tests

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a vote (like or dislike) on a question's solution.
 */
data class LikeDislikeOnSolutionPostResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String? = null
)
