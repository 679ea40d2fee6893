package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The posted comment as the server returns it.
 */
@Keep
data class PostCommentResponse(
    @SerializedName("curTime") val curTime: String? = "",
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: CommentData? = null
)
