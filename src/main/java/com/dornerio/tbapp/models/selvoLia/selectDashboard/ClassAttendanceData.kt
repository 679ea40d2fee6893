/*
 * Attendance and module counts, kept as raw Ints; nothing here derives percentages from them.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassAttendanceData(
    @SerializedName("presentDays")
    val presentDays: Int?,
    @SerializedName("totalDays")
    val totalDays: Int?,
    @SerializedName("modulesCompleted")
    val modulesCompleted: Int?,
    @SerializedName("modulesReleased")
    val modulesReleased: Int?,
    @SerializedName("totalModules")
    val totalModules: Int?
)
