package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Feedback on the similar doubts shown for a new doubt. calteBex has no key annotation, so its
 * field name is its key.
 */
@Keep
data class FeedbackBody(
    @SerializedName("category") val category: String? = null,
    @SerializedName("key") val key: String? = null,
    val calteBex: String? = null
)
