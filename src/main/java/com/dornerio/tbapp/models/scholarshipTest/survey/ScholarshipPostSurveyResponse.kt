/*
 * Models the reply to a survey submission: a success flag, a message, the server time and the
 * returned ids in DataX, all nullable.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipPostSurveyResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: DataX?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
