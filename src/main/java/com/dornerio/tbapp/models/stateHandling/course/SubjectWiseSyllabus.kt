/*
 * Uses the same text-plus-comments shape as PreRequisites, and Gson leaves either property null
 * when its key is absent.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectWiseSyllabus(
    @SerializedName("comments")
    val comments: List<String>?,
    @SerializedName("text")
    val text: String?
)
