/*
 * Holds a scholarship survey response envelope that Gson fills from JSON by reflection.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipSurvey(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: Data?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
