/*
 * One CertiTests entry with its banners, sampleCerti, tid, time and duration.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestsInfo(
        @SerializedName("dayBanner")
        val dayBanner: DayBanner?,
        @SerializedName("sampleCerti")
        val sampleCerti: String?,
        @SerializedName("schedBanner")
        val schedBanner: SchedBanner?,
        @SerializedName("tid")
        val tid: String?,
        @SerializedName("time")
        val time: String,
        @SerializedName("duration")
        var duration: Int = 24
)
