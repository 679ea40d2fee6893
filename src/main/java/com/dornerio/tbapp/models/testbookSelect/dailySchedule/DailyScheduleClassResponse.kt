package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import com.google.gson.annotations.SerializedName

/** The classes scheduled on a day, with the server's time. */
data class DailyScheduleClassResponse(
    @SerializedName("curTime") val curTime: String = "",
    @SerializedName("data") val data: Data = Data()
) {
    data class Data(
        @SerializedName("classes") val classes: List<DailyScheduleClass>? = null
    )
}
