/*
 * Gson reply model with server time, message and success flag; any missing JSON key leaves its
 * field null.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnenrollCourseResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
