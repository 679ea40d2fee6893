/*
 * Holds one watch-time log entry: Gson reads duration and date from JSON, and the other mutable
 * fields carry a Double duration and display flags.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName are matched by their own names, so renaming them changes which
 * JSON keys are read.
 */
@Keep
data class WatchLogs(

    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("date")
    var date: String?,
    var isToday: Boolean = false,
    var durationInDouble: Double = 0.0,
    var isPast: Boolean = false,
    var isFuture: Boolean = false,
    var isDarkTheme: Boolean = false,
    var isFromSuper: Boolean = false
)
