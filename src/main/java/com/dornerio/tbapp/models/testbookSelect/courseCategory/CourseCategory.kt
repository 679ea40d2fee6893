/*
 * Gson-mapped response envelope carrying a list of category entries plus server time, message and
 * success flag, with every field nullable.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseCategory (

    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: List<CourseCategoryData>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
