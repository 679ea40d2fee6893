/*
 * Gson payload holding an optional list of Section entries read from the "sectionalResult" key.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PercentileSectionResponseData(
    @SerializedName("sectionalResult")
    val sectionalResult: List<Section>?,
)
