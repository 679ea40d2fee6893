/*
 * Top-level Gson wrapper whose only field reads the JSON "data" object into
 * PercentileSectionResponseData.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PercentileSectionResponse(
    @SerializedName("data")
    val data: PercentileSectionResponseData,
)
