package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.google.gson.annotations.SerializedName

@Keep
data class CourseModuleResponse(
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: CourseModuleDetailsData,
    @SerializedName("success")
    val success: Boolean = false
)
