package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class CourseResponse2_1(
    @JsonField("curTime")
    val curTime: String?,
    @JsonField("data")
    val data: Data?,
    @JsonField("success")
    val success: Boolean?
)
