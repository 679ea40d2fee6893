/*
 * Gson wrapper exposing the JSON "comment" object through a property named answer.
 */
package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommentData(
    @SerializedName("comment") val answer: CommentItem?,

)
