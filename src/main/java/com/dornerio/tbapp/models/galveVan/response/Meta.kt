package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject's or chapter's counts; practice lists one only when it has questions, the lessons tab only when it has lessons. */
@Keep
data class Meta(
    @SerializedName("questionCount")
    val questionCount: Int? = null,
    @SerializedName("lessonCount")
    val lessonCount: Int? = null
)
