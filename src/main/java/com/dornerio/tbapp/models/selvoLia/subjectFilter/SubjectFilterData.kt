package com.dornerio.tbapp.models.selvoLia.subjectFilter

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * subjects may be null, so callers must handle a missing list.
 */
data class SubjectFilterData(
    @`ak$f`(value = "subjects", alternate = ["doubtSubjects"])
    val subjects: ArrayList<SubjectFilter>?
)
