package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The practice the student worked on last, or the recommended one; null when there is none.
 */
@Keep
data class RecentChapterPracticeResponse(
    @SerializedName("practice")
    val practice: Practice? = null
)
