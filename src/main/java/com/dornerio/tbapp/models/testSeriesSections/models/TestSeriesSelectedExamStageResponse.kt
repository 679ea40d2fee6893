/*
 * Reads only "curTime" and "success"; it has the same fields as TestSeriesEnrollResponse but is a
 * distinct type.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSelectedExamStageResponse(
        @SerializedName("curTime") val curTime: String,
        @SerializedName("success") val success: Boolean
)
