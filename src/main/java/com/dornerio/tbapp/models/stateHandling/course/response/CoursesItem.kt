package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both fields default to an empty string rather than null.
 */
@Keep
data class CoursesItem(
    @`ak$f`("name")
    val name: String = "",

    @`ak$f`("id")
    val id: String = ""
)
