package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from shrinking; id and name may be null, so check before display.
 */
@Keep
data class SpecificExam(
    @`ak$f`("id")
    val id: String?,
    @`ak$f`("name")
    val name: String?
)
