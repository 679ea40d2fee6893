/*
 * Comparison block of the dashboard data, with counts, score, time spent, WatchLogs entries and a
 * WeeklyAverage.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * watchLogs is declared as ArrayList, so Gson builds an ArrayList for it, or leaves null when the
 * key is missing.
 */
@Keep
data class Comparison(
    @SerializedName("correctQs")
    val correctQs: Int?,
    @SerializedName("quesCount")
    val quesCount: Int?,
    @SerializedName("scoresCollected")
    val scoresCollected: Double?,
    @SerializedName("timeSpent")
    val timeSpent: Int?,
    @SerializedName("watchLogs")
    val watchLogs: ArrayList<WatchLogs>?,
    @SerializedName("weekComp")
    val weekComp: WeeklyAverage?
)
