package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.google.gson.annotations.SerializedName

/**
 * The answer just posted: its id, the entity type of its doubt and its details.
 */
@Keep
data class AnsData(
    @SerializedName("answer") val answer: Answer? = null
) {
    @Keep
    data class Answer(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("entityType") val entityType: String? = null,
        @SerializedName("details") val details: Details? = null
    )
}
