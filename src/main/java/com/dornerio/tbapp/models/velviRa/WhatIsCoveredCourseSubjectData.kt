package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * subjects may be null or empty, so check both before iterating.
 */
@Keep
data class WhatIsCoveredCourseSubjectData(
    @`ak$f`("subjects")
    val subjects: List<WhatIsCoveredSubject>?
)
