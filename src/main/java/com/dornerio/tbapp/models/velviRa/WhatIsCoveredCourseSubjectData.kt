package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * subjects may be null or empty, so check both before iterating.
 */
@Keep
data class WhatIsCoveredCourseSubjectData(
    @`ak$f`("subjects")
    val subjects: List<WhatIsCoveredSubject>?
)
