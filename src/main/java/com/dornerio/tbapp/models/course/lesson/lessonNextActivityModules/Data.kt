/*
 * Wraps the Activity read from the JSON key activity; @Keep shields it from shrinking.
 */
package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("activity")
    var activity: Activity
)
