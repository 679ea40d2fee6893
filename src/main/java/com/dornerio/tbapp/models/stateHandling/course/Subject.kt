package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Same shape as SpecificExam; both id and name may be null.
 */
@Keep
data class Subject(
    @`ak$f`("id")
    val id: String?,
    @`ak$f`("name")
    val name: String?
)
