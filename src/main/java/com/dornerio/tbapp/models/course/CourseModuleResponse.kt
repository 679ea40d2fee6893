/*
 * Wraps a course module response: a server time string, a success flag that defaults to false, and
 * module details that have no default and must be supplied.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseModuleResponse(
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: CourseModuleDetailsData,
    @SerializedName("success")
    val success: Boolean = false
)
