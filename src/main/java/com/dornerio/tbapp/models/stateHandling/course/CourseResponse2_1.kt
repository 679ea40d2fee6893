/*
 * Gson-parsed top-level course response that wraps the Data payload with a time string and a
 * success flag.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseResponse2_1(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("success")
    val success: Boolean?
)
