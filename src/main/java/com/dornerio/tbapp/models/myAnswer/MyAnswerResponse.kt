package com.dornerio.tbapp.models.myAnswer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.comments.CommentItem
import com.google.gson.annotations.SerializedName

/**
 * A page of the answers the student has written.
 */
@Keep
data class MyAnswerResponse(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: ArrayList<CommentItem>? = null
)
