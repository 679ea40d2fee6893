package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.comments.CommentItem
import com.google.gson.annotations.SerializedName

/**
 * A page of a doubt's answers.
 */
@Keep
data class Data(
    @SerializedName("answers") val answers: ArrayList<CommentItem>? = null
)
