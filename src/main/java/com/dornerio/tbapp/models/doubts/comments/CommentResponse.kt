package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of comments on an answer (or another entity).
 */
@Keep
data class CommentResponse(
    @SerializedName("curTime") val curTime: String? = "",
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: ArrayList<CommentItem>? = null
)
