package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import com.google.gson.annotations.SerializedName

/**
 * A course's class days and daily plan as the server sends them: classDays maps each date
 * (dd-MM-yyyy) to its class, dayModules each date to the ids of its modules. The device reads
 * dayModules into dayModulesMap and builds moduleDaysList from it, in date order.
 */
data class DateAndDetailsModuleSelect(
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("classDays") val classDays: Any? = null,
        @SerializedName("dayModules") val dayModules: Any? = null,
        var dayModulesMap: Map<String, List<String>>? = null,
        var moduleDaysList: List<DailyPlanDayModules>? = null
    )
}
