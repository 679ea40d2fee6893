package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * data can be null whatever success holds, so null-check it separately.
 */
@Keep
data class WhatIsCoveredCourseSubjectList(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("data")
    val `data`: WhatIsCoveredCourseSubjectData?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
