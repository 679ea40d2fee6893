/*
 * Response envelope carrying practice course data, a time string and a success flag; Gson fills
 * practiceCourseData from the JSON key "data".
 */
package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeCoursesResponse(
    val curTime: String,
    @SerializedName("data")
    val practiceCourseData: PracticeCourseData,
    val success: Boolean
)
