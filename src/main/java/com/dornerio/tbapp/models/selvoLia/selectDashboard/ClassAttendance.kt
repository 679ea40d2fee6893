/*
 * Gson model for a class attendance response, wrapping the ClassAttendanceData payload with
 * curTime, message and success.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, because Gson leaves a property null when its JSON key is absent.
 */
@Keep
data class ClassAttendance(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ClassAttendanceData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
