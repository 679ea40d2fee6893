/*
 * Describes one tag with its questions, score and time; correctPercentage is the only non-nullable
 * field and defaults to 0f.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
        @SerializedName("questions") var questions: List<Question>?,
        @SerializedName("score") var score: Float?,
        @SerializedName("tag") var tag: String?,
        @SerializedName("time") var time: Float?,
        @SerializedName("correctPercentage") var correctPercentage: Float = 0f
)
