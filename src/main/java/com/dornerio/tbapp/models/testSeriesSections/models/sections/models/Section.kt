/*
 * Carries three numeric values read by Gson; each is nullable, so a JSON key that is absent leaves
 * null.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Section (
    @SerializedName("qCount") val qCount : Int?,
    @SerializedName("maxM") val maxM : Float?,
    @SerializedName("minM") val minM : Int?
)
