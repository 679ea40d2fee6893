/*
 * Gson envelope with success flag, message, server time as a string, and the next-activity payload
 * nested as data.activity.
 */
package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OnGetNextModuleDetails(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("curTime")
    var curTime: String,
    @SerializedName("data")
    var data: Data
)
