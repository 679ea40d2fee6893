/*
 * Reads "curTime", "message" and "success", all nullable, so callers must handle any of these keys
 * being missing from the JSON.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnenrollTestSeriesResponse(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
