/*
 * Top-level reply that Gson reads for chapter tags, with a time string, the tag data, a success
 * flag and a message.
 */
package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoubtChapterResponse(

    @SerializedName("curTime")
    val curTime: String? = "",

    @SerializedName("data")
    val data: ChapterTagData?,

    @SerializedName("success")
    val success: Boolean? = false,

    @SerializedName("message")
    val message: String? = ""
)
