package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Wraps the payload found under the "data" key, which is declared non-null.
 */
@Keep
data class PercentileSectionResponse(
    @SerializedName("data")
    val data: PercentileSectionResponseData,
)
