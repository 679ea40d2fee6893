package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import unnamed.`ak$f`

@Keep
data class UnenrollCourseResponse(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
