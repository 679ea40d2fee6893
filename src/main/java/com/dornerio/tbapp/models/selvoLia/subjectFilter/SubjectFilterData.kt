package com.dornerio.tbapp.models.selvoLia.subjectFilter

import unnamed.`ak$f`

/**
 * subjects may be null, so callers must handle a missing list.
 */
data class SubjectFilterData(
    @`ak$f`(value = "subjects", alternate = ["doubtSubjects"])
    val subjects: ArrayList<SubjectFilter>?
)
