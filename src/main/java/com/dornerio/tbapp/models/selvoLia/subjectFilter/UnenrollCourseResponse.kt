package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class UnenrollCourseResponse(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
