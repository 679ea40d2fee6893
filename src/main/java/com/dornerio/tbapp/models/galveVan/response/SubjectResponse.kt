package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

/**
 * subject defaults to null, so callers must handle its absence.
 */
@Keep
data class SubjectResponse(
    @ak.f("subject")
    val subject: Subject? = null
)
