/*
 * Holds one week's average: weeklyDurComp for the range from startDate to endDate, all nullable
 * and filled by Gson.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WeeklyAverage(

    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("weeklyDurComp")
    val weeklyDurComp: Double?
)
