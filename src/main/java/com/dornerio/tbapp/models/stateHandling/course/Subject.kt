package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import unnamed.`ak$f`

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
