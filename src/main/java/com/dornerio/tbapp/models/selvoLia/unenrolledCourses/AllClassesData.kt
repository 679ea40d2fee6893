package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable, so check data and success before use.
 */
@Keep
data class AllClassesData(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("data")
    val data: Data?,
    @`ak$f`("success")
    val success: Boolean?
)
